/*
 * Lazily created singleton that gets the TJBaoLiaoProvider from ARouter injection in its
 * constructor and forwards four calls to it. Every forward catches Exception and prints it, which
 * covers the NullPointerException raised when no provider was injected. What callers get back on
 * failure differs: the Fragment getter falls back to an empty fragment, the ViewHolder getter to
 * null, and the two launchers simply return.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * 爆料模块跳转，转发给ARouter注入的TJBaoLiaoProvider
 */
public class TJBaoLiaoProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJBaoLiaoProvider baoLiaoProvider;

    private TJBaoLiaoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJBaoLiaoProviderImplWrap getInstance() {
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    private static final class TJBaoLiaoProviderImplWrapHolder {
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }

    /**
     * 爆料列表
     */
    public Fragment getBaoLiaoFragment(Context context) {
        try {
            return baoLiaoProvider.getBaoLiaoFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; a placeholder keeps a host that adds this Fragment
        // working. A null returned by the provider itself is passed through unchanged.
        return new JBaseEmptyFragment();
    }

    /**
     * 新闻列表中的爆料推荐
     */
    public RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        try {
            return baoLiaoProvider.getNewsListBaoLiaoRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers must check for null before using the holder.
        return null;
    }

    /**
     * 爆料首页
     */
    public void launchBaoLiaoMainActivity(Context context) {
        try {
            baoLiaoProvider.launchBaoLiaoMainActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的爆料
     */
    public void launchMineBaoLiaoActivity(Context context) {
        try {
            baoLiaoProvider.launchMineBaoLiaoActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
