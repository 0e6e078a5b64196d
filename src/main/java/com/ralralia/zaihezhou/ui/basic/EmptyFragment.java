/*
 * A fragment that adds nothing to BaseFragment: its onViewCreated override only passes the call to
 * the superclass.
 */
package com.ralralia.zaihezhou.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.ralralia.zaihezhou.ui.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
