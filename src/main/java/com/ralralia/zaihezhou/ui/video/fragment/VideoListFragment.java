/*
 * Shows the videos of one column in a pull-to-refresh list. The column id travels in the fragment
 * arguments so it survives recreation. onViewCreated attaches the adapter and requests the first
 * page through Api.getColumnHomePageData, and each successful reply replaces the contents of
 * videoList in place and redraws the list. Tapping a row opens its content. The share button of
 * any row reaches the shared VideoListClickListener, which opens one lazily created DialogShare. A
 * failed load shows a toast, and every request ends by stopping the refresh spinner.
 */
package com.ralralia.zaihezhou.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.video.adapter.VideoListViewHolder1;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 栏目视频列表
 */
@ContentView(R.layout.common_base_recyclerview)
public class VideoListFragment extends BaseFragment {
    /**
     * Filled by xUtils view injection. onViewCreated uses both views without a null check, so
     * injection must have run by then.
     */
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * newInstance sets this field and also the argument. After the system recreates the fragment
     * through its no-argument constructor only the argument survives, and onViewCreated restores
     * the field from it.
     */
    private int columnId;
    /**
     * The same instance is kept for the fragment's whole life because the adapter reads it
     * directly. Replies clear and refill it rather than assigning a new list.
     */
    private List<Content> videoList = new ArrayList<>();
    /**
     * Created on the first share tap and reused for every later one.
     */
    private DialogShare dialogShare;

    public static VideoListFragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.columnId = columnId;
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Uses the current field as the default. Normally the argument wins, and without the
            // key the field keeps its value, which is 0 for a fragment built without newInstance.
            columnId = getArguments().getInt("columnId", columnId);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is a field initialised when the fragment is constructed, so it already exists
        // here even though it is declared further down.
        recyclerView.setAdapter(adapter);
        // A refresh reruns the same request with a new Page(), so only the first page is ever
        // loaded.
        swipeRefreshLayout.setOnRefreshListener(this::getVideoList);
        getVideoList();
    }

    private void getVideoList() {
        Api.getColumnHomePageData(columnId, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result leaves the list empty rather than keeping the previous rows.
                List<Content> list = JsonParser.getColumnHomePageData2(result);
                videoList.clear();
                if (list != null) {
                    videoList.addAll(list);
                }
                // Every row may have changed, so the whole list is redrawn instead of notifying
                // ranges.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The reply can arrive after the fragment has detached, when getContext() is null
                // and no toast can be shown.
                if (getContext() != null) {
                    ToastTools.showToast(getContext(), "加载失败");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the spinner stops in
                // every case. The null check covers a view that is already gone.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reads videoList directly, so its count and rows always follow that list. One click listener
     * instance serves the share buttons of all rows.
     */
    private final RecyclerView.Adapter<VideoListViewHolder1> adapter = new RecyclerView.Adapter<VideoListViewHolder1>() {
        private final VideoListClickListener clickListener = new VideoListClickListener();

        @Override
        public VideoListViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoListViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoListViewHolder1 holder, int position) {
            final Content content = videoList.get(position);
            // VideoListClickListener reads the Content from the clicked view's tag. setContent
            // must therefore tag the share view with this row's Content, or the listener returns
            // without doing anything.
            holder.setContent(content, getContext(), clickListener);
            // The content is captured per bind, so a recycled row opens the item it currently
            // shows.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(getContext(), content));
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    };

    /**
     * 分享按钮，tag为该行的Content
     */
    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A view without a Content tag makes the tap return silently.
            Content content = (Content) v.getTag();
            if (content == null) {
                return;
            }
            // One dialog is shared by the whole fragment. It is built with the current activity,
            // and its callbacks show a toast for success, failure or cancel.
            if (dialogShare == null) {
                dialogShare = new DialogShare(getActivity(), new ShareUtilCallBack() {
                    @Override
                    public void shareSuccess(SHARE_MEDIA share_media) {
                        ToastTools.showToast(getContext(), "分享成功");
                    }

                    @Override
                    public void shareFailed() {
                        ToastTools.showToast(getContext(), "分享失败");
                    }

                    @Override
                    public void shareCancel() {
                        ToastTools.showToast(getContext(), "分享取消");
                    }
                });
            }
            // Each tap passes the tapped row's title, subtitle, image and share URL to the shared
            // dialog.
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(), content.getImgUrl(), content.getShareUrl());
        }
    }
}
