/*
 * Shows a vertical list of contents related to one item. newInstance stores the three request
 * values in fields and in the argument bundle, and onViewCreated restores them. onViewCreated then
 * wires the list adapter and sends one request whose JSON reply is parsed into Content rows.
 * Tapping a row opens the Content stored in the row view's tag. Pull-to-refresh is turned off, so
 * the list loads once each time the view is created.
 */
package com.ralralia.zaihezhou.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.video.adapter.VideoRetiveListAdapter;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 相关视频列表
 */
@ContentView(R.layout.common_base_recyclerview)
public class VideoRelativeFragment extends BaseFragment {
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These three values are passed unchanged to Api.listContentByEssenceChannel.
     */
    private int contentId;
    private int countId;
    private int fromFlag;

    public static VideoRelativeFragment newInstance(int contentId, int countId, int fromFlag) {
        VideoRelativeFragment fragment = new VideoRelativeFragment();
        fragment.contentId = contentId;
        fragment.countId = countId;
        fragment.fromFlag = fromFlag;
        // The system rebuilds fragments through the no-arg constructor, which leaves the fields at
        // zero, so the bundle is what restores these values.
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        args.putInt("countId", countId);
        args.putInt("fromFlag", fromFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each read falls back to the current field value, so a fragment created without
            // arguments keeps whatever was set directly.
            contentId = args.getInt("contentId", contentId);
            countId = args.getInt("countId", countId);
            fromFlag = args.getInt("fromFlag", fromFlag);
        }
        // The layout's refresh wrapper is disabled and nothing here reloads the list.
        swipeRefreshLayout.setEnabled(false);
        final VideoRetiveListAdapter adapter = new VideoRetiveListAdapter(getContext());
        adapter.setItemClickListener(new ItemOnClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        Api.listContentByEssenceChannel(contentId, countId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.getColumnHomePageData2(result);
                // A null parse result leaves the adapter untouched, so the list stays as it was
                // (empty on the first load).
                if (list != null) {
                    adapter.setVideoList(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 行点击，tag为该行的Content
     */
    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The adapter is expected to put the row's Content in the view tag; a view without a
            // tag is ignored.
            Content content = (Content) v.getTag();
            if (content != null) {
                OpenHandler.openContent(getContext(), content);
            }
        }
    }
}
