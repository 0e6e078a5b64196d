/*
 * Shows the disclosure list as a child fragment, plus a publish button. showList is the only code
 * that builds the list. It runs once at setup and again on every REFRESH_MINE_BAOLIAO_LIST event.
 * Each time it swaps whatever is in fl_list for a new list fragment, so the list reloads from
 * scratch. The self-only flag lives in the arguments bundle that newInstance fills.
 */
package com.tj.baoliao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.base.JBaseFragment;

/**
 * 爆料首页：爆料列表(全部或自己的)与“我要爆料”按钮；发布成功后重新加载列表
 */
public class BaoLiaoHomeFragment extends JBaseFragment {
    /**
     * Arguments key for the self-only flag. newInstance writes it and showList reads it back.
     */
    private static final String IS_FROM_SELF = "IS_FROMSELF";

    public static BaoLiaoHomeFragment newInstance(boolean isFromSelf) {
        BaoLiaoHomeFragment fragment = new BaoLiaoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_SELF, isFromSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_home;
    }

    @Override
    protected void initEventAndData() {
        showList();
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRout.launchPublishBaoLiaoActivity(mContext);
            }
        });
        // The observer is tied to the view's lifecycle, not the fragment's, so it follows the view
        // as it is created and destroyed.
        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showList();
            }
        });
    }

    private void showList() {
        // If there are no arguments, the flag counts as false. commitAllowingStateLoss lets the
        // replace run even after state is saved, for example when the event arrives while the host
        // is stopped.
        boolean isFromSelf = getArguments() != null && getArguments().getBoolean(IS_FROM_SELF);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_list, BaoLiaoFragmentList.setBaoLiaoListFragment(0, isFromSelf))
                .commitAllowingStateLoss();
    }
}
