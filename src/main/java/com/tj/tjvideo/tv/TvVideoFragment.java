/*
 * Shows a live TV player above a three-column grid of featured columns, with a tab for each
 * channel when more than one is listed. On start it sets up the player and the grid, then runs two
 * independent requests. getListChannel loads the channel list and stores the first channel in
 * channelid and imageUrl. Its onFinished calls getLiveDetail, which fetches that channel's detail
 * and builds the LiveVideoModel in setModel. Tab taps repeat the detail step for the chosen
 * channel, and loadData separately fills the grid below one section header.
 */
package com.tj.tjvideo.tv;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ChannelInfoStreamListBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.ListChannelVideoListBean;
import com.tj.tjvideo.binders.FineColumnItemBean;
import com.tj.tjvideo.binders.FineColumnItemBinder;
import com.tj.tjvideo.binders.FineColumnSectionBean;
import com.tj.tjvideo.binders.FineColumnSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 说明：电视台
 */
public class TvVideoFragment extends JBaseFragment {
    private CommonTabLayout tabLayoutvideo;
    /**
     * Tab entries; the channel beans are added directly, so each bean acts as its own tab label.
     */
    ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<CustomTabEntity>();
    private RecyclerView rvList;
    private BaseBinderAdapter mAdapter;
    private TvVideoPlayer playerTv;
    /**
     * Channel whose detail getLiveDetail requests; it starts at 1 and is replaced by the first
     * listed channel or by the tapped tab.
     */
    private int channelid = 1;
    /**
     * Latest parsed channel detail; initPlayerData reads its name and stream list.
     */
    private ChannelInfoBean channelInfo;
    private List<ListChannelVideoListBean> videoList;
    /**
     * Thumbnail URL of the selected channel, passed into the live model; it stays empty until a
     * channel list arrives.
     */
    private String imageUrl = "";

    private List<Object> mData;

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY player when the fragment leaves the foreground; onResume only
        // calls super and does not restart it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
    
