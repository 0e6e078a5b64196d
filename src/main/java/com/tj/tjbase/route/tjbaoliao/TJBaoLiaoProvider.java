/*
 * Entry points into the citizen-report module. Two return UI pieces for embedding, a page Fragment
 * and a list ViewHolder, and two open screens from a Context.
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 爆料模块跳转，实现类以@Route注册，经TJBaoLiaoProviderImplWrap调用
 */
public interface TJBaoLiaoProvider extends IBaseProvider {

    Fragment getBaoLiaoFragment(Context context);

    RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    void launchBaoLiaoMainActivity(Context context);

    void launchMineBaoLiaoActivity(Context context);
}
