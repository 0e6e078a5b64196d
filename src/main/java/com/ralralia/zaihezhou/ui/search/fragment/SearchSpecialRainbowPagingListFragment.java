/*
 * Shows one search's results as a paged, pull-to-refresh list of RainbowBean rows, using the type
 * and word passed in the fragment arguments and the configured node code as the body of a request
 * to the host's searchContent endpoint. Each response body is turned into rows by
 * JsonParser.searchRainbowSpecialContent, with a total, and the base class pages through them into
 * voList. Once a load has ended, notifyLoadListEnd builds one video helper that all rows share.
 * Scrolling floats the playing video in a small window while its row is off screen and docks it
 * again when the row comes back.
 */
package com.ralralia.zaihezhou.ui.search.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchSpecialRainbowPagingListFragment extends PagingListRefreshListFragment {
    /**
     * The single list behind item count, view type lookup and binding, and returned as the base
     * class's data list.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    private List<AppFindButtonBean> appFindButtonList = new ArrayList<>();
    private String searchWord;
    private String searchType;
    private List<MediaBean> mediaBeanList;
    /**
     * Read from arguments but not written by newInstance; only the value 1 enables the themed
     * refresh header.
     */
    private int useSelfHeader;

    /**
     * Only type and word go into the arguments; USE_SELF_HEADER is left out, so initView reads it
     * as 0.
     */
    public static SearchSpecialRainbowPagingListFragment newInstance(String searchType, String searchWord) {
        SearchSpecialRainbowPagingListFragment fragment = new SearchSpecialRainbowPagingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_TYPE", searchType);
        bundle.putString("SEARCH_WORD", searchWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getString("SEARCH_TYPE");
            searchWord = bundle.getString("SEARCH_WORD");
            useSelfHeader = bundle.getInt("USE_SELF_HEADER");
        }
        // Loading starts only after the fields used by the request body have been set.
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the video is floating, it is returned to its row before playback is paused through
        // GSYVideoManager.
        if (smallVideoHelper != null && smallVideoHelper.isSmall()) {
            smallVideoHelper.smallVideoToNormal();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            // A floating window is put back to normal before the player is released, so no small
            // window is left behind.
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
            // The helper becomes null so no later callback uses the released player.
            smallVideoHelper = null;
        }
    }

    /**
     * Visible position range, updated by onScrolled and read by onQuitSmallWidget to decide
     * whether the playing row is on screen; 0 until the first scroll.
     */
    int firstVisibleItem;

    int lastVisibleItem;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Builds the shared player, applies the full-screen and playback options, attaches the scroll
     * listener and passes the helper to the adapter; it needs a live RecyclerView and activity.
     */
    private void initListSmallVideo() {
        BaseVideoPlayer videoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), videoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);

                        //大于0.说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候释放掉
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //小屏释放
                                smallVideoHelper.releaseVideoPlayer();
                                // After releasing an off-screen player, all rows rebind so the
                                // playing row drops its stale video view.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Existing scroll listeners are cleared first so only this listener manages the floating
        // window.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These casts throw ClassCastException unless the list uses a LinearLayoutManager.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                //大于0.说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //可视的是时候
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }//不可视的是时候
                    else {
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // Window size is half the screen width by 9/16 of that, e.g. 720
                            // pixels gives 360 by 360*9/16 = 202 pixels.
                            int screenWidth = CommonUtil.getScreenWidth(mContext);
                            screenWidth = screenWidth / 2;
                            int screenHeight = screenWidth * 9 / 16;
                            //滑动小屏
                            smallVideoHelper.showSmallVideo(new Point(screenWidth, screenHeight), true, true);
                        }
                    }
                }
            }
        });
        // Adapter holders read the helper and builder back in onBindViewHolder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            (((BaseRainbowPagingListAdapter) adapter)).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row a distinct type whose value indexes
        // voList directly.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // Turning off recycling keeps each holder, and any video it plays, tied to one row.
            holder.setIsRecyclable(false);
        }
        if(holder instanceof BaseRainbowViewHolder) {
            // The holder gets the adapter, the shared video helper and builder when the adapter is
            // a BaseRainbowPagingListAdapter, and finally its row data.
            BaseRainbowViewHolder baseHolder = (BaseRainbowViewHolder) holder;
            baseHolder.setAdapter(adapter);
            if(adapter instanceof BaseRainbowPagingListAdapter) {
                baseHolder.setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                baseHolder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            baseHolder.setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because viewType is the row position, the holder class comes from that row's typeContent
        // and itemType.
        return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }
    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("word", searchWord);
        map.put("searchType", searchType);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // The endpoint is the configured host with "searchContent" appended.
        return TJBase.getInstance().getHost() + "searchContent";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        Result returnBean = JsonParser.getResult(result);
        // The same response is read three times: status and message, special-content rows, and the
        // "total" field of the filtered data.
        List<RainbowBean> pagingListDatas = JsonParser.searchRainbowSpecialContent(result);
        int total = 0;
        try {
            // When "total" cannot be read as an int, the stack trace is printed and the total sent
            // to the base class is "0".
            total = JsonParser.filterData(result).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonResultBody responseBody = new CommonResultBody();
        // The status is passed as text, by appending an empty string to the success value.
        responseBody.setSuc(returnBean.getSuc() + "");
        responseBody.setMessage(returnBean.getMsg());
        CommomResultList commonHomePageData = new CommomResultList();
        commonHomePageData.setList(pagingListDatas);
        commonHomePageData.setTotal(total + "");
        responseBody.setData(commonHomePageData);
        return responseBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // The adapter is made once and then reused by later calls.
        if(adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }


    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        final boolean isCustomTheme = AppThemeManager.getInstance().isCustomTheme();
        AppThemeBean appThemeBean = AppThemeManager.getInstance().getAppTheme();
        // The themed header needs the self-header flag set to 1, a custom theme and a non-empty
        // pull picture URL; otherwise null is returned.
        if(useSelfHeader == 1 && isCustomTheme && !TextUtils.isEmpty(appThemeBean.getPullPictureUrl())) {
            PagingRefreshHeader header = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            // The header is 200 tall, can be dragged at most 1 times its height and triggers a
            // refresh at 0.8 of it.
            header.setHeaderHeight(200);
            header.setHeaderMaxDragRate(1);
            header.setHeaderTriggerRate(0.8f);
            return header;
        } else {
            return null;
        }
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // The null check on smallVideoHelper makes video setup run at most once per helper, on the
        // first load that ends with a list and a context.
        if (getRecyclerView() != null && smallVideoHelper == null && mContext != null)
            initListSmallVideo();
    }
    @Override
    public int getFirstPageNo() {
        // A search type of "1" starts paging at page 1; every other value, null included, starts
        // at 0.
        return "1".equals(searchType) ? 1 : 0;
    }

}
