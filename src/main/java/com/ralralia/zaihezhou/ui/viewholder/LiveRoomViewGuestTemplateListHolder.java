/*
 * Binds one guest speech item from a LiveComment into a row: avatar, optional role badge, name,
 * time, text, like and comment counts, then a media area chosen from the item's content. Videos
 * take precedence over pictures and go to a vertical list. The adapter for that list is handed the
 * video helper, its builder and the play listener at bind time, so those setters must be called
 * before setData. Pictures pick a layout by count: one sized image, a two-cell row, or a
 * three-column grid for three or more. Every picture click resolves URLs through getImageList and
 * opens the viewer via OpenHandler.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.base.CallbackInterface;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.handler.TopCommentHandler;
import com.ralralia.zaihezhou.ui.liveroom.adapter.ImageListGridAdapter;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRoomVideoAdapter;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.listener.CommentListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnClickImage;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnRoomVideoPlayListener;
import com.ralralia.zaihezhou.utils.ScreenUtils;
import com.ralralia.zaihezhou.view.CircleImageView;
import com.ralralia.zaihezhou.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 嘉宾发言 单元视图
 */

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface{

    public static final String TAG = "LiveRoomViewGuestTemplateListHolder";
    /**
     * Saved in the constructor for resolveFullBtn, which needs a Context to open the full-screen
     * window.
     */
    protected Context context = null;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;

    /**
     * 评论、赞
     */
    @ViewInject(R.id.zan_num)
    private TextView zan_num;
    @ViewInject(R.id.comment_num)
    private TextView comment_num;

    /**
     * IV Image
     */
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;

    //添加图片列表
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;

    @ViewInject(R.id.rv_image_list)
    private RecyclerView rvImageList;

    @ViewInject(R.id.rv_room_video)
    private RecyclerView rvRoomVideo;


    /**
     * Passed by reference to each LiveRoomVideoAdapter built in setData; null if
     * setGsyListVideoHelper was not called first.
     */
    private GSYVideoHelper mGsyListVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyListVideoHelperBuilder;
    private OnRoomVideoPlayListener mOnRoomVideoPlayListener;

    public void setGsyListVideoHelper(GSYVideoHelper gsyListVideoHelper) {
        mGsyListVideoHelper = gsyListVideoHelper;
    }

    public void setGsyListVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyListVideoHelperBuilder) {
        mGsyListVideoHelperBuilder = gsyListVideoHelperBuilder;
    }

    public void setOnRoomVideoPlayListener(OnRoomVideoPlayListener onRoomVideoPlayListener) {
        mOnRoomVideoPlayListener = onRoomVideoPlayListener;
    }


    public LiveRoomViewGuestTemplateListHolder(Context con, View view) {
        super(view);
        // Must run before anything else here: it fills every @ViewInject field, and rvImageList is
        // used a few lines below.
        x.view().inject(this, view);
        this.context = con;
        imageView=new ImageView(con);
        gsyVideoOptionBuilder=new GSYVideoOptionBuilder();
        gsyVideoPlayer = view.findViewById(R.id.fl_player);
        // The three-column grid manager and the spacing decoration are attached once per holder
        // rather than per bind, since adding a decoration on every bind would stack them on a
        // recycled view.
        GridLayoutManager manager=new GridLayoutManager(rvImageList.getContext(),3);
        rvImageList.setLayoutManager(manager);
        rvImageList.addItemDecoration(new SpacesItemDecoration(5));
    }

    /**
     * The holder is recycled, so most branches below also hide the media views they do not use.
     * With no videos and a null picture list, no media view is touched and each keeps the previous
     * item's state.
     */
    public void setData(int i, final LiveComment content, int type, final Context con, View.OnClickListener l, View.OnClickListener linsenter, final OnClickImage listener, final CommentListener commentListener) {
        // imageLoader and optionsPhoto are not declared in this class; they come from
        // ImageLoaderInterface.
        imageLoader.displayImage(content.getMemberImg() , ivUserPhoto,optionsPhoto);

        //嘉宾角色
        if (!TextUtils.isEmpty(content.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(content.getRoleName());
        }else{
            tvUserMark.setVisibility(View.GONE);
        }

        tvUserNick.setText(content.getMemberName());
        tvTime.setText(content.getCreateTime());
        tvInfo.setText(content.getText());

        // Tagging the avatar with the member id lets one listener instance l serve every row and
        // read the id from the clicked view.
        ivUserPhoto.setTag(content.getMemberId());
        ivUserPhoto.setOnClickListener(l);

        // Appending "" turns the int counts into strings; a bare int passed to setText would be
        // taken as a string resource id.
        zan_num.setText(content.getTopCount()+"");
        comment_num.setText(content.getCommentCount()+"");

        // The like handler sends a new Comment carrying only the speech id to
        // TopCommentHandler.liveRoomhandleTop. On success the label shows the bound item's
        // getTopCount() plus one, e.g. 7 becomes 8; the item itself is not changed here, so later
        // successes still show 8 and a rebind shows 7.
        zan_num.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Comment mHandleTopComment = new Comment();
                mHandleTopComment.setId(content.getSpeechId()+"");
                TopCommentHandler.liveRoomhandleTop(mHandleTopComment, new CallbackInterface() {

                    @Override
                    public void onComplete(boolean success) {
                        if(success) {
                            zan_num.setText((1+content.getTopCount())+"");
                        }
                    }
                });
            }
        });

        // Comment taps only report the speech id to commentListener.
        comment_num.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                commentListener.commentListener(content.getSpeechId());
            }
        });


        comment_num.setText(content.getCommentCount()+"");//评论数
        //视频列表
        if(content.getVideos()!=null&&content.getVideos().size()>0){

            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.GONE);
            rvImageList.setVisibility(View.GONE);
            rvRoomVideo.setVisibility(View.VISIBLE);


            // A new adapter is built on every bind, carrying the row's adapter position as of this
            // bind.
            LiveRoomVideoAdapter adapter = new LiveRoomVideoAdapter(content.getVideos());
            adapter.setGsyVideoHelper(mGsyListVideoHelper);
            adapter.setGsyVideoHelperBuilder(mGsyListVideoHelperBuilder);
            adapter.setOnRoomVideoPlayListener(mOnRoomVideoPlayListener);
            adapter.setAdapterPosition(getAdapterPosition());

            rvRoomVideo.setLayoutManager(new LinearLayoutManager(con));
            rvRoomVideo.setAdapter(adapter);

        }else {

            if (content.getPictureList() != null) {
                rvRoomVideo.setVisibility(View.GONE);
                // Exactly one picture: shown in ivImage with a height that follows the picture's
                // aspect ratio.
                if (content.getPictureList().size() == 1) {

                    rvImageList.setVisibility(View.GONE);
                    //单张图的处理
                    tRImage.setVisibility(View.GONE);
                    relVoid.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    List<LiveComment.Picture> mList = content.getPictureList();
                    if (mList != null && mList.size() > 0) {
                        LiveComment.Picture mContent = mList.get(0);
                        if (mContent != null) {
                            int heigth = mContent.getHeight();
                            int width = mContent.getWidth();
                            String url = mContent.getUrl();
                            //图片显示
                            ViewGroup.LayoutParams mParms = ivImage.getLayoutParams();
                            if (heigth > 0 && width > 0) {
                                // Height is (screen width - 30dp) * height / width. Example: a
                                // 1080px screen at density 3 gives 1080 - 90 = 990, and an 800x600
                                // picture gives 990 * 600 / 800 = 742.
                                int h = (ViewUtils.getScreenWidth(con) - ViewUtils.dp2px(con, 30)) * heigth / width;
                                mParms.height = h;
                            } else {
                                // A missing or zero dimension falls back to 16:9: 990 * 9 / 16 =
                                // 556 after integer truncation.
                                int h = (ViewUtils.getScreenWidth(con) - ViewUtils.dp2px(con, 30)) * 9 / 16;
                                mParms.height = h;
                            }
                            // Reassigning the params makes the view lay out again with the new
                            // height before Glide loads into it.
                            ivImage.setLayoutParams(mParms);
                            GlideUtils.loadImage(ivImage, url);
                        }
                    }
                } else {
                    // Zero or more than one picture. A count of 0 reaches the last else, which
                    // hides the grid and the two-cell row as well.
                    relVoid.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);

                    if (content.getPictureList().size() >= 3) {
                        rvImageList.setVisibility(View.VISIBLE);
                        tRImage.setVisibility(View.GONE);

                        // The grid reports the tapped index, which is passed straight through as
                        // the viewer's start position.
                        ImageListGridAdapter  adapter = new ImageListGridAdapter(content.getPictureList());
                        adapter.setOnImageClickListener(new ImageListGridAdapter.OnImageClickListener() {
                            @Override
                            public void onImageClick(int position) {
                                List<LiveComment.Picture> mList = content.getPictureList();
                                openImageLists(mList, con, position);
                            }
                        });

                        rvImageList.setAdapter(adapter);
                    } else if (content.getPictureList().size() == 2) {
                        rvImageList.setVisibility(View.GONE);
                        //两张图片显示
                        tRImage.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tRImage.getLayoutParams();
                        // Row height is 3/8 of the usable width: 990 * 3 / 8 = 371 in the example
                        // above, so each half-width cell is roughly 4:3.
                        int h = (ScreenUtils.getScreenWidth(con) - ScreenUtils.dp2px(con, 30)) * 3 / 8;
                        params.height = h;
                        tRImage.setLayoutParams(params);
                        // Only the first two URLs from getImageList are loaded; the third cell
                        // stays hidden.
                        ivImageThree.setVisibility(View.GONE);
                        imageLoader.displayImage(getImageList(content.getPictureList()).get(0),ivImageOne, options);
                        imageLoader.displayImage(getImageList(content.getPictureList()).get(1), ivImageTwo, options);
                    } else {
                        rvImageList.setVisibility(View.GONE);
                        tRImage.setVisibility(View.GONE);
                    }
                }
                // These handlers are set for every non-null picture list, even on hidden views;
                // ivImage, ivImageOne, ivImageTwo and ivImageThree open the viewer at index 0, 0,
                // 1 and 2.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LiveComment.Picture> mList = content.getPictureList();
                        openImageLists(mList, con, 0);
                    }
                });
                ivImageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LiveComment.Picture> mList = content.getPictureList();
                        openImageLists(mList, con, 0);
                    }
                });
                ivImageTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LiveComment.Picture> mList = content.getPictureList();
                        openImageLists(mList, con, 1);
                    }
                });
                ivImageThree.setOnClickListener(listener.setIndex(2));
                ivImageThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LiveComment.Picture> mList = content.getPictureList();
                        openImageLists(mList, con, 2);
                    }
                });
            }

        }


    }


    /**
     * Opens the viewer only when at least one URL survives getImageList; a null or empty list does
     * nothing. The position indexes the filtered URL list.
     */
    private void openImageLists(List<LiveComment.Picture> mList, Context con, int position) {
        ArrayList<String> bigList = getImageList(mList);
        if (bigList != null && bigList.size() > 0) {
            OpenHandler.openImagesActivity(con, bigList, position);
        }
    }

    /**
     * Keeps URLs in order and skips null entries, so an index into the result can differ from the
     * same index in mList when nulls are present. Always returns a list, empty for null or empty
     * input.
     */
    private ArrayList<String> getImageList(List<LiveComment.Picture> mList) {
        ArrayList<String> bigList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                LiveComment.Picture mContent = mList.get(i);
                if (mContent != null) {
                    String url = mContent.getUrl();
                    bigList.add(url);
                }
            }
        }
        return bigList;
    }

    ImageView imageView;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private VodVideoPlayer gsyVideoPlayer;
    /**
     * Loads the cover into imageView, then configures the shared option builder with the item's
     * video URL, this holder's play tag and the given position, and applies it to gsyVideoPlayer
     * with build. The Wi-Fi tip flag comes from ConfigKeep.isAllowDownload(true).
     */
    private void initListVideoPlayer(int position,LiveComment item){
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView,item.getVideoUrlpicture());
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(item.getVideoUrl())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("LiveRoomViewGuestTemplateListHolder")
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }
                }).build(gsyVideoPlayer);
        // The inline player hides its title and back button; its full-screen button is rerouted to
        // resolveFullBtn.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }
    /**
     * Opens the given player's full-screen window using the Context saved in the constructor.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        standardGSYVideoPlayer.startWindowFullscreen(context, true,true);
    }
}
