/*
 * Shows LiveComment entries as image-and-text rows whose holders can play video through a shared
 * GSYVideoHelper and builder. The helper and builder are handed to each holder when it is created,
 * while the comment listener and click callbacks are passed on every bind. When a row reports that
 * video playback has started, the whole list is rebound. Items are appended with addContents and
 * removed with clear, and neither call notifies the RecyclerView.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.listener.CommentListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnClickImage;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnRoomVideoPlayListener;
import com.ralralia.zaihezhou.ui.liveroom.viewholder.LiveRoomImageTextHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomImageTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveComment> mList;


    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickVoid;
    private OnClickImage onClickBigImage;
    private CommentListener commentListener;

    //播放器
    private GSYVideoHelper mGsyListVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyListVideoHelperBuilder;

    /**
     * The helper and builder are passed to holders only in onCreateViewHolder, so they must be set
     * before the first holders are created; later values reach only holders made afterwards.
     */
    public void setGsyListVideoHelper(GSYVideoHelper gsyListVideoHelper) {
        mGsyListVideoHelper = gsyListVideoHelper;
    }

    public void setGsyListVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyListVideoHelperBuilder) {
        mGsyListVideoHelperBuilder = gsyListVideoHelperBuilder;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Returns the backing list itself, which is null until addContents is first called.
     */
    public List<LiveComment> getmList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_image_text_layout, parent, false);
        LiveRoomImageTextHolder holder=new LiveRoomImageTextHolder(contentView);
        holder.setGsyListVideoHelper(mGsyListVideoHelper);
        holder.setGsyListVideoHelperBuilder(mGsyListVideoHelperBuilder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomImageTextHolder) {
            LiveRoomImageTextHolder liveRoomGuestHolder = (LiveRoomImageTextHolder) holder;
            liveRoomGuestHolder.setData( getItem(position),holder.itemView.getContext(), onClickListener,onClickVoid,
                    onClickBigImage,commentListener);
            // A new play listener is attached on every bind, and its callback rebinds all rows.
            liveRoomGuestHolder.setOnRoomVideoPlayListener(new OnRoomVideoPlayListener() {
                @Override
                public void onVideoPlay() {
                    notifyDataSetChanged();
                }
            });
        }
    }



    public void addContents(List<LiveComment> contentList) {
        // A null argument adds nothing but still creates the list, so getmList is non-null
        // afterwards.
        if (this.mList == null) {
            this.mList = new ArrayList<LiveComment>();
        }
        if (contentList != null) {
            this.mList.addAll(contentList);
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Returns null only before any list exists; an index outside the list throws from List.get.
     */
    public LiveComment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }
}
