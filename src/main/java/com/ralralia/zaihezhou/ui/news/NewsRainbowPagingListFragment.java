/*
 * Displays one news column as a paged pull-to-refresh list made of mixed block types. For the
 * first page, getCommonResultBody parses extra blocks from the server JSON: a news carousel, a
 * recommend strip, a media subscription strip, hot-news rows, yaowen rows and two service grids.
 * It splices them into the page's main list at fixed positions, then places recommended column,
 * special and live items by their row numbers. getItemViewType returns the position itself, so
 * onCreateViewHolder looks up the bean at that index to choose a holder, and onBindViewHolder
 * feeds data by matching holder class and bean class. After the first load finishes, a
 * small-window video helper is created that shrinks or restores one playing video as the list
 * scrolls, and subscribe states for the media strip are refreshed from a bus event and from a
 * separate id request.
 */
package com.ralralia.zaihezhou.ui.news;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnTemplateStyleData;
import com.ralralia.zaihezhou.ui.find.api.FindServiceApi;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.ui.find.bean.AppFindServiceResultBean;
import com.ralralia.zaihezhou.ui.find.bean.RainbowServiceRecommendBean;
import com.ralralia.zaihezhou.ui.find.bean.RainbowServiceRecommendBean2;
import com.ralralia.zaihezhou.ui.find.utils.HorizontalGridAppFindListener;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.ui.find.viewHolder.AppFindMyHorizontalGridViewServiceHolder;
import com.ralralia.zaihezhou.ui.find.viewHolder.AppFindMyHorizontalRecyclerViewServiceHolder;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.baoliao.NewsListBaoLiaoRecommendHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.HotNewsList;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.IntegerCompareBean;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemHotNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowItemHotNewsBean2;
import com.tj.tjbase.rainbow.bean.RainbowItemNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RecomBaoLiaoItemNewsBean;
import com.tj.tjbase.rainbow.bean.RecommendColumnBean;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecyclerHotNewsViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecyclerHotNewsViewHolder2;
import com.tj.tjbase.rainbow.viewholder.RainbowRecyclerNewsViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rainbow.viewholder.RecommendColumnViewHolder;
import com.tj.tjbase.rainbow.viewholder.RecommendLiveViewHolder;
import com.tj.tjbase.rainbow.viewholder.RecommendSpecialViewHolder;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * The base fragment is driven through the overridden hooks here: getRequestServerUrl and
 * getRequestBodyMap describe the request, getCommonResultBody turns each response into one page,
 * and getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder render voList. Fields
 * below are shared between parsing, binding and the asynchronous callbacks, all of which read them
 * when they run rather than when they were set up.
 */
public class NewsRainbowPagingListFragment extends PagingListRefreshListFragment {
    /**
     * The rows actually shown. getItemCount, onCreateViewHolder and onBindViewHolder all index
     * into this list, and getViewListData hands the same instance out, so it must not be replaced
     * by another list object.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Reassigned on every first-page parse and read later by the media strip's click listener and
     * by the subscribed-id callback, both of which change entries in place; it stays null until a
     * first page that carries media data has been parsed.
     */
    private List<MediaBean> mediaBeanList;
    private List<AppFindButtonBean> appFindButtonList = new ArrayList<>();
    private RainbowRecyclerHotNewsViewHolder rainbowRecyclerHotNewsViewHolder;
    private RainbowRecyclerHotNewsViewHolder2 rainbowRecyclerHotNewsViewHolder2;
    private NewsListBaoLiaoRecommendHolder rainbowRecycleBaoLiaoViewHolder;
    /**
     * Holds the most recently bound media strip holder, so the subscribe-state bus observer and
     * the subscribed-id callback can refresh it without a list-wide notify; it is null until such
     * a row has been bound.
     */
    private NewsListMediaRecommendHolder newsListMediaRecommendHolder;
    private RainbowRecyclerNewsViewHolder rainbowRecyclerNewsViewHolder;

    /**
     * 栏目ID
     */
    private int columnId;
    /**
     * Passed to the JsonParser helpers as the column title on every page, so it has to be set
     * before the first request is parsed.
     */
    private String columnName;
    /**
     * Only the value 1 allows the themed refresh header in getPagingRefreshHeader; the default of
     * 0 always yields null there.
     */
    private int useSelfHeader;

