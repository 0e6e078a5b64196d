/*
 * Binds a video RainbowBean to a row with a 16:9 cover, a duration, an optional tag and a share
 * button, and plays it inline through the small-video helper supplied by the base class. On each
 * bind, when that helper exists, the row registers a fresh cover view and its video container with
 * it under the adapter position and TAG. Tapping tv_play_net calls startListPlay, which marks this
 * position as the playing one, refreshes the adapter and starts the player with the bean's play
 * URL. isCanMobileNetPlay decides whether the mobile-network prompt shows, and the share button
 * opens a dialog built once per holder and reused.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder {

    public static final String TAG = "RainbowViewHolder191";
    /**
     * Assigned only by the inflating constructor, after this(...) has run; setItemData builds a
     * cover view from it and initShare casts it to Activity, so the parent's context must be an
     * Activity.
     */
    private Context mContext;
    private View rlPlay, rl_video, rel_net_mobile_layout, tv_cancel_net, tv_play_net;
    private ImageView ivPhoto, ivVideoShare;
    private TextView tvLength, tvTag;
    private FrameLayout frameLayout;
    private LinearLayout llPlayer;
    /**
     * Overwritten on every bind; the share click reads these fields rather than the bean, so they
     * always hold the item bound last.
     */
    private String shareUlr, title;
    private DialogShare dialogShare;
    /**
     * Overwritten by each initShare call because the reused dialog's callback reads them when a
     * share succeeds.
     */
    private int shareRealId;
    private String shareTitle;

    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_1_1_layout, viewGroup, false));
        mContext = viewGroup.getContext();
    }

    public RainbowViewHolder191(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        rl_video = itemView.findViewById(R.id.rl_video);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        rlPlay = itemView.findViewById(R.id.rl_play);
        tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
        tv_play_net = itemView.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_video_container);
        llPlayer = itemView.findViewById(R.id.ll_player);
        ivVideoShare = itemView.findViewById(R.id.iv_video_share);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Hides any mobile-network prompt left visible from the previously bound item.
        rel_net_mobile_layout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        layoutParams.height = (ViewUtils.getScreenWidth(rl_video.getContext()) - ViewUtils.dp2px(rl_video.getContext(), 20)) * 9 / 16;
        rl_video.setLayoutParams(layoutParams);
        final String imgUrl;
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            imgUrl = rainbowBean.getImgList().get(0);
        } else {
            imgUrl = "";
        }
        // A new cover view is made on every bind and handed to the helper below; ivPhoto is loaded
        // with the same URL.
        final JImageView imageView = new JImageView(this.mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(imgUrl, imageView, 2);
        GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2);
        // Requires the bean to be a RainbowVideoBean or this cast throws ClassCastException;
        // startListPlay casts it the same way.
        tvLength.setText(((RainbowVideoBean) rainbowBean).getDuration());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
        // When the base class supplies no helper, this bind registers nothing with a player.
        if (getSmallVideoHelper() != null) {
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), imageView, TAG, frameLayout, rlPlay);
        }

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_net_mobile_layout.setVisibility(View.GONE);
                //是否允许使用4G网络
                ConfigKeep.setAllowDownload(true);

            }
        });
        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 实现播放
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });

        shareUlr = rainbowBean.getShareUrl();
        title = rainbowBean.getTitle();
        if(TextUtils.isEmpty(shareUlr)){
            ivVideoShare.setVisibility(View.GONE);
        }else{
            ivVideoShare.setVisibility(View.VISIBLE);
        }
        String tag = rainbowBean.getItemTag();
        if(!TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }else{
            tvTag.setVisibility(View.GONE);
        }

        ivVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String shareImg;
                // Sharing runs only when the bean has at least one image, which becomes the share
                // picture; otherwise the tap does nothing.
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                    shareImg = rainbowBean.getImgList().get(0);
                    initShare(title, shareUlr, shareImg, rainbowBean.getId());
                }
            }
        });
    }



    /**
     * 开始列表播放
     */
    private void startListPlay(final RainbowVideoBean videoBean) {
        //是否允许使用4G网络
        ConfigKeep.setAllowDownload(false);
        // Expects getSmallVideoHelper() to return non-null. The play position and tag are set
        // before notifyDataSetChanged so rows rebinding afterwards see which position now plays,
        // and the URL is set on the builder before startPlay is called.
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();
        getGsySmallVideoHelperBuilder().setUrl(videoBean.getPlayUrl());
        getSmallVideoHelper().startPlay();
    }

    /**
     * 是否允许非wifi网络下使用
     */
    public boolean isCanMobileNetPlay() {
        // Returns true and hides the prompt unless the stored flag is true and the network type is
        // MOBILE; only then is the prompt shown and false returned, so a true flag on any other
        // network type still returns true.
        boolean isAllowDown = ConfigKeep.isAllowDownload(false);
        NetworkType type = Utils.getNetworkType(itemView.getContext());
        if (!isAllowDown) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        } else {
            if (type == NetworkType.MOBILE) {
                rel_net_mobile_layout.setVisibility(View.VISIBLE);
                return false;
            } else {
                rel_net_mobile_layout.setVisibility(View.GONE);
                return true;
            }
        }
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }

    private void initShare(String title, String url, String imgUrl, final int realId) {
        shareRealId = realId;
        shareTitle = title;
        // The dialog and its callback are built on the first share only; later calls just update
        // the fields the callback reads and show the same dialog again.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare((Activity) mContext, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    // Reads shareRealId and shareTitle at success time, so the report names the
                    // item shared last rather than the one that created the dialog.
                    String sensorsId = SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, shareRealId);
                    SensorsUtilDataAPP.addAppShareLib(sensorsId, shareTitle, share_media);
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
        dialogShare.showDialog(title, "", imgUrl, url);
    }

}
