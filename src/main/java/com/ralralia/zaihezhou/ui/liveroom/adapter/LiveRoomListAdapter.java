/*
 * Adapts a list of live-room comments into a RecyclerView, with an optional header row for
 * switching the order. When `isSupportOrder` is true and the list is not empty, position 0 is the
 * header holder and every later position maps to list index `position - 1`. Otherwise positions
 * map straight to indices. Tapping the header toggles `mListOrder`, relabels the button and
 * notifies `mOnOrderChangeListener`, but the adapter never reorders `mList` itself. The video
 * helper and builder are handed to each comment holder when it is created, and a video starting in
 * any row rebinds the whole list.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.Context;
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
import com.ralralia.zaihezhou.ui.viewholder.LiveRoomViewGuestTemplateListHolder;
import com.ralralia.zaihezhou.ui.viewholder.LiveRoomViewGuestTopHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the `default` branch exists in `onCreateViewHolder`, so every value inflates the same
     * layout; the value is still passed to each holder in `setData`.
     */
    private int styleType = 0;
    public final String TAG = "LiveRoomListAdapter";
    private List<LiveComment> mList;
    private Context mContext;
    private View.OnClickListener onClickListener, onClickVoid;
    private OnClickImage onClickBigImage;
    private CommentListener commentListener;
    private boolean isSupportOrder = false;
    /**
     * Starts as `ORDER_POSITIVE` and only the header tap or `setListOrder` changes it.
     */
    private int mListOrder = ORDER_POSITIVE;
    private final static int ORDER_REVERSE = 0;
    private final static int ORDER_POSITIVE = 1;
    private OnOrderChangeListener mOnOrderChangeListener;

    /**
     * Each comment holder copies these when it is created, so they must be set before the first
     * rows are built; a later setter call does not reach holders that already exist.
     */
    private GSYVideoHelper mGsyListVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyListVideoHelperBuilder;

    public void setGsyListVideoHelper(GSYVideoHelper gsyListVideoHelper) {
        this.mGsyListVideoHelper = gsyListVideoHelper;
    }

    public void setGsyListVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsyListVideoHelperBuilder) {
        this.mGsyListVideoHelperBuilder = gsyListVideoHelperBuilder;
    }

    public LiveRoomListAdapter() {
    }

    public void setListOrder(int listOrder) {
        this.mListOrder = listOrder;
    }

    public int getListOrder() {
        return this.mListOrder;
    }

    public void setSupportOrder(boolean supportOrder) {
        isSupportOrder = supportOrder;
    }

    /**
     * Returns the adapter's own backing list, not a copy, or null if `addContents` has never been
     * called.
     */
    public List<LiveComment> getmList() {
        return mList;
    }

    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage, CommentListener commentListener) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }

    /**
     * Unlike the four-argument overload, this one leaves `commentListener` as it was.
     */
    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
    }

    /**
     * Appends to the list without calling any notify method, so the caller must refresh the view;
     * a null argument still creates the empty list.
     */
    public void addContents(List<LiveComment> contentsBeans) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        if (contentsBeans != null) {
            this.mList.addAll(contentsBeans);
        }
    }

    /**
     * Empties the list but keeps the same instance, and does not notify the view.
     */
    public void clear() {
        if (this.mList != null) {
            this.mList.clear();
        }
    }

    /**
     * Each position is its own view type, so `viewType` in `onCreateViewHolder` equals the row
     * index, and a value of 0 identifies the first row. Holders are never shared between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so `onBindViewHolder` can pass a context to each comment holder.
        mContext = parent.getContext();
        // Row 0 becomes the header only when ordering is supported; otherwise it is an ordinary
        // comment row.
        if (viewType == 0 && isSupportOrder) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_live_room_interaction_layout, parent, false);
            LiveRoomViewGuestTopHolder topHolder = new LiveRoomViewGuestTopHolder(headerView);
            return topHolder;
        } else {
            View mainView;
            switch (styleType) {
                default:
                    mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
                    LiveRoomViewGuestTemplateListHolder listHolder = new LiveRoomViewGuestTemplateListHolder(mContext, mainView);
                    listHolder.setGsyListVideoHelper(mGsyListVideoHelper);
                    listHolder.setGsyListVideoHelperBuilder(mGsyListVideoHelperBuilder);
                    return listHolder;
            }
        }
    }

    /**
     * The header gets a new toggle callback on every bind, and its label is set again from the
     * current `mListOrder`.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomViewGuestTopHolder) {
            LiveRoomViewGuestTopHolder roomViewTopListHolder = (LiveRoomViewGuestTopHolder) holder;
            roomViewTopListHolder.setOnOrderChangeCallBack(new LiveRoomViewGuestTopHolder.OnOrderChangeCallBack() {
                @Override
                public void onOrderChange() {
                    // Flips between the two constants, for example from 1 (`ORDER_POSITIVE`) to 0
                    // (`ORDER_REVERSE`).
                    if (mListOrder == ORDER_POSITIVE) {
                        mListOrder = ORDER_REVERSE;
                    } else {
                        mListOrder = ORDER_POSITIVE;
                    }
                    // The label always names the order the next tap would switch to. Any
                    // reordering of the data is left to `mOnOrderChangeListener`.
                    roomViewTopListHolder.setBtnOrderName(mListOrder == ORDER_POSITIVE ? "倒序浏览" : "正序浏览");
                    if (mOnOrderChangeListener != null) {
                        mOnOrderChangeListener.onOrderChange();
                    }
                }
            });
            roomViewTopListHolder.setBtnOrderName(mListOrder == ORDER_POSITIVE ? "倒序浏览" : "正序浏览");
        } else if (holder instanceof LiveRoomViewGuestTemplateListHolder) {
            // Removes the header offset. With ordering on, row 1 binds list item 0 and row 3 binds
            // item 2.
            int newPosition = isSupportOrder ? position - 1 : position;
            LiveRoomViewGuestTemplateListHolder listTemplateHolder = (LiveRoomViewGuestTemplateListHolder) holder;
            listTemplateHolder.setData(newPosition, getItem(newPosition), styleType, mContext, onClickListener, onClickVoid, onClickBigImage, commentListener);
            listTemplateHolder.setOnRoomVideoPlayListener(new OnRoomVideoPlayListener() {
                @Override
                public void onVideoPlay() {
                    // Any video starting in one row rebinds every row, so each row's video state
                    // is drawn again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns null when no list exists yet, and throws for an index outside the list.
     */
    public LiveComment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            if (isSupportOrder) {
                // The header is counted only when there is at least one comment. Three comments
                // give 4 rows; zero comments give 0 rows, so no header is shown.
                return mList.size() == 0 ? 0 : (mList.size() + 1);
            } else {
                return mList.size();
            }
        } else {
            return 0;
        }
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.mOnOrderChangeListener = onOrderChangeListener;
    }

    public interface OnOrderChangeListener {
        void onOrderChange();
    }
}