    /**
     * Read when getRequestBodyMap builds the body, so a change takes effect on the next request
     * rather than on data already shown.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setUseSelfHeader(int useSelfHeader) {
        this.useSelfHeader = useSelfHeader;
    }

    /**
     * Leaves useSelfHeader at 0, so this instance never gets the themed refresh header.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId, String columnName) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setColumnName(columnName);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but passing 1 for useSelfHeader lets
     * getPagingRefreshHeader return the themed header when the app theme supports it.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId, String columnName, int useSelfHeader) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setUseSelfHeader(useSelfHeader);
        fragment.setColumnName(columnName);
        return fragment;
    }

    @Override
    protected void initView() {
        // Data is loaded before the subscribe-state observer is registered. The observer is tied
        // to this fragment's view lifecycle.
        reloadData();

        // Events whose subId matches a media entry update that entry's subscribe state through the
        // media strip's own adapter; nothing happens if the strip has not been bound yet or its
        // adapter is missing.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // A subId of 0 is treated as no target and ignored.
                if (mediaSubMessageEvent != null && mediaSubMessageEvent.getSubId() != 0) {
                    if (newsListMediaRecommendHolder != null && newsListMediaRecommendHolder.getMediaRecommendListAdapter() != null) {
                        newsListMediaRecommendHolder.getMediaRecommendListAdapter().notifyDataSub(mediaSubMessageEvent.getSubId(), mediaSubMessageEvent.getSubState());
                    }
                }
            }
        });

    }

    /**
     * A video shown in the small window is first moved back to normal before the global player is
     * paused, so the list does not resume with a floating window left behind.
     */
    @Override
    public void onPause() {
        super.onPause();
        // smallVideoHelper is only created in initListSmallVideo after the first list load, so it
        // may still be null here.
        if (smallVideoHelper != null && smallVideoHelper.isSmall()) {
            smallVideoHelper.smallVideoToNormal();
        }
        GSYVideoManager.onPause();
    }

    /**
     * Releases the player held by the helper; if the list never finished a load the helper was
     * never created and there is nothing to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
    }

    // 列表(SmallVideoWidget)
    GSYVideoHelper smallVideoHelper;
    /**
     * The builder is shared with the adapter through setVideoHelper and read back by each
     * BaseRainbowViewHolder in onBindViewHolder, so holders and this fragment configure playback
     * the same way.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Updated on every scroll event and read by onQuitSmallWidget; both stay 0 until the first
     * scroll, which means only position 0 counts as visible before then.
     */
    int firstVisibleItem, lastVisibleItem;

