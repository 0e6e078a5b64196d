/*
 * Implements the shared BaoLiao provider interface, registered under an ARouter path, using this
 * module's screens. The home fragment and the main activity both use the all-entries mode. The
 * mine launcher uses the self mode. The recommend holder is built on request, and init does
 * nothing.
 */
package com.tj.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.fragment.BaoLiaoHomeFragment;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * 爆料模块对外的跳转，经TJBaoLiaoProviderImplWrap调用
 */
@Route(path = "/tjbaoliao/provider")
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getBaoLiaoFragment(Context context) {
        // false selects all entries rather than only the user's own.
        return BaoLiaoHomeFragment.newInstance(false);
    }

    @Override
    public RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NewsListBaoLiaoRecommendHolder(inflater, parent);
    }

    @Override
    public void launchBaoLiaoMainActivity(Context context) {
        JumpRout.launchBaoLiaoHomeActivity(context, false);
    }

    @Override
    public void launchMineBaoLiaoActivity(Context context) {
        JumpRout.launchBaoLiaoHomeActivity(context, true);
    }
}
