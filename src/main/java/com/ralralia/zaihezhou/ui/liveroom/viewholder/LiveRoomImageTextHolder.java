/*
 * Binds one live-room post into a RecyclerView row: avatar, role tag, name, time, text, like and
 * comment counts, then one media layout chosen from the content. Videos go to a nested vertical
 * list whose LiveRoomVideoAdapter receives the video helper, builder and play listener set on this
 * holder, so those setters must run before setData. Pictures choose a layout by count: one scaled
 * image, two in a table row, or three or more in a three-column grid. Each picture tap opens the
 * image viewer through OpenHandler with the picture URLs.
 */
package com.ralralia.zaihezhou.ui.liveroom.viewholder;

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
 * imageLoader, options and optionsPhoto are not declared in this body; since ViewHolder lacks
 * them, they come through ImageLoaderInterface.
 */
public class LiveRoomImageTextHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    public static final String TAG = "LiveRoomImageTextHolder";

    /**
     * These fields are filled by xUtils injection in the constructor and are null before it.
     */
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;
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
     * Grid for three or more pictures; its layout manager and decoration are set once per holder.
     */
    @ViewInject(R.id.rv_image_list)
    private RecyclerView rvImageList;
    @ViewInject(R.id.rv_room_video)
    private RecyclerView rvRoomVideo;
    @ViewInject(R.id.zan_num)
    private TextView zan_num;
    @ViewInject(R.id.comment_num)
    private TextView comment_num;

    /**
     * 视频相关
     */
    ImageView imageView;
    /**
     * Supplied by the list owner and passed to each video adapter made in setData.
     */
    private GSYVideoHelper mGsyListVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyListVideoHelperBuilder;
    private OnRoomVideoPlayListener mOnRoomVideoPlayListener;

    public void setGsyListVideoHelper(GSYVideoHelper gsyListVideoHelper) {
        this.mGsyListVideoHelper = gsyListVideoHelper;
    }

    public void setGsyListVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyListVideoHelperBuilder) {
        this.mGsyListVideoHelperBuilder = gsyListVideoHelperBuilder;
    }

    public void setOnRoomVideoPlayListener(OnRoomVideoPlayListener onRoomVideoPlayListener) {
        this.mOnRoomVideoPlayListener = onRoomVideoPlayListener;
    }

    /**
     * VIEW
     **/
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private VodVideoPlayer gsyVideoPlayer;

    public LiveRoomImageTextHolder(View itemView) {
        super(itemView);
        // Injection must come first, or rvImageList below is still null.
        x.view().inject(this, itemView);
        imageView = new ImageView(itemView.getContext());
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The cast throws ClassCastException if the layout's fl_player view is not a
        // VodVideoPlayer.
        gsyVideoPlayer = (VodVideoPlayer) itemView.findViewById(R.id.fl_player);
        // Three columns, so six pictures fill two rows; 5 is the spacing passed to
        // SpacesItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(rvImageList.getContext(), 3);
        rvImageList.setLayoutManager(layoutManager);
        rvImageList.addItemDecoration(new SpacesItemDecoration(5));
    }


    /**
     * commentListener must not be null, since a comment tap calls it unchecked; onClickListener is
     * optional and goes to the avatar.
     */
    public void setData(final LiveComment content, final Context context,
                        View.OnClickListener onClickListener, View.OnClickListener onClickListener1,
                        OnClickImage onClickImage, final CommentListener commentListener) {
        imageLoader.displayImage(content.getMemberImg(), ivUserPhoto, optionsPhoto);

        // Hiding the tag for a null or empty role stops a recycled row from showing the previous
        // post's role.
        if (!TextUtils.isEmpty(content.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(content.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        tvUserNick.setText(content.getMemberName());
        tvTime.setText(content.getCreateTime());
        tvInfo.setText(content.getText());
        // The member id rides on the avatar tag so that a shared click listener can tell which
        // author was tapped.
        ivUserPhoto.setTag(content.getMemberId());
        // When null, a listener from an earlier bind of this recycled row stays attached.
        if (onClickListener != null) ivUserPhoto.setOnClickListener(onClickListener);
        zan_num.setText(content.getTopCount() + "");
        comment_num.setText(content.getCommentCount() + "");
        // A like sends a Comment carrying only the speech id as a string.
        zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Comment comment = new Comment();
                comment.setId(content.getSpeechId() + "");
                TopCommentHandler.liveRoomhandleTop(comment, new CallbackInterface() {
                    @Override
                    public void onComplete(boolean b) {
                        if (b) {
                            // The label is derived from the bound count and content is not
                            // updated, so with topCount 4 every successful tap shows 5.
                            zan_num.setText((content.getTopCount() + 1) + "");
                        }

                    }
                });
            }
        });

        comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.commentListener(content.getSpeechId());
            }
        });

        comment_num.setText(content.getCommentCount() + "");

        /**
         * 视频播放
         */
        if (content.getVideos() != null && content.getVideos().size() > 0) {
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.GONE);
            rvImageList.setVisibility(View.GONE);
            rvRoomVideo.setVisibility(View.VISIBLE);
            // A new adapter is made on each bind, and it is given this row's adapter position.
            LiveRoomVideoAdapter imageListGridAdapter = new LiveRoomVideoAdapter(content.getVideos());
            imageListGridAdapter.setGsyVideoHelper(mGsyListVideoHelper);
            imageListGridAdapter.setGsyVideoHelperBuilder(mGsyListVideoHelperBuilder);
            imageListGridAdapter.setOnRoomVideoPlayListener(mOnRoomVideoPlayListener);
            imageListGridAdapter.setAdapterPosition(getAdapterPosition());
            rvRoomVideo.setLayoutManager(new LinearLayoutManager(context));
            rvRoomVideo.setAdapter(imageListGridAdapter);
        } else if (content.getPictureList() != null) {
            rvRoomVideo.setVisibility(View.GONE);
            // A single picture is shown full width in ivImage with its height derived from its
            // size.
            if (content.getPictureList().size() == 1) {
                /**
                 * 单张图片显示
                 */
                rvImageList.setVisibility(View.GONE);
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                List<LiveComment.Picture> imgList = content.getPictureList();
                if (imgList != null && imgList.size() > 0) {
                    LiveComment.Picture bean = imgList.get(0);
                    if (bean != null) {
                        int imgHeight = bean.getHeight();
                        int imgWidth = bean.getWidth();
                        String url = bean.getUrl();
                        ViewGroup.LayoutParams par = ivImage.getLayoutParams();
                        // Width is the screen width minus 30dp, and the height keeps the picture's
                        // ratio. For example, a 1080px screen at density 3 gives 1080 - 90 = 990,
                        // and an 800x600 picture gets 990*600/800 = 742. Multiplying before
                        // dividing keeps integer precision.
                        if (imgHeight > 0 && imgWidth > 0) {
                            par.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30.0F)) * imgHeight / imgWidth;
                        } else {
                            // Without a usable size the height falls back to 16:9, so 990*9/16
                            // truncates to 556.
                            par.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30.0F)) * 9 / 16;
                        }
                        ivImage.setLayoutParams(par);
                        GlideUtils.loadImage(ivImage, url);
                    }
                }
            } else {
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                // The grid shows every picture, and a tapped grid position becomes the viewer's
                // start index.
                if (content.getPictureList().size() >= 3) {
                    rvImageList.setVisibility(View.VISIBLE);
                    tRImage.setVisibility(View.GONE);
                    ImageListGridAdapter imageListGridAdapter = new ImageListGridAdapter(content.getPictureList());
                    // The viewer opens at the tapped grid position.
                    imageListGridAdapter.setOnImageClickListener(new ImageListGridAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position) {
                            List<LiveComment.Picture> list = content.getPictureList();
                            openImageLists(list, context, position);
                        }
                    });
                    rvImageList.setAdapter(imageListGridAdapter);

                } else if (content.getPictureList().size() == 2) {
                    rvImageList.setVisibility(View.GONE);
                    tRImage.setVisibility(View.VISIBLE);
                    // The cast assumes tRImage sits inside a LinearLayout; its height is 3/8 of
                    // the content width, so 990 gives 371.
                    LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) tRImage.getLayoutParams();
                    par.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30.0F)) * 3 / 8;
                    tRImage.setLayoutParams(par);
                    ivImageThree.setVisibility(View.GONE);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(0), ivImageOne, options);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(1), ivImageTwo, options);
                } else {
                    rvImageList.setVisibility(View.GONE);
                    tRImage.setVisibility(View.GONE);
                }

            }
            // These listeners are set for every picture case and read the picture list at tap
            // time, not at bind time.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LiveComment.Picture> list = content.getPictureList();
                    openImageLists(list, context, 0);
                }
            });

            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LiveComment.Picture> list = content.getPictureList();
                    openImageLists(list, context, 0);
                }
            });

            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LiveComment.Picture> list = content.getPictureList();
                    openImageLists(list, context, 1);
                }
            });


            if (onClickImage != null) ivImageThree.setOnClickListener(onClickImage.setIndex(2));

            // Opens the viewer at the third picture.
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LiveComment.Picture> list = content.getPictureList();
                    openImageLists(list, context, 2);
                }
            });
        }
    }

    /**
     * 点击图片进行查看
     *
     * @param list
     * @param context
     */
    private void openImageLists(List<LiveComment.Picture> list, Context context, int index) {
        // The index is passed unchanged, and the viewer opens only when at least one URL is
        // collected.
        ArrayList<String> strings = getImageList(list);
        if (strings != null && strings.size() > 0) {
            OpenHandler.openImagesActivity(context, strings, index);
        }
    }

    /**
     * Never returns null; null or empty input gives an empty list, null pictures are skipped, and
     * their null URLs are kept.
     */
    private ArrayList<String> getImageList(List<LiveComment.Picture> list) {
        ArrayList<String> strings = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LiveComment.Picture picture = list.get(i);
                if (picture != null) {
                    strings.add(picture.getUrl());
                }
            }
        }
        return strings;
    }

    /**
     * 初始化播放视频
     *
     * @param position
     * @param content
     */
    private void initListVideoPlayer(int position, LiveComment content) {
        // The thumbnail is loaded from getVideoUrlpicture, and the stream from getVideoUrl.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, content.getVideoUrlpicture());
        //增加title
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(content.getVideoUrl())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Fullscreen takes its title from objects[0], which must be a String or the
                    // cast throws.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);
        // The inline player hides its title and back button, and its fullscreen button goes to
        // resolveFullBtn.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The full-window player uses this row's item context.
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }


}