    @Override
    protected void initEventAndData() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        playerTv = (TvVideoPlayer) findViewById(R.id.player_live);
        tabLayoutvideo = (CommonTabLayout) findViewById(R.id.column_channletab_video);
        GrayUitls.setCommonTabTextColors(tabLayoutvideo,mContext);
        mAdapter = new BaseBinderAdapter();
        // initPlayer runs before the requests, since their callbacks end in setModel on the
        // configured player.
        initPlayer();
        initRv();
        getListChannel();
        loadData();
        initClick();
    }

    /*
     * 列表初始化
     * */
    private void initRv() {
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Guards the lookup before loadData has built the list; in that case every row
                // takes one column.
                if (mData != null && mData.size() > 0){
                    Object data = mData.get(position);
                    // The section header spans all three columns, and items fill three per row.
                    if(data instanceof FineColumnSectionBean){
                        return 3;
                    }
                }
                return 1;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    /**
     * 加载列表
     */
    private void loadData() {
        mData = new ArrayList<>();
        // The header is added before the request, so it stays at the top of whatever items arrive.
        mData.add(new FineColumnSectionBean());
        VideoApi.getEssenceChannel(1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A JSONException from filtering or parsing skips setList, so the grid is left
                    // unchanged.
                    BaseJsonParser.filterData(result);
                    List<FineColumnItemBean> fineColumnBeans = VideoParse.getEssenceChannel(result);
                    mData.addAll(fineColumnBeans);
                    mAdapter.setList(mData);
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

    /**
     * 接口调取 ，getListChannel  *接口返回视频列表 -> 默认播放第一个视频 -> 根据视频 channnelId 调用liveDetail获取详细 -> 设置player
     */
    private void getListChannel() {
        try {
            VideoApi.listChannel( 1,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    ListChannelBean listChannelBean = VideoParse.listChannel(json);
                    videoList = listChannelBean.getVideoList();
                    mTabEntitys.clear();
                    if(videoList != null && videoList.size() > 0) {
                        // The first channel becomes the default: its id and image are stored
                        // before getLiveDetail runs in onFinished.
                        ListChannelVideoListBean videoListBean = videoList.get(0);
                        setVideoUI(videoListBean);
                        mTabEntitys.addAll(videoList);
                    }
                    // With one channel or none the tab bar is hidden, since there is nothing to
                    // switch between.
                    if(mTabEntitys.size() > 1){
                        tabLayoutvideo.setVisibility(View.VISIBLE);
                        tabLayoutvideo.setTabData(mTabEntitys);
                    }else{
                        tabLayoutvideo.setVisibility(View.GONE);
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
                   // Runs after success or failure, so if the list fails the detail request still
                   // goes out with the starting channelid of 1.
                   getLiveDetail();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 电视台获取视频详情
     */
    private void getLiveDetail() {
        try {
            VideoApi.getChannelInfo(channelid, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    // setModel runs even when this request failed; channelInfo then keeps its
                    // earlier value, or stays null and nothing is set up.
                    setModel();
                }

                @Override
                public void onSuccess(String json) {
                    // Each parsed response replaces channelInfo.
                    channelInfo = VideoParse.getChannelInfo(json);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * tv播放器*/
    private void initPlayer() {
        playerTv.setShowFullAnimation(false);
        playerTv.setNeedShowWifiTip(ConfigKeep.isAllowDownload(true));
        // The embedded player has no back action inside this fragment, so its back button is
        // hidden.
        playerTv.getBackButton().setVisibility(View.GONE);
        playerTv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the player in a full window; the two true flags are GSY's action-bar and
                // status-bar options.
                playerTv.startWindowFullscreen(mContext, true, true);
            }
        });

    }

    private void setModel() {
        LiveVideoModel videoModel = initPlayerData();
        if(playerTv != null && videoModel != null){
            JImageView imageView = new JImageView(mContext);
            // Falls back to a bundled placeholder image when the model has no thumbnail URL, for
            // example a channel entry with an empty image.
            if(!TextUtils.isEmpty(videoModel.getThumb())){
                GlideUtils.loadImage(imageView, videoModel.getThumb());
            }else{
                GlideUtils.loadImage(imageView, R.mipmap.bg_tv_small_screen);
            }
            // The thumbnail goes through GrayUitls just as the tab bar's text colors did in
            // initEventAndData.
            GrayUitls.setGray(imageView);
            playerTv.setThumbImageView(imageView);
            playerTv.setUp(videoModel, false);
        }
    }

    /**
     * 设置model
     */
    private LiveVideoModel initPlayerData() {
        // Returns null when no channel detail has been parsed or it lists no streams; setModel
        // then skips the player.
        if(channelInfo == null) return null;
        String name = channelInfo.getName();
        List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
        if(streamList == null || streamList.isEmpty()) return null;
            // A stream flagged as default wins; without one the first listed stream is used.
            String streamUrl;
            ChannelInfoStreamListBean defaultStream = getDefaultStream(streamList);
            if(defaultStream != null){
                streamUrl = defaultStream.getStreamURL();
            }else{
                ChannelInfoStreamListBean stream = streamList.get(0);
                streamUrl = stream.getStreamURL();
            }
            // Rewrites every occurrence of the first host string with the second; a null or empty
            // URL is left as it is.
            if(!TextUtils.isEmpty(streamUrl)) {
                streamUrl = streamUrl.replace("stream.media.example","live.media.example");
            }

        // The name and stream URL come from the channel detail, and the thumbnail comes from the
        // channel-list entry stored in setVideoUI.
        return new LiveVideoModel(name, streamUrl, imageUrl);
    }

    /**
     * 设置videoUI
     */
    private void setVideoUI(ListChannelVideoListBean videoListBean) {
        // A null entry keeps the previous channelid and imageUrl, so the detail request repeats
        // the last channel.
        if(videoListBean != null){
            channelid = videoListBean.getId();
            imageUrl = videoListBean.getImageUrl();
        }
    }

    /**
     * 获取默认主线路
     */
    private ChannelInfoStreamListBean getDefaultStream(List<ChannelInfoStreamListBean> streamList) {
        // Returns the first stream flagged as default: flags false, true, true give the second
        // entry, and no flags give null.
        if(streamList != null && streamList.size() > 0){
            for (int i = 0; i < streamList.size(); i++){
                ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(i);
                if(channelInfoStreamListBean.isIsdefault()){
                    return channelInfoStreamListBean;
                }
            }
        }
        return null;
    }

    private void initClick() {
        tabLayoutvideo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position indexes videoList directly, which works because mTabEntitys was filled
                // from the same list in the same order.
                if(videoList != null && videoList.size() > 0) {
                    ListChannelVideoListBean videoListBean = videoList.get(position);
                    setVideoUI(videoListBean);

                }
                // Fetches the detail for the channel just stored, or the old channelid if the list
                // is empty; setModel then sets up the player again.
                getLiveDetail();
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

    }

}
