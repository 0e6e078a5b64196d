/*
 * Shows a paged two-column grid of videos for one column, headed by the column's intro card and a
 * total-count bar, and lets the user share the column. Loading runs as a chain: loadFineByColumnId
 * fetches the intro, and its onFinished, which fires after success or error, starts the first page
 * through loadData. Pull-to-refresh resets the page and load-more advances it. The intro bean and
 * the last parsed page are kept in fields because initShare needs both before it shows the share
 * dialog.
 */
package com.tj.tjvideo.tv;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoTotalStageBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineByColumnIdBinder;
import com.tj.tjvideo.binders.RelatedVideoBean;
import com.tj.tjvideo.binders.RelatedVideoBinder;
import com.tj.tjvideo.binders.VideoTotalStageBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 说明：相关视频
 */
public class RelatedVideoFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    /**
     * Passed to both requests; it stays 0 if newInstance or setColumnId is never used.
     */
    private int columnId;
    /**
     * Shared paging cursor: refresh sets it to the first page, load-more advances it, and a failed
     * request calls rollBackPage on it.
     */
    private Page page;
    /**
     * Latest parsed page response; initShare reads its share URL, so sharing needs at least one
     * page to have parsed.
     */
    private VideoColumnPageData videoColumnPageData;
    private DialogShare dialogShare;//分享
    private BaseBinderAdapter baseBinderAdapter;//adapter
    /**
     * Rebuilt on every loadData call, so on later pages it holds only that page's items, which
     * addData then appends.
     */
    private List<Object> mData;
    private FineByColumnIdBean columnByColumnId;
    /**
     * Holds at most the one intro bean; loadData puts it at the top of the first page only.
     */
    private List<FineByColumnIdBean> mByColumnIdData;

    /**
     * Android re-creates fragments through this no-argument constructor, which leaves columnId at
     * 0.
     */
    public RelatedVideoFragment() {
    }

    public static RelatedVideoFragment newInstance(int columnId) {
        RelatedVideoFragment relatedVideoFragment = new RelatedVideoFragment();
        relatedVideoFragment.setColumnId(columnId);
        return relatedVideoFragment;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_related_video;
    }

    @Override
    protected void initEventAndData() {
        page = new Page();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(RelatedVideoBean.class, new RelatedVideoBinder())
                .addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(VideoTotalStageBean.class, new VideoTotalStageBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        // Intro cards and the total bar take both columns while video items take one, so videos
        // pair up two per row.
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Reads the adapter's own list, which setList and addData keep in step with the
                // visible rows.
                Object data = baseBinderAdapter.getData().get(position);
                return data instanceof FineByColumnIdBean || data instanceof VideoTotalStageBean ? 2 : 1;
            }
        });
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        mRefreshLayout.setAdapter(baseBinderAdapter);
        // The loading view stays until loadData's onError or onFinished hides it.
        mRefreshLayout.showLoading();
        // The first page is requested only after the intro call ends, so the intro can be placed
        // above the videos.
        loadFineByColumnId();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to the first page makes loadData replace the whole list instead of
                // appending to it.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    /**
     * 专栏介绍
     */
    private void loadFineByColumnId() {
        mByColumnIdData = new ArrayList<>();
       VideoApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {
           @Override
           public void onCancelled(CancelledException arg0) {}

           @Override
           public void onError(Throwable arg0, boolean arg1) {}

           // Runs after success and after error alike, so the list loads even when the intro
           // fails; in that case mByColumnIdData stays empty and no intro card appears.
           @Override
           public void onFinished() {
               loadData();
           }

           @Override
           public void onSuccess(String arg0) {
               // columnByColumnId is kept for initShare as well as being shown at the top of the
               // first page.
               columnByColumnId = VideoParse.getColumnByColumnId(arg0);
               mByColumnIdData.add(columnByColumnId);
           }
       });
    }

    /**
     * 加载列表
     */
    private void loadData() {
        mData = new ArrayList<>();
        VideoApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                videoColumnPageData = VideoParse.getRelatedVideoBean(result);
                // An unparsable response leaves the list unchanged; onFinished still ends the
                // loading and refresh states.
                if(videoColumnPageData == null) return;
                List<RelatedVideoBean> totalListBeans = videoColumnPageData.getRelatedVideoBeans();
                // First page order: the intro card if loaded, then a bar built from the total
                // count, then the videos, replacing all rows. For example, an intro plus 10 videos
                // gives 12 rows.
                if(page.isFirstPage()){
                    if(mByColumnIdData != null && mByColumnIdData.size() > 0){
                        mData.addAll(mByColumnIdData);
                    }
                    VideoTotalStageBean stageBean = new VideoTotalStageBean(videoColumnPageData.getTotal());
                    mData.add(stageBean);
                    mData.addAll(totalListBeans);
                    baseBinderAdapter.setList(mData);
                }else {
                    // Later pages append only their own videos after the rows already shown.
                    mData.addAll(totalListBeans);
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the loading view here as well; rollBackPage is applied to the page change
                // made before this request.
                mRefreshLayout.hideLoading();
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends both the refresh and the load-more indicators, whichever gesture started
                // the request.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 分享按钮
     */
    public void shareRelatedVideo() {
        initShare();
    }

    /**
     * 分享
     */
    private void initShare() {
        // The dialog and its callbacks are created once and reused on later share taps.
        if(dialogShare == null){

            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }

                @Override
                public void customMenu(ShareEnum share) {
                    switch (share) {
                        // The news-card option uses the same title, intro, picture and share URL
                        // as the dialog, with an empty string as the third ShareCardBean argument.
                        case NEWS_CARD:
                            //精选分享卡片
                            if(videoColumnPageData != null && columnByColumnId != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(), "", columnByColumnId.getColumnListPicUrl(), videoColumnPageData.getShareURL()));
                            }
                            break;
                    }
                }
            });
        }

        // Nothing is shown until both the intro and a page have loaded, so an earlier tap only
        // creates the dialog.
        if(videoColumnPageData != null && columnByColumnId != null){
            dialogShare.showDialog(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(), columnByColumnId.getColumnListPicUrl(), videoColumnPageData.getShareURL());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the share dialog; there is nothing to forward if
        // sharing was never opened.
        if(dialogShare != null){
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
