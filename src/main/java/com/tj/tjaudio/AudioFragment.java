/*
 * Plays one live audio channel and shows a grid of featured items. On setup it requests the
 * channel list, shows the first channel, and shows the tab bar only when there are at least two
 * channels. Once that request finishes, it requests that channel's details. Once those finish, it
 * builds a SongInfo from the chosen stream. The order is kept by each request's onFinished. The
 * shared fields audioId, streamURL and channelInfoName must all be set before a song is built. A
 * forever observer on the StarrySky playback state switches the cover and control buttons, and
 * onDestroy removes it. isCreated decides whether a newly built song starts playing at once.
 */
package com.tj.tjaudio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.FineColumnSectionBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.bean.ListChannelBean;
import com.tj.tjaudio.binder.FineColumnItemBinder;
import com.tj.tjaudio.binder.FineColumnSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class AudioFragment extends JBaseFragment{

    private ImageView ivShare;
    private RecyclerView rvList;
    private ImageView audioCover;
    /**
     * Grid rows: index 0 is always the FineColumnSectionBean header from loadData, followed by the
     * fetched items. The span lookup reads rows from it by position.
     */
    private List<Object> mData;
    private String imageUrl = "";
    /**
     * Last parsed channel detail. It stays null until a detail request succeeds, and until then
     * the share button does nothing.
     */
    private ChannelInfoBean  channelInfo;
    private BaseBinderAdapter mAdapter;
    private String channelInfoName = "";
    private String streamURL = "";
    private ConstraintLayout clControl;
    private DialogShare dialogShare;
    /**
     * Song built by setAudioModel for the current channel. Its id is compared with the player's
     * now-playing id to decide whether a player event or state concerns this fragment.
     */
    private SongInfo songInfo;
    private String audioId;
    private ImageView ivCoverStart,ivControlStart;
    private TextView tvBroadTitle;
    /**
     * CommonTabLayout实现切换效果的具体控件
     */
    private CommonTabLayout tabLayoutvideo;

    private List<ListChannelAudioListBean> audioList;

    /**
     * Registered with observeForever, so it is not tied to the fragment's lifecycle and keeps
     * receiving events until onDestroy removes it.
     */
    private Observer<PlaybackStage> playbackObserver;


    /**
     * Set to true only by a tab selection and cleared in onPause. When true, setAudioModel starts
     * playback at once. When false, it only reflects what the player is already doing.
     */
    protected boolean isCreated = false;
    /**
     * 存储获取回来的栏目
     */
    ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();



    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A detail load that finishes after the pause then finds isCreated false and does not
        // start playback.
        isCreated = false;
    }

    @Override
    public void onDestroy() {
        // observeForever subscriptions do not end with the lifecycle. Without this removal, the
        // observer would keep touching this fragment's views after it is gone.
        if (playbackObserver != null) {
            StarrySky.Companion.with().playbackState().removeObserver(playbackObserver);
            playbackObserver = null;
        }
        super.onDestroy();
    }

    protected void initEventAndData() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        ivCoverStart = (ImageView) findViewById(R.id.iv_cover_start);
        audioCover = (ImageView) findViewById(R.id.audio_cover);
        clControl = (ConstraintLayout) findViewById(R.id.cl_control);
        ivControlStart = (ImageView) findViewById(R.id.iv_control_start);
        tvBroadTitle = (TextView) findViewById(R.id.tv_broad_title);

        ivShare = (ImageView) findViewById(R.id.iv_broad_share);
        /**
         * 获取直播header布局栏目TABLAyout
         */
        tabLayoutvideo = (CommonTabLayout) findViewById(R.id.column_channletab_audio);
        GrayUitls.setCommonTabTextColors(tabLayoutvideo, mContext);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });

        // Created before initRv, which registers binders on it, and before loadData, whose
        // callback calls setList.
        mAdapter = new BaseBinderAdapter();
        initEvent();
        initRv();
        // Starts the chain getListChannel, then getLiveDetail, then setAudioModel. loadData below
        // runs its own request independently.
        getListChannel();//栏目
        loadData();
        initClick();
    }


    /**
     * The null check keeps a single observer even though setAudioModel calls this on every channel
     * load. Stage changes are applied only when both the event's song and this.songInfo exist and
     * their ids match. Any other event shows the play icon. For example, a song started elsewhere
     * with a different id leaves this button on play.
     */
    private void initAudioPlayerListener(){
        if (playbackObserver != null) {
            return;
        }
        playbackObserver = new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                SongInfo songInfo_here = playbackStage.getSongInfo();
                if(songInfo_here!=null && AudioFragment.this.songInfo!=null){
                    String songId_here = songInfo_here.getSongId();
                    String songId = AudioFragment.this.songInfo.getSongId();
                    if(!TextUtils.isEmpty(songId_here) && songId_here.equals(songId)) {
                        String stageName = playbackStage.getStage();

                        // START shows the playing layout. PAUSE and COMPLETION show the play icon.
                        // STOP shows the cover layout. ERROR stops the player. Any other stage
                        // name changes nothing.
                        switch (stageName) {
                            case "START":
                                audioPlayStatus();
                                break;
                            case "PAUSE":
                                ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                break;
                            case "STOP":
                                audioStopStatus();
                                break;
                            case "COMPLETION":
                                ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                break;
                            case "ERROR":
                                StarrySky.Companion.with().stopMusic();
                                break;
                        }
                    }else{
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                    }
                }else{
                    ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                }
            }
        };
        StarrySky.Companion.with().playbackState().observeForever(playbackObserver);
    }
    /**
     * If the player is on this fragment's song, it shows the playing layout and hides the floating
     * player. If the player is on another song, or this fragment has no song yet, it shows the
     * cover layout and creates the floating player. If nothing is playing, it shows the cover
     * layout without touching the floating player.
     */
    public void selectFragmentState(){
        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if(songInfo!=null){
            if(this.songInfo!=null){
                String songId_here = songInfo.getSongId();
                String songId = this.songInfo.getSongId();
                if(!TextUtils.isEmpty(songId_here) && songId_here.equals(songId)){
                    audioPlayStatus();
                    FloatAudioManager3.getInstance().dismissFloat(getActivity());
                }else{
                    audioStopStatus();
                    FloatAudioManager3.getInstance().createFloat((AppCompatActivity)getActivity());
                }
            }else{
                audioStopStatus();
                FloatAudioManager3.getInstance().createFloat((AppCompatActivity)getActivity());
            }
        }else{
            audioStopStatus();
        }
    }
    /**
     * onFinished runs after success and after failure, so getLiveDetail always follows. If the
     * list request fails or returns no channels, channelid keeps its previous value.
     */
    private void getListChannel() {
        try {
            AudioApi.listChannel(2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ListChannelBean listChannelBean = AudioParse.listChannel(result);
                    audioList = listChannelBean.getAudioList();
                    // Cleared before adding so a repeated load does not duplicate tabs.
                    mTabEntitys.clear();
                    if(audioList!=null && audioList.size()>0){
                        // ListChannelAudioListBean must implement CustomTabEntity for this addAll
                        // to compile. Tab positions therefore match audioList indexes, which
                        // initClick relies on.
                        mTabEntitys.addAll(audioList);

                        /**
                         * 选中第一个栏目
                         */
                        ListChannelAudioListBean tjChannellistBean = audioList.get(0);
                        setAudioUI(tjChannellistBean);
                        /**
                         * 栏目列表大于1执行
                         */
                        if (mTabEntitys.size() > 1){
                            tabLayoutvideo.setVisibility(View.VISIBLE);
                            tabLayoutvideo.setTabData(mTabEntitys);
                        }else {
                            tabLayoutvideo.setVisibility(View.GONE);
                        }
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
                    getLiveDetail();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting value used by getLiveDetail when the list request yields no channel.
     */
    private int channelid = 2;
    /**
     * Does nothing for null. Otherwise it updates channelid, imageUrl and channelInfoName even
     * when they are empty. An empty image or name leaves the previous cover or title on screen,
     * and an empty name makes setAudioModel return early.
     */
    private void setAudioUI(ListChannelAudioListBean tjChannellistBean){
        if(tjChannellistBean!=null){
            channelid = tjChannellistBean.getId();
            /**
             * 图片设置
             */
            imageUrl = tjChannellistBean.getImageUrl();
            if(!TextUtils.isEmpty(imageUrl)){
                GlideUtils.loadImage(audioCover, imageUrl);
            }
            /**
             * 名字设置
             */
            channelInfoName = tjChannellistBean.getName();
            if(!TextUtils.isEmpty(channelInfoName)){
                if(tvBroadTitle!=null){
                    tvBroadTitle.setText(channelInfoName);
                }
            }
        }
    }

    /**
     * Loads details for channelid and picks its stream: the first entry flagged default, else the
     * first entry. An empty or missing stream list, or a failed request, leaves streamURL empty,
     * so no new song is built. setAudioModel still runs from onFinished.
     */
    private void getLiveDetail() {
        // Reset so that a failed or empty response cannot pair the previous channel's stream with
        // the new channel.
        streamURL = "";
        audioId = null;
        try {
            AudioApi.getChannelInfo(channelid, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    channelInfo = AudioParse.getChannelInfo(result);
                    if(channelInfo!=null){
                        /**
                         * 获取频道id
                         */
                        int id = channelInfo.getId();
                        audioId = String.valueOf(id);
                        /**
                         * 获取播放地址
                         */
                        List<ChannelInfoStreamListBean> streamListBeanList = channelInfo.getStreamList();
                        if(streamListBeanList!=null && streamListBeanList.size()>0){
                            // After the loop, isdefault is true only if the loop broke on a
                            // default entry. For example, flags false, true, false pick index 1,
                            // while flags false, false fall back to index 0.
                            boolean isdefault = false;
                            for (int i=0;i<streamListBeanList.size();i++){
                                ChannelInfoStreamListBean streamList_bean = streamListBeanList.get(i);
                                isdefault = streamList_bean.isIsdefault();
                                if(isdefault){
                                    streamURL = streamList_bean.getStreamURL();
                                    break;
                                }
                            }
                            if(!isdefault){
                                ChannelInfoStreamListBean channelInfoStreamList = streamListBeanList.get(0);
                                streamURL = channelInfoStreamList.getStreamURL();
                            }
                        }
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
                    setAudioModel();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * The cover button starts this fragment's song and hides the floating player. The control
     * button starts the song when nothing is playing, pauses or resumes when the player is on this
     * song, and replaces any other song with this one. Both do nothing before a song exists.
     */
    private void initEvent(){
        ivCoverStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(songInfo!=null){
                    StarrySky.Companion.with().playMusicByInfo(songInfo);
                    FloatAudioManager3.getInstance().dismissFloat(getActivity());
                }
            }
        });
        ivControlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SongInfo songInfo_here = StarrySky.Companion.with().getNowPlayingSongInfo();
                if(songInfo!=null){
                    if(songInfo_here==null){
                        StarrySky.Companion.with().playMusicByInfo(songInfo);
                        FloatAudioManager3.getInstance().dismissFloat(getActivity());
                    }else{
                        String songId = songInfo.getSongId();
                        if(!TextUtils.isEmpty(songId) &&  songId.equals(songInfo_here.getSongId())) {
                            if(StarrySky.Companion.with().isPlaying()){
                                StarrySky.Companion.with().pauseMusic();
                            }else{
                                StarrySky.Companion.with().restoreMusic();
                            }
                        }else{
                            StarrySky.Companion.with().playMusicByInfo(songInfo);
                            FloatAudioManager3.getInstance().dismissFloat(getActivity());
                        }
                    }
                }
            }
        });
    }
    /**
     * Returns early, keeping the previous songInfo, when the id, stream or name is empty.
     * Otherwise it registers the observer if needed and builds a fresh SongInfo each time.
     */
    private void setAudioModel() {
        if (TextUtils.isEmpty(audioId)
                || TextUtils.isEmpty(streamURL)
                || TextUtils.isEmpty(channelInfoName)
        ) {
            return;
        } else {
            if(!TextUtils.isEmpty(streamURL)){
                // Rewrites one host name inside the stream URL to another before it is given to
                // the player.
                streamURL = streamURL.replace("zhz.radio.example","live.radio.example");
            }
            initAudioPlayerListener();
            songInfo = new SongInfo();
            songInfo.setSongId(String.valueOf(audioId));
            songInfo.setSongUrl(streamURL);
            songInfo.setSongName(channelInfoName);
            songInfo.setObjectValue("AudioFragment");
            if(isCreated){
                StarrySky.Companion.with().playMusicByInfo(songInfo);
                FloatAudioManager3.getInstance().dismissFloat(getActivity());
            }else{
                // This local shadows the field. Here songInfo is the player's current song, and
                // this.songInfo is the one just built.
                SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                if(songInfo!=null){
                    String songId_here = this.songInfo.getSongId();
                    if(!TextUtils.isEmpty(songId_here) &&  songId_here.equals(songInfo.getSongId())) {
                        // Only updates the UI when the player already has this channel. Nothing is
                        // played.
                        audioPlayStatus();
                        FloatAudioManager3.getInstance().dismissFloat(getActivity());
                    }
                }
            }
        }
    }

    /**
     * The grid has three columns. The header takes all three spans and each item takes one. For
     * example, rows header, a, b, c, d lay out as the header, then a b c, then d alone.
     */
    private void initRv() {
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return null!=mData && mData.size()>0 && mData.get(position) instanceof FineColumnSectionBean ? 3 : 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }
    /**
     * Rebuilds mData with the header first. The list reaches the adapter only on success. On a
     * failed request, or when filterData throws JSONException, the adapter is never given even the
     * header row.
     */
    private void loadData() {
        mData = new ArrayList<>();
        FineColumnSectionBean sectionBean = new FineColumnSectionBean();
        mData.add(sectionBean);
        AudioApi.getEssenceChannel(2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseJsonParser.filterData(result);
                    List<FineColumnItemBean> fineColumnItemBeans = AudioParse.getEssenceChannel(result);
                    mData.addAll(fineColumnItemBeans);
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
     * Playing layout: hides the large cover button and shows the control bar with the pause icon.
     * It does nothing if any of the three views is unbound.
     */
    private void audioPlayStatus(){
        if(ivCoverStart!=null && clControl!=null && ivControlStart!=null){
            ivCoverStart.setVisibility(View.GONE);
            clControl.setVisibility(View.VISIBLE);
            ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);

        }
    }
    /**
     * Stopped layout, the reverse of audioPlayStatus: shows the cover button, hides the control
     * bar and sets the play icon.
     */
    private void audioStopStatus(){
        if(ivCoverStart!=null && clControl!=null && ivControlStart!=null){
            ivCoverStart.setVisibility(View.VISIBLE);
            clControl.setVisibility(View.GONE);
            ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);

        }
    }

    /**
     * Builds the dialog once with three targets and reuses it. It is shown only after a channel
     * detail has loaded, using the channel name and its share URL, with empty strings for the
     * other two arguments.
     */
    private void initShare() {
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(getActivity(), shareList, new ShareUtilCallBack() {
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
            });
        }
        if (channelInfo != null) {
            dialogShare.showDialog(channelInfo.getName(), "", "",channelInfo.getShareUlr());
        }

    }
    /**
     * 在onActivityResult方法中处理分享回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化栏目切换监听
     */
    private void initClick() {
        // A tab selection sets isCreated so that the newly loaded channel plays at once. position
        // indexes audioList directly because the tabs were built from it in the same order.
        // Reselecting a tab does nothing.
        tabLayoutvideo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isCreated = true;
                if(audioList!=null && audioList.size()>0){
                    ListChannelAudioListBean tjChannellistBean = audioList.get(position);
                    setAudioUI(tjChannellistBean);
                }
                // Runs even when audioList is empty, and then uses the previous channelid.
                getLiveDetail();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
