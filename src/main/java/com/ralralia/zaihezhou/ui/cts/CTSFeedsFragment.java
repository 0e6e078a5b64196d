/*
 * Shows one SDK feed, chosen by a fusion type string, inside a pull-to-refresh list. onCreate
 * settles the fusion type. onViewCreated gets a feed loader for that type, binds it to the list's
 * RecyclerView and starts a first load. Each pull to refresh asks the loader to reload, and
 * onDestroyView unbinds the RecyclerView again. Load-more is switched off, so only refresh drives
 * loading.
 */
package com.ralralia.zaihezhou.ui.cts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.zennotor.ct.sdk.fusion.Fusion;
import cn.com.zennotor.ct.sdk.fusion.model.ISdkFeedLoader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is given through the xUtils ContentView annotation; onCreateView only defers to
 * super.
 */
@ContentView(R.layout.fragment_cts_feed_layout)
public class CTSFeedsFragment extends BaseFragment {

    @ViewInject(R.id.refresh_view)
    private SmartRefreshView mSmartRefreshView;
    @ViewInject(R.id.fragment_root)
    FrameLayout floatRootView;

    ISdkFeedLoader iSdkFeedLoader;

    /**
     * Used only when neither the factory nor the arguments supply a type.
     */
    private String fusionType = "智荐广西";

    public static CTSFeedsFragment newsInstance(String fusionType) {
        CTSFeedsFragment ctsFeedsFragment = new CTSFeedsFragment();
        // The type is set both on the field and in the arguments. The field serves this instance
        // right away, and the Bundle survives when the system recreates the fragment through its
        // no-argument constructor.
        ctsFeedsFragment.setFusionType(fusionType);
        Bundle args = new Bundle();
        args.putString("fusionType", fusionType);
        ctsFeedsFragment.setArguments(args);
        return ctsFeedsFragment;
    }

    private void setFusionType(String fusionType) {
        this.fusionType = fusionType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to the current field value when the key is missing.
            fusionType = args.getString("fusionType", fusionType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iSdkFeedLoader = Fusion.getFeesLoader(fusionType);
        // Stops the refresh and load-more indicators only when the loader reports a positive first
        // value; for zero or less they are left as they are.
        iSdkFeedLoader.setLoadFeedListener((i, list) -> {
            if (i > 0) {
                mSmartRefreshView.finishRefreshAndLoadMore();
            }
        });
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                iSdkFeedLoader.loadFeeds(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        mSmartRefreshView.hideStatusView();
        mSmartRefreshView.setLoadMoreEnabled(false);
        // The RecyclerView is bound before loadFeeds(true), so the first load fills this list
        // without the user having to pull.
        iSdkFeedLoader.detachRv(mSmartRefreshView.getRecyclerView());
        iSdkFeedLoader.attachRv(mSmartRefreshView.getRecyclerView());
        iSdkFeedLoader.loadFeeds(true);

    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated set the loader; the
        // RecyclerView is unbound before super tears the view down.
        if (iSdkFeedLoader != null) {
            iSdkFeedLoader.detachRv(mSmartRefreshView.getRecyclerView());
        }
        super.onDestroyView();
    }
}
