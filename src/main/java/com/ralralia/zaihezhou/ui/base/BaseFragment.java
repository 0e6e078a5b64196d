/*
 * Binds xUtils annotations for fragments along one of two paths. On the default path, onCreateView
 * inflates from @ContentView and injects in one step, setting the injected flag. If a subclass
 * overrides onCreateView with its own inflation, the flag stays unset and onViewCreated injects
 * into the given view instead. The flag keeps one view from being injected twice.
 */
package com.ralralia.zaihezhou.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.xutils.x;

/**
 * 基类: 布局由@ContentView给出时在onCreateView注入; 自行inflate的页面在onViewCreated注入
 */
public class BaseFragment extends Fragment {
    protected Context context;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, view);
        }
    }

    /**
     * 页面仍挂在未结束的Activity上
     */
    protected boolean isFragmentStateAvailable() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
