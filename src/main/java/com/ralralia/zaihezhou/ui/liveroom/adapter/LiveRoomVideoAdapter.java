/*
 * Lays out a row's videos in a RecyclerView and lets each one start in place through a shared
 * `GSYVideoHelper`. The adapter passes the helper, its builder, the outer row index and the play
 * listener to each holder when it is created. On bind, the holder loads the cover and registers
 * the row with the helper under a tag built from the outer index and its own position. It shows
 * the video container only if the helper's current position and tag match that row and the player
 * is playing. Starting a video sets the helper's position and tag, puts the URL on the builder,
 * starts playback, and then asks for a rebind.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnRoomVideoPlayListener;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomVideoAdapter extends RecyclerView.Adapter<LiveRoomVideoAdapter.LRoomVideoHolder> {
    private List<LiveComment.Video> mDataList;
    private GSYVideoHelper mGsyVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyVideoHelperBuilder;
    private OnRoomVideoPlayListener mOnRoomVideoPlayListener;
    /**
     * The index of the enclosing row in the outer list, -1 until it is set; it makes play tags
     * unique across outer rows.
     */
    private int mAdapterPosition = -1;

    /**
     * A null list is swapped for an empty one, so `getItemCount` and `onBindViewHolder` never see
     * null.
     */
    public LiveRoomVideoAdapter(List<LiveComment.Video> list) {
        this.mDataList = list != null ? list : new ArrayList<>();
    }

    public void setOnRoomVideoPlayListener(OnRoomVideoPlayListener onRoomVideoPlayListener) {
        mOnRoomVideoPlayListener = onRoomVideoPlayListener;
    }

    public void setAdapterPosition(int position) {
        this.mAdapterPosition = position;
    }

    public void setGsyVideoHelper(GSYVideoHelper gsyVideoHelper) {
        this.mGsyVideoHelper = gsyVideoHelper;
    }

    public void setGsyVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder) {
        this.mGsyVideoHelperBuilder = gsyVideoHelperBuilder;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @NonNull
    @Override
    public LRoomVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Setters are copied into the holder here, once; holders made earlier do not pick up later
        // calls to the adapter's setters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_video_layout, parent, false);
        LiveRoomVideoAdapter.LRoomVideoHolder holder = new LiveRoomVideoAdapter.LRoomVideoHolder(view);
        holder.setAdapter(this);
        holder.setGsyVideoHelper(mGsyVideoHelper);
        holder.setGsyVideoHelperBuilder(mGsyVideoHelperBuilder);
        holder.setAdapterPosition(mAdapterPosition);
        holder.setRoomVideoPlayListener(mOnRoomVideoPlayListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LRoomVideoHolder holder, int position) {
        // Throws if `mDataList` has shrunk below `position`, since the list reference is the one
        // passed to the constructor.
        holder.setItemData(mDataList.get(position));
    }


    public static class LRoomVideoHolder extends RecyclerView.ViewHolder {
        public final static String TAG = LRoomVideoHolder.class.getSimpleName();
        ImageView ivPhoto;
        FrameLayout frameLayout;
        View rlPlay, rel_net_mobile_layout, tv_play_net, tv_cancel_net, btnPlay;
        private GSYVideoHelper gsyVideoHelper;
        private GSYVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder;
        /**
         * Copied from the adapter at creation; the same value is shared by every holder of one
         * adapter instance.
         */
        private int adapterPosition = -1;
        protected RecyclerView.Adapter adapter;

        public LRoomVideoHolder(@NonNull View itemView) {
            super(itemView);

            rlPlay = itemView.findViewById(R.id.rl_play);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
            tv_play_net = itemView.findViewById(R.id.tv_play_net);
            tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
            btnPlay = itemView.findViewById(R.id.rl_play_btn);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_video_container);
        }

        public GSYVideoHelper getGsyVideoHelper() {
            return gsyVideoHelper;
        }

        public GSYVideoHelper.GSYVideoHelperBuilder getGsyVideoHelperBuilder() {
            return gsyVideoHelperBuilder;
        }

        public void setGsyVideoHelper(GSYVideoHelper gsyVideoHelper) {
            this.gsyVideoHelper = gsyVideoHelper;
        }

        public void setGsyVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder) {
            this.gsyVideoHelperBuilder = gsyVideoHelperBuilder;
        }

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public void setRoomVideoPlayListener(OnRoomVideoPlayListener onRoomVideoPlayListener) {
            this.roomVideoPlayListener = onRoomVideoPlayListener;
        }

        private OnRoomVideoPlayListener roomVideoPlayListener;

        public void setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public RecyclerView.Adapter getAdapter() {
            return this.adapter;
        }

        /**
         * Each bind resets the mobile-network prompt to hidden and shows the play area before
         * deciding whether the video container is visible.
         */
        public void setItemData(final LiveComment.Video videoBean) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            String imageUrl = videoBean.getVideoPictureUrl();

            // A fresh cover view is made on every bind and handed to the helper as the player's
            // cover, separate from the `ivPhoto` cover shown in the row.
            JImageView jImageView = new JImageView(itemView.getContext());
            jImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loaderRoundImage(imageUrl, jImageView, 0);
            GlideUtils.loaderRoundImage(imageUrl, ivPhoto, 0);
            // Built once per bind and captured by every click listener. For outer row 2 and the
            // first video, the tag is "LRoomVideoHolder-2-0".
            final String playTag = LRoomVideoHolder.TAG + "-" + adapterPosition + "-" + getAdapterPosition();
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the cover does nothing without a video URL or without a helper.
                    if (TextUtils.isEmpty(videoBean.getVideoUrl())) {
                        return;
                    }
                    if (getGsyVideoHelper() == null) {
                        return;
                    }
                    startListPlay(videoBean, playTag);
                }
            });
            if (getGsyVideoHelper() != null) {
                // Registers this row's position, cover, tag, container and play button with the
                // helper on each bind.
                getGsyVideoHelper().addVideoPlayer(getAdapterPosition(), jImageView, playTag, frameLayout, btnPlay);
                // Both position and tag must match, since another outer row can have a video at
                // the same inner position with a different tag; a recycled holder otherwise hides
                // the container.
                if (getGsyVideoHelper().getPlayPosition() == getAdapterPosition() && !StringUtil.isEmpty(getGsyVideoHelper().getPlayTAG()) && getGsyVideoHelper().getPlayTAG().equals(playTag)) {
                    if (getGsyVideoHelper().getGsyVideoPlayer() != null && getGsyVideoHelper().getGsyVideoPlayer().isInPlayingState()) {
                        frameLayout.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
            // The container click checks both helper and builder, because `startListPlay` uses
            // both.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(videoBean.getVideoUrl())) {
                        return;
                    }
                    if (getGsyVideoHelper() == null || getGsyVideoHelperBuilder() == null) {
                        return;
                    }
                    startListPlay(videoBean, playTag);
                }
            });
            // Cancelling only hides the mobile-network prompt; playback is not started.
            tv_cancel_net.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_net_mobile_layout.setVisibility(View.GONE);
                }
            });
            // Goes straight to playback with no URL or helper check.
            tv_play_net.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startListPlay(videoBean, playTag);
                }
            });
        }

        /**
         * Needs a non-null helper and builder, and a non-null adapter when no play listener is
         * set.
         */
        private void startListPlay(final LiveComment.Video videoBean, String playTag) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            // Position and tag go to the helper before the URL is put on the builder, and
            // `startPlay` comes last.
            getGsyVideoHelper().setPlayPositionAndTag(getAdapterPosition(), playTag);
            getGsyVideoHelperBuilder().setUrl(videoBean.getVideoUrl());
            getGsyVideoHelper().startPlay();
            // The listener set by the outer list takes priority; only without it is this inner
            // adapter rebound.
            if (roomVideoPlayListener != null) {
                roomVideoPlayListener.onVideoPlay();
            } else {
                getAdapter().notifyDataSetChanged();
            }
        }
    }
}