    /**
     * Runs once, from notifyLoadListEnd while smallVideoHelper is still null. It builds the helper
     * around a new BaseVideoPlayer, attaches a callback for closing the small window, installs the
     * scroll listener that moves the playing video between inline and small modes, and finally
     * passes helper and builder to the adapter.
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
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    // When the small window is closed and the playing row is outside the visible
                    // range, the player is released and every row is rebound; if the row is still
                    // on screen nothing else is done.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // 大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            // 播放器退出小窗口处理
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem) || (position > lastVisibleItem)) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Any scroll listeners already on the list are removed first, so only the listener added
        // below reacts to scrolling.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts assume the list uses a LinearLayoutManager; any other layout manager
                // would throw ClassCastException here.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //可视时恢复正常播放，不可视时切换为小窗
                    if ((position >= firstVisibleItem) && (position <= lastVisibleItem)) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        //正常播放时切换为小窗
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // The small window is half the screen width and 16:9; on a
                            // 1080-pixel-wide screen that is 540 by 303, since 540 * 9 / 16 =
                            // 303.75 is truncated by integer division.
                            int width = CommonUtil.getScreenWidth(mContext) / 2;
                            int height = width * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }
                    }
                }
            }
        });
        // Holders read the helper back from the adapter in onBindViewHolder, so rows bound before
        // this call get null video helpers until they are bound again.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Dispatch is by holder class first and then by bean class at the same position; a pair that
     * matches no branch is left unbound. BaseRainbowViewHolder rows get the adapter and the
     * adapter's video helper and builder before their data, so setItemData can already use them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Every holder is marked non-recyclable; together with one view type per position, a
            // row's holder is never handed to another position.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter) {
                ((BaseRainbowViewHolder) holder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        } else if (holder instanceof NewsListMediaRecommendHolder && voList.get(position) instanceof RainbowMediaRecommendBean) {
            // Kept so the bus observer and getSubscribeFreChannelIds can refresh this strip later.
            newsListMediaRecommendHolder = (NewsListMediaRecommendHolder) holder;
            // With no media data the holder is bound to nothing and keeps whatever it showed
            // before.
            if (mediaBeanList != null && mediaBeanList.size() > 0) {
                newsListMediaRecommendHolder.setMediaData(mediaBeanList, new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A click goes through three gates in order: not logged in opens login,
                        // logged in without a bound phone shows a toast and opens user info, and
                        // only a fully set-up user reaches the subscribe request.
                        if (!User.getInstance().isLogined()) {
                            // 登录
                            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                        } else if (!User.getInstance().isBindPhone()) {
                            // 绑定手机
                            ToastUtils.showToast("请绑定手机号");
                            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                        } else {

                            // Here position is the clicked index inside mediaBeanList, shadowing
                            // the row position of onBindViewHolder. The callback runs later and
                            // reads mediaBeanList at that time, so a first-page reparse in between
                            // means it indexes the new list.
                            MediaSubHandler.isSubscribe(mediaBeanList.get(position).getId(), new CallbackInterfaceMediaSub() {
                                @Override
                                public void onComplete(boolean isSuccess, int isSubstate) {
                                    // 订阅 状态
                                    if (isSuccess) {
                                        // The state is written into the shared bean and the strip
                                        // is redrawn only when the request reports success; on
                                        // failure the old state stays.
                                        mediaBeanList.get(position).setIsSubscribe(isSubstate);//订阅状态更新到当前数据
                                        ((NewsListMediaRecommendHolder) holder).notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else if (holder instanceof RainbowRecyclerNewsViewHolder && voList.get(position) instanceof RainbowItemNewsBean) {
            // The whole carousel is a single row whose bean carries the list of news items parsed
            // for the first page.
            RainbowItemNewsBean itemNewsBean = (RainbowItemNewsBean) voList.get(position);
            rainbowRecyclerNewsViewHolder = (RainbowRecyclerNewsViewHolder) holder;
            rainbowRecyclerNewsViewHolder.setItemData(itemNewsBean.getItemNewsBeanList());
        } else if (holder instanceof NewsListBaoLiaoRecommendHolder && voList.get(position) instanceof RecomBaoLiaoItemNewsBean) {
            RecomBaoLiaoItemNewsBean itemNewsBean = (RecomBaoLiaoItemNewsBean) voList.get(position);
            rainbowRecycleBaoLiaoViewHolder = (NewsListBaoLiaoRecommendHolder) holder;
            // The second argument is passed as true for every recommend strip bound from this
            // list.
            rainbowRecycleBaoLiaoViewHolder.setBaoLiaoData(itemNewsBean.getBaoLiaoList(), true);
        } else if (holder instanceof AppFindMyHorizontalRecyclerViewServiceHolder && voList.get(position) instanceof RainbowServiceRecommendBean) {
            RainbowServiceRecommendBean itemNewsBean = (RainbowServiceRecommendBean) voList.get(position);
            ((AppFindMyHorizontalRecyclerViewServiceHolder) holder).setContext(mContext);
            ((AppFindMyHorizontalRecyclerViewServiceHolder) holder).setButtonList(itemNewsBean.getFindButtonBeans(), new HorizontalGridAppFindListener() {
                @Override
                public void findButtonClick(AppFindButtonBean bean) {
                    if (bean != null) {
                        openServiceDetailCallback(bean.getId());
                    }
                }
            });
        } else if (holder instanceof AppFindMyHorizontalGridViewServiceHolder && voList.get(position) instanceof RainbowServiceRecommendBean2) {
            RainbowServiceRecommendBean2 itemNewsBean = (RainbowServiceRecommendBean2) voList.get(position);
            ((AppFindMyHorizontalGridViewServiceHolder) holder).setContext(mContext);
            ((AppFindMyHorizontalGridViewServiceHolder) holder).setButtonList(itemNewsBean.getFindButtonBeans(), 1, new HorizontalGridAppFindListener() {
                @Override
                public void findButtonClick(AppFindButtonBean bean) {
                    if (bean != null) {
                        openServiceDetailCallback(bean.getId());
                    }
                }
            });
        } else if (holder instanceof RainbowRecyclerHotNewsViewHolder && voList.get(position) instanceof RainbowItemHotNewsBean) {
            // Each hot-news row bean wraps one HotNewsList, so every hot-news entry gets its own
            // row and holder.
            RainbowItemHotNewsBean itemNewsBean = (RainbowItemHotNewsBean) voList.get(position);
            rainbowRecyclerHotNewsViewHolder = (RainbowRecyclerHotNewsViewHolder) holder;
            rainbowRecyclerHotNewsViewHolder.setItemData(itemNewsBean.getItemNewsHotList());
        } else if (holder instanceof RainbowRecyclerHotNewsViewHolder2 && voList.get(position) instanceof RainbowItemHotNewsBean2) {
            RainbowItemHotNewsBean2 itemNewsBean = (RainbowItemHotNewsBean2) voList.get(position);
            rainbowRecyclerHotNewsViewHolder2 = (RainbowRecyclerHotNewsViewHolder2) holder;
            rainbowRecyclerHotNewsViewHolder2.setItemData(itemNewsBean.getItemNewsHotList());
        } else if (holder instanceof RecommendColumnViewHolder && voList.get(position) instanceof RecommendColumnBean) {
            RecommendColumnBean itemNewsBean = (RecommendColumnBean) voList.get(position);
            ((RecommendColumnViewHolder) holder).setItemData(itemNewsBean);
        } else if (holder instanceof RecommendSpecialViewHolder && voList.get(position) instanceof RecommendSpecialBean) {
            RecommendSpecialBean itemNewsBean = (RecommendSpecialBean) voList.get(position);
            ((RecommendSpecialViewHolder) holder).setItemData(itemNewsBean);
        } else if (holder instanceof RecommendLiveViewHolder && voList.get(position) instanceof RecommendLiveBean) {
            RecommendLiveBean itemNewsBean = (RecommendLiveBean) voList.get(position);
            ((RecommendLiveViewHolder) holder).setItemData(itemNewsBean);
        }
    }

    /**
     * viewType is the position, since getItemViewType returns it, so voList.get(viewType) is the
     * bean for the row being created. Its item type string chooses a dedicated holder; anything
     * unmatched goes to RainbowContentTypeFactory with the bean's content type and item type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item type is compared with equals on the bean's value, so each bean in voList must
        // carry a non-null item type.
        if (voList.get(viewType).getItemType().equals(RainbowItemType.RECOM_BAO_LIAO.getType())) {
            return TJBaoLiaoProviderImplWrap.getInstance().getNewsListBaoLiaoRecommendHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.MEDIA_RECOMMEND.getType())) {
            return TJMediaSubProviderImplWrap.getInstance().getNewsListMediaRecommendHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RAINBOW_ITEM_NEWS.getType())) {
            return new RainbowRecyclerNewsViewHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.SERVICE_RECOMMEND.getType())) {
            return new AppFindMyHorizontalRecyclerViewServiceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_home_service_layout_horizontalrecyclerview, parent, false));
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.SERVICE_RECOMMEND_2.getType())) {
            return new AppFindMyHorizontalGridViewServiceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_home_service_layout_horizontalgridview, parent, false));
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RAINBOW_ITEM_NEWS_HOT.getType())) {
            return new RainbowRecyclerHotNewsViewHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RAINBOW_ITEM_NEWS_HOT_2.getType())) {
            return new RainbowRecyclerHotNewsViewHolder2(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RECOMMEND_COLUMN.getType())) {
            return new RecommendColumnViewHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RECOMMEND_SPECIAL.getType())) {
            return new RecommendSpecialViewHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RECOMMEND_LIVE.getType())) {
            return new RecommendLiveViewHolder(LayoutInflater.from(mContext), parent);
        }
        // Most regular news rows come from here, and those holders are BaseRainbowViewHolder
        // instances, which onBindViewHolder binds through its first branch.
        return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }

    /**
     * All values are sent as strings: the column id, fixed publishFlag and focusNo values, the
     * node code, and the member id only when a user is logged in.
     */
    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("column", columnId + "");
        map.put("publishFlag", "1");
        map.put("focusNo", "5");
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId() + "");
        }
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // The same endpoint serves every page; getCommonResultBody relies on getPageNo to tell the
        // first page from later ones.
        return TJBase.getInstance().getHost() + "v1/getColumnHomePageData";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    /**
     * Only the first page (getPageNo() == 0) builds the extra blocks; later pages return just the
     * parsed main list plus related column, special and live items. Every page reports the
     * server's suc flag, message and total count in a CommonResultBody whose data holds the final
     * list.
     */
    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        RainbowItemNewsBean itemNewsBeanList = null;
        List<RainbowItemHotNewsBean> itemNewsHotList = null;
        List<RainbowItemHotNewsBean2> itemNewsHotList2 = null;
        RainbowRecommendBean rainbowRecommendBean = null;
        RainbowMediaRecommendBean mediaRecommendBean = null;
        RainbowServiceRecommendBean rainbowServiceRecommendBean = null;
        RainbowBean serviceRecommendBean3 = null;
        if (getPageNo() == 0) {

            // The top recommend items are parsed here, but they only become a row if the template
            // style below also enables them.
            List<RainbowBean> recommendList = JsonParser.getColumnHomePageRainbowDataForTop(result, columnName);
            ColumnTemplateStyleData style = null;
            /**
             * 推荐模块
             */
            try {
                // A missing or malformed templateStyle is caught and leaves style null, which
                // suppresses the recommend block without failing the page.
                String template = JsonParser.filterData(result).getJSONObject("templateStyle").toString();
                style = JsonParser.gson.fromJson(template, ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The recommend block needs a non-empty list and a style that has recommendation
            // display turned on.
            if (recommendList != null && recommendList.size() > 0 && style != null && style.isIsDisplayRecommended()) {
                rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, style.getRecommend());
                rainbowRecommendBean.setRecommendList(recommendList);
            }
            /**
             * 订阅模块
             */
            mediaBeanList = JsonParser.getColumnRainbowListRecommendMediaData(result);
            if (mediaBeanList != null && mediaBeanList.size() > 0) {
                mediaRecommendBean = new RainbowMediaRecommendBean(0, 0, 0, 0);
                mediaRecommendBean.setMediaBeanList(mediaBeanList);
                // The subscribed-id request is asynchronous; its callback marks subscribed entries
                // in mediaBeanList after this page has already been returned.
                getSubscribeFreChannelIds();
            }
            /**
             * 资讯
             */
            List<RainbowBean> newsBeans = JsonParser.getRainbowNewsList(result, columnName);
            if (newsBeans != null && newsBeans.size() > 0) {
                itemNewsBeanList = new RainbowItemNewsBean(0, 0, 0, 0);
                itemNewsBeanList.setItemNewsBeanList(newsBeans);
            }
            /**
             * 热点新闻
             */
            List<HotNewsList> hotNewsLists = JsonParser.getRainbowHotNewsList(result, columnName);
            if (hotNewsLists != null && hotNewsLists.size() > 0) {
                itemNewsHotList = new ArrayList<>();
                for (int i = 0; i < hotNewsLists.size(); i++) {
                    HotNewsList newsBean = hotNewsLists.get(i);
                    RainbowItemHotNewsBean itemHotNewsBean = new RainbowItemHotNewsBean(0, 0, 0, 0);
                    itemHotNewsBean.setItemNewsHotList(newsBean);
                    itemNewsHotList.add(itemHotNewsBean);
                }
            }
            // Yaowen entries follow the same one-row-per-entry rule but use the second hot-news
            // bean type, which binds to RainbowRecyclerHotNewsViewHolder2.
            List<HotNewsList> yaoWenLists = JsonParser.getYaoWenList(result, columnName);
            if (yaoWenLists != null && yaoWenLists.size() > 0) {
                itemNewsHotList2 = new ArrayList<>();
                for (int i = 0; i < yaoWenLists.size(); i++) {
                    HotNewsList newsBean = yaoWenLists.get(i);
                    RainbowItemHotNewsBean2 itemHotNewsBean = new RainbowItemHotNewsBean2(0, 0, 0, 0);
                    itemHotNewsBean.setItemNewsHotList(newsBean);
                    itemNewsHotList2.add(itemHotNewsBean);
                }
            }
            /**
             * 服务
             */
            List<AppFindButtonBean> appFindButtonBeans = JsonParser.getAppFindButtonList(result);
            if (appFindButtonBeans != null && appFindButtonBeans.size() > 0) {
                rainbowServiceRecommendBean = new RainbowServiceRecommendBean(0, 0, 0, 0);
                rainbowServiceRecommendBean.setFindButtonBeans(appFindButtonBeans);
            }
            // The tagged service buttons become one grid row; the bean is kept as a RainbowBean so
            // it can be inserted like the other blocks.
            List<AppFindButtonBean> appFindButtonBeans3 = JsonParser.getAppFindButtonListTag(result);
            if (appFindButtonBeans3 != null && appFindButtonBeans3.size() > 0) {
                serviceRecommendBean3 = new RainbowServiceRecommendBean2(0, 0, 0, 0);
                ((RainbowServiceRecommendBean2) serviceRecommendBean3).setFindButtonBeans(appFindButtonBeans3);
            }
        }
        // Result, total and the main list are parsed on every page, not just the first.
        Result rst = JsonParser.getResult(result);
        int totalNum = JsonParser.getColumnRainbowListDataTotalNum(result);
        // The inserts below need this to be a non-null, modifiable list.
        List<RainbowBean> rainbowBeans = JsonParser.getColumnRainbowData(result, columnName);


        // With a recommend block, every branch below produces the same prefix: news carousel,
        // recommend, service list, service grid, then yaowen rows, skipping absent blocks,
        // followed by the main list. The size checks only choose between inserting at the next
        // index and appending, and these agree because the list then holds exactly the blocks
        // already placed. Example: with 5 main items and all blocks present, including 2 yaowen
        // rows, the list becomes news, recommend, service, grid, yaowen, yaowen, then the 5 items.
        if (rainbowRecommendBean != null) {
            // With a recommend block present the reported total is at least 1, even when the
            // server reports 0.
            if (totalNum == 0)
                totalNum = 1;
            if (itemNewsBeanList != null) {
                rainbowBeans.add(0, itemNewsBeanList);
                rainbowBeans.add(1, rainbowRecommendBean);
                if (rainbowServiceRecommendBean != null) {
                    if (rainbowBeans.size() > 2) {
                        rainbowBeans.add(2, rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            if (rainbowBeans.size() > 3) {
                                rainbowBeans.add(3, serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    if (rainbowBeans.size() > 4) {
                                        rainbowBeans.addAll(4, itemNewsHotList2);
                                    } else {
                                        rainbowBeans.addAll(itemNewsHotList2);
                                    }
                                }
                            } else {
                                rainbowBeans.add(serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        } else {
                            if (itemNewsHotList2 != null) {
                                if (rainbowBeans.size() > 3) {
                                    rainbowBeans.addAll(3, itemNewsHotList2);
                                } else {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        }
                    } else {
                        rainbowBeans.add(rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            rainbowBeans.add(serviceRecommendBean3);
                        }
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else if (serviceRecommendBean3 != null) {
                    if (rainbowBeans.size() > 2) {
                        rainbowBeans.add(2, serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            if (rainbowBeans.size() > 3) {
                                rainbowBeans.addAll(3, itemNewsHotList2);
                            } else {
                                rainbowBeans.addAll(itemNewsHotList2);
                            }
                        }
                    } else {
                        rainbowBeans.add(serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else {
                    if (itemNewsHotList2 != null) {
                        if (rainbowBeans.size() > 2) {
                            rainbowBeans.addAll(2, itemNewsHotList2);
                        } else {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                }
            } else {
                rainbowBeans.add(0, rainbowRecommendBean);
                if (rainbowServiceRecommendBean != null) {
                    if (rainbowBeans.size() > 1) {
                        rainbowBeans.add(1, rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            if (rainbowBeans.size() > 2) {
                                rainbowBeans.add(2, serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    if (rainbowBeans.size() > 3) {
                                        rainbowBeans.addAll(3, itemNewsHotList2);
                                    } else {
                                        rainbowBeans.addAll(itemNewsHotList2);
                                    }
                                }
                            } else {
                                rainbowBeans.add(serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        } else {
                            if (itemNewsHotList2 != null) {
                                if (rainbowBeans.size() > 2) {
                                    rainbowBeans.addAll(2, itemNewsHotList2);
                                } else {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        }
                    } else {
                        rainbowBeans.add(rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            rainbowBeans.add(serviceRecommendBean3);
                        }
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else if (serviceRecommendBean3 != null) {
                    if (rainbowBeans.size() > 1) {
                        rainbowBeans.add(1, serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            if (rainbowBeans.size() > 2) {
                                rainbowBeans.addAll(2, itemNewsHotList2);
                            } else {
                                rainbowBeans.addAll(itemNewsHotList2);
                            }
                        }
                    } else {
                        rainbowBeans.add(serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else {
                    if (itemNewsHotList2 != null) {
                        if (rainbowBeans.size() > 1) {
                            rainbowBeans.addAll(1, itemNewsHotList2);
                        } else {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                }
            }
            // Hot-news rows are inserted from index 12 and the media strip directly after them; a
            // list of 12 rows or fewer gets both appended at the end. Example: 20 rows and 3
            // hot-news rows put hot news at 12 to 14 and the media strip at 15.
            if (itemNewsHotList != null && itemNewsHotList.size() > 0) {
                if (rainbowBeans.size() > 12) {
                    rainbowBeans.addAll(12, itemNewsHotList);
                    if (mediaRecommendBean != null) {
                        if (rainbowBeans.size() > (12 + itemNewsHotList.size())) {
                            rainbowBeans.add(12 + itemNewsHotList.size(), mediaRecommendBean);
                        } else {
                            rainbowBeans.add(mediaRecommendBean);
                        }
                    }
                } else {
                    rainbowBeans.addAll(itemNewsHotList);
                    if (mediaRecommendBean != null) {
                        rainbowBeans.add(mediaRecommendBean);
                    }
                }
            } else {
                // Without hot news, the media strip takes index 12 on its own, or goes last in a
                // short list.
                if (mediaRecommendBean != null) {
                    if (rainbowBeans.size() > 12) {
                        rainbowBeans.add(12, mediaRecommendBean);
                    } else {
                        rainbowBeans.add(mediaRecommendBean);
                    }
                }
            }
        } else {
            if (itemNewsBeanList != null) {
                rainbowBeans.add(0, itemNewsBeanList);
                if (rainbowServiceRecommendBean != null) {
                    if (rainbowBeans.size() > 1) {
                        rainbowBeans.add(1, rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            if (rainbowBeans.size() > 2) {
                                rainbowBeans.add(2, serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    if (rainbowBeans.size() > 3) {
                                        rainbowBeans.addAll(3, itemNewsHotList2);
                                    } else {
                                        rainbowBeans.addAll(itemNewsHotList2);
                                    }
                                }
                            } else {
                                rainbowBeans.add(serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        } else {
                            if (itemNewsHotList2 != null) {
                                if (rainbowBeans.size() > 2) {
                                    rainbowBeans.addAll(2, itemNewsHotList2);
                                } else {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        }
                    } else {
                        rainbowBeans.add(rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            rainbowBeans.add(serviceRecommendBean3);
                        }
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else if (serviceRecommendBean3 != null) {
                    if (rainbowBeans.size() > 1) {
                        rainbowBeans.add(1, serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            if (rainbowBeans.size() > 2) {
                                rainbowBeans.addAll(2, itemNewsHotList2);
                            } else {
                                rainbowBeans.addAll(itemNewsHotList2);
                            }
                        }
                    } else {
                        rainbowBeans.add(serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else {
                    if (itemNewsHotList2 != null) {
                        if (rainbowBeans.size() > 1) {
                            rainbowBeans.addAll(1, itemNewsHotList2);
                        } else {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                }
            } else {
                // With no news carousel either, the service blocks start at index 0; on an empty
                // main list the size checks fall back to appending, which gives the same order.
                if (rainbowServiceRecommendBean != null) {
                    if (rainbowBeans.size() > 0) {
                        rainbowBeans.add(0, rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            if (rainbowBeans.size() > 1) {
                                rainbowBeans.add(1, serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    if (rainbowBeans.size() > 2) {
                                        rainbowBeans.addAll(2, itemNewsHotList2);
                                    } else {
                                        rainbowBeans.addAll(itemNewsHotList2);
                                    }
                                }
                            } else {
                                rainbowBeans.add(serviceRecommendBean3);
                                if (itemNewsHotList2 != null) {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        } else {
                            if (itemNewsHotList2 != null) {
                                if (rainbowBeans.size() > 1) {
                                    rainbowBeans.addAll(1, itemNewsHotList2);
                                } else {
                                    rainbowBeans.addAll(itemNewsHotList2);
                                }
                            }
                        }
                    } else {
                        rainbowBeans.add(rainbowServiceRecommendBean);
                        if (serviceRecommendBean3 != null) {
                            rainbowBeans.add(serviceRecommendBean3);
                        }
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else if (serviceRecommendBean3 != null) {
                    if (rainbowBeans.size() > 0) {
                        rainbowBeans.add(0, serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            if (rainbowBeans.size() > 1) {
                                rainbowBeans.addAll(1, itemNewsHotList2);
                            } else {
                                rainbowBeans.addAll(itemNewsHotList2);
                            }
                        }
                    } else {
                        rainbowBeans.add(serviceRecommendBean3);
                        if (itemNewsHotList2 != null) {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                } else {
                    if (itemNewsHotList2 != null) {
                        if (rainbowBeans.size() > 0) {
                            rainbowBeans.addAll(0, itemNewsHotList2);
                        } else {
                            rainbowBeans.addAll(itemNewsHotList2);
                        }
                    }
                }
            }
            // Example: with 15 rows and 2 hot-news rows, hot news lands at 11 and 12 and the media
            // strip at 13; with 11 rows or fewer all are appended.
            if (itemNewsHotList != null && itemNewsHotList.size() > 0) {
                if (rainbowBeans.size() > 11) {
                    rainbowBeans.addAll(11, itemNewsHotList);
                    if (mediaRecommendBean != null) {
                        if (rainbowBeans.size() > (11 + itemNewsHotList.size())) {
                            rainbowBeans.add(11 + itemNewsHotList.size(), mediaRecommendBean);
                        } else {
                            rainbowBeans.add(mediaRecommendBean);
                        }
                    }
                } else {
                    rainbowBeans.addAll(itemNewsHotList);
                    if (mediaRecommendBean != null) {
                        rainbowBeans.add(mediaRecommendBean);
                    }
                }
            } else {
                if (mediaRecommendBean != null) {
                    if (rainbowBeans.size() > 11) {
                        rainbowBeans.add(11, mediaRecommendBean);
                    } else {
                        rainbowBeans.add(mediaRecommendBean);
                    }
                }
            }
        }
        // Related items are placed last, so their row numbers count positions in the list that
        // already contains all the inserted blocks.
        parseListRelatedData(rainbowBeans, result, columnName);
        CommonResultBody<CommomResultList> commonResultBody = new CommonResultBody<>();
        // The suc flag is passed on as its string form, and the total as a string below.
        commonResultBody.setSuc(rst.getSuc() + "");
        commonResultBody.setMessage(rst.getMsg());
        CommomResultList resultList = new CommomResultList<>();
        resultList.setList(rainbowBeans);
        resultList.setTotal(totalNum + "");
        commonResultBody.setData(resultList);
        return commonResultBody;
    }

    /**
     * Collects the recommended column, the special items and the live item, sorts them by row, and
     * inserts each at row minus one, appending when the list is shorter. Sorting ascending matters
     * because each insert shifts later rows: with 5 items, a special at row 1 goes to index 0 and
     * a column at row 3 then goes to index 2, so they end up 1st and 3rd as listed.
     */
    private void parseListRelatedData(List<RainbowBean> rainbowBeanList, String result, String parentColumnTitle) {
        // 推荐栏目、专题、直播
        RecommendColumnBean columnBean = JsonParser.getRecommendColumnBean(result, parentColumnTitle);
        List<RecommendSpecialBean> specialBeanList = JsonParser.getRecommendSpecialBean(result, parentColumnTitle);
        RecommendLiveBean liveBean = JsonParser.getRecommendLiveBean(result, parentColumnTitle);
        Map<IntegerCompareBean, RainbowBean> treeMap = new TreeMap<>(new Comparator<IntegerCompareBean>() {
            @Override
            public int compare(IntegerCompareBean o1, IntegerCompareBean o2) {
                return IntegerCompareBean.compare(o1, o2);
            }
        });
        List<RainbowBean> rainbowBeans = new ArrayList<>();
        if (columnBean != null) {
            treeMap.put(new IntegerCompareBean(columnBean.getRow()), columnBean);
            rainbowBeans.add(columnBean);
        }
        if (specialBeanList != null && specialBeanList.size() > 0) {
            for (int i = 0; i < specialBeanList.size(); i++) {
                RecommendSpecialBean rainbowBean = specialBeanList.get(i);
                treeMap.put(new IntegerCompareBean(rainbowBean.getRow()), rainbowBean);
                rainbowBeans.add(rainbowBean);
            }
        }
        if (liveBean != null) {
            treeMap.put(new IntegerCompareBean(liveBean.getCurrentPageRow()), liveBean);
            rainbowBeans.add(liveBean);
        }
        if (rainbowBeans.size() > 0) {
            // The collected beans are ordered column, specials in parsed order, then live; the
            // sort keeps that order among equal rows.
            RainbowBean[] rainbowBeanArr = rainbowBeans.toArray(new RainbowBean[]{});
            sortRainbowBeans(rainbowBeanArr);
            if (rainbowBeanList == null) {
                rainbowBeanList = new ArrayList<>();
            }
            for (int i = 0; i < rainbowBeanArr.length; i++) {
                RainbowBean rainbowBean = rainbowBeanArr[i];
                int rowPosition = getRowPosition(rainbowBean);
                // Row 0 is not decremented, so it goes to index 0 just like row 1.
                if (rowPosition >= 1)
                    rowPosition = rowPosition - 1;
                // A row past the end, such as row 9 on a 4-item list, falls back to appending.
                if (rainbowBeanList.size() > rowPosition) {
                    rainbowBeanList.add(rowPosition, rainbowBean);
                } else {
                    rainbowBeanList.add(rainbowBean);
                }
            }
        }
    }

    /**
     * Bubble sort by getRowPosition, ascending; the strict greater-than comparison never swaps
     * equal rows, so items with the same row keep their input order. A null array is ignored.
     */
    private void sortRainbowBeans(RainbowBean[] rainbowBeans) {
        if (rainbowBeans == null)
            return;
        for (int i = 0; i < rainbowBeans.length - 1; i++) {
            for (int j = 0; j < rainbowBeans.length - 1 - i; j++) {
                //数组中如果前一位大于后一位(例如：前一位是1，后一位是0)，就交换位置
                int row = getRowPosition(rainbowBeans[j]);
                int nextRow = getRowPosition(rainbowBeans[j + 1]);
                if (row > nextRow) {
                    RainbowBean temp = rainbowBeans[j];
                    rainbowBeans[j] = rainbowBeans[j + 1];
                    rainbowBeans[j + 1] = temp;
                }
            }
        }
    }

    /**
     * Column and special beans use getRow, while live beans use getCurrentPageRow; any other bean
     * type counts as row 0.
     */
    private int getRowPosition(RainbowBean rainbowBean) {
        int row = 0;
        if (rainbowBean instanceof RecommendColumnBean) {
            row = ((RecommendColumnBean) rainbowBean).getRow();
        } else if (rainbowBean instanceof RecommendSpecialBean) {
            row = ((RecommendSpecialBean) rainbowBean).getRow();
        } else if (rainbowBean instanceof RecommendLiveBean) {
            row = ((RecommendLiveBean) rainbowBean).getCurrentPageRow();
        }
        return row;
    }

    /**
     * Only runs for a logged-in user. Each id in the response's ids array marks the first media
     * entry with that id as subscribed (1), and then the media strip is redrawn. Entries absent
     * from the array are left as they were, and a JSON error skips the redraw.
     */
    private void getSubscribeFreChannelIds() {
        if (User.isAlreadyLogined()) {
            Api.getSubscribeFreChannelIds(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray jsonArray = JsonParser.filterData(result).getJSONArray("ids");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            int subId = jsonArray.optInt(i);
                            // mediaBeanList is read when the response arrives, so it may already
                            // belong to a newer first page, and it may be null.
                            if (mediaBeanList != null && mediaBeanList.size() > 0) {
                                for (int j = 0; j < mediaBeanList.size(); j++) {
                                    MediaBean mediaBean = mediaBeanList.get(j);
                                    if (mediaBean != null && subId == mediaBean.getId()) {
                                        mediaBean.setIsSubscribe(1);
                                        break;
                                    }

                                }
                            }
                        }
                        if (newsListMediaRecommendHolder != null) {
                            newsListMediaRecommendHolder.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
    }

    /**
     * The adapter is created once and reused, so later calls ignore the given recyclerView;
     * initListSmallVideo and onBindViewHolder rely on this single instance.
     */
    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface recyclerView) {
        if (adapter == null)
            adapter = new BaseRainbowPagingListAdapter(recyclerView);
        return adapter;
    }

    /**
     * A themed header is returned only when useSelfHeader is 1, the app uses a custom theme and
     * that theme has a pull picture URL; in every other case the result is null.
     */
    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        boolean isCustomTheme = AppThemeManager.getInstance().isCustomTheme();
        AppThemeBean theme = AppThemeManager.getInstance().getAppTheme();
        // The short-circuit order means the theme object is only dereferenced once the two earlier
        // checks have passed.
        if (useSelfHeader == 1 && isCustomTheme && !TextUtils.isEmpty(theme.getPullPictureUrl())) {
            PagingRefreshHeader header = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            header.setHeaderHeight(200);
            header.setHeaderMaxDragRate(1f);
            header.setHeaderTriggerRate(0.8f);
            return header;
        }
        return null;
    }

    /**
     * Video setup waits until a list load has ended and the RecyclerView exists; once the helper
     * has been created, later loads skip it.
     */
    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        if (getRecyclerView() != null && smallVideoHelper == null) {
            if (mContext != null)
                initListSmallVideo();
        }
    }

    /**
     * 打开服务详情
     *
     * @param sId 服务ID
     */
    private void openServiceDetailCallback(int sId) {
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(sId, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {

                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // parses data as ServiceDetail instead of a generic map.
                        Type type = new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                        }.getType();
                        AppFindServiceResultBean<ServiceDetail> serviceResultBean = gson.fromJson(result, type);
                        if (serviceResultBean != null) {
                            // Only suc == 1 counts as success; any other value shows the server
                            // message, or the default text when that message is empty.
                            if (serviceResultBean.getSuc() == 1) {
                                ServiceDetail serviceDetail = serviceResultBean.getData();
                                if (serviceDetail != null) {
                                    OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                ToastTools.showToast(mContext, !TextUtils.isEmpty(serviceResultBean.getMessage()) ? serviceResultBean.getMessage() : "请求失败");
                            }

                        } else {
                            ToastTools.showToast(mContext, "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "请求失败");
                    }
                }
            }
        });
    }

    /**
     * The layout comes from the shared paging list module; the base class is expected to find its
     * list views in it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    /**
     * Every row has its own view type, so the number of view types grows with the list, and no
     * holder is ever shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        // 以位置作为viewType，onCreateViewHolder据此取对应数据项
        return position;
    }

}
