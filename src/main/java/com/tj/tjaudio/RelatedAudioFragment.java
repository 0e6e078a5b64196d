/*
 * Paged list of one column's audio items. A SmartRefreshView holds a BaseBinderAdapter with one
 * binder for AudioDetailRelatedBean. Pull-to-refresh resets page and load-more moves it forward;
 * both then call loadData, which fetches by columnId and page. The shared page decides whether
 * results replace or append, and whether an error shows the error view or rolls the page back.
 * Tapping an item builds an audio-type BaseContent and opens the broadcast detail.
 */
package com.tj.tjaudio;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.binder.RelatedAudioBinder;
import com.tj.tjaudio.binder.RelatedAudioListener;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 广播精选栏目的节目列表，点击打开广播详情
 */
public class RelatedAudioFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Set directly by newInstance and again from the arguments. The arguments copy is the one that
     * survives recreation.
     */
    private int columnId;
    private final Page page = new Page();

    public static RelatedAudioFragment newInstance(int columnId) {
        RelatedAudioFragment fragment = new RelatedAudioFragment();
        // This field value is lost if the system recreates the fragment. initEventAndData restores
        // it from the arguments.
        fragment.columnId = columnId;
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment_related_audio;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            // If the key is missing, keeps the current field value.
            columnId = getArguments().getInt("columnId", columnId);
        }
        mRefreshLayout = findViewById(R.id.srv_refresh);
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AudioDetailRelatedBean.class, new RelatedAudioBinder(new RelatedAudioListener() {
            @Override
            public void onClickRelatedAudioListener(AudioDetailRelatedBean item) {
                // The BaseContent takes the item's id, contentId, audio type and fromFlag. The
                // title is set on it afterwards.
                BaseContent baseContent = new BaseContent(item.getId(), item.getContentId(), TypeContent.AUDIO.value(), item.getFromFlag());
                baseContent.setTitle(item.getTitle());
                AudioBroadActivity.launchAudioBroadDetail(mContext, baseContent);
            }
        }));
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(baseBinderAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page, so the result replaces the list instead of being
                // appended.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves forward before the request. onError rolls the page back if the request
                // fails, so the next load-more asks for the same page again.
                page.nextPage();
                loadData();
            }
        });
        // The loading view shows only for the first request and is hidden in onFinished.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        AudioApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<AudioDetailRelatedBean> beans = AudioParse.getColumnAudioList(result);
                // The first page replaces all rows, and an empty first page shows the no-data
                // view. Later pages are appended, and an empty later page adds nothing.
                if (page.isFirstPage()) {
                    baseBinderAdapter.setList(beans);
                    if (beans.isEmpty()) {
                        mRefreshLayout.showNoData();
                    }
                } else {
                    baseBinderAdapter.addData(beans);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page shows the network-error view. A failed later page only rolls
                // the page back and keeps the rows already shown.
                if (page.isFirstPage()) {
                    mRefreshLayout.showNetError();
                } else {
                    page.rollBackPage();
                }
            }

            // Cancelling leaves the list and the page unchanged.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the loading view and both
                // refresh indicators stop in every case.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
