/*
 * Lists the media accounts the user follows, each row showing a name, an introduction, a circular
 * icon and a subscription label. Rows are bound from contents by position. Row taps go to a
 * MyOnItemClickListener, and taps on the label go to a separate View.OnClickListener, which finds
 * the row's bean in the label's tag. contents may be null, is created by addContents, and counts
 * as empty until then.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MediaMySubListAdapter extends RecyclerView.Adapter<MediaMySubListAdapter.MySubscibeViewHolder> {

    private Context mContext;
    private List<MediaFollowSubBean> contents;
    final public static String TAG = "MediaMySubListAdapter";
    private MyOnItemClickListener listener;
    private View.OnClickListener subClickListener;

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves contents null, so getItemCount reports zero until addContents creates the list.
     */
    public MediaMySubListAdapter(Context context) {
        this.mContext = context;
    }

    public MediaMySubListAdapter(Context context, List<MediaFollowSubBean> list) {
        this.mContext = context;
        this.contents = list;
    }

    /**
     * Appends without notifying, so the caller must call a notify method afterward; a null
     * argument only makes sure contents exists.
     */
    public void addContents(List<MediaFollowSubBean> list) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public MySubscibeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MySubscibeViewHolder itemHolder;
        View contactView =
                LayoutInflater.from(mContext).inflate(R.layout.tjmedia_mysub_item, parent, false);
        // The holder copies listener when it is created, so setListener must be called before rows
        // are first created for taps to reach it.
        itemHolder = new MySubscibeViewHolder(contactView, listener);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(MySubscibeViewHolder holder, int pos) {
        MediaFollowSubBean bean = this.getItem(pos);
        holder.setData(bean, mContext);
    }

    /**
     * Returns null when contents is null; a position outside 0 to size-1 makes List.get throw.
     */
    public MediaFollowSubBean getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * Removes the first element equal to bean, then redraws the whole list even when nothing was
     * removed.
     */
    public void notifyDataSetRemove(MediaFollowSubBean bean) {
        if (contents != null) {
            contents.remove(bean);
        }
        this.notifyDataSetChanged();
    }

    public class MySubscibeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private ImageView photo;
        private TextView media_info;
        public TextView subState;
        MyOnItemClickListener myOnItemClickListener;

        public MySubscibeViewHolder(View convertView, MyOnItemClickListener listener) {
            super(convertView);
            myOnItemClickListener = listener;
            convertView.setOnClickListener(this);
            title = convertView.findViewById(R.id.media_anthor_title);
            photo = convertView.findViewById(R.id.media_anthor_photo);
            media_info = convertView.findViewById(R.id.media_info);
            subState = (TextView) convertView.findViewById(R.id.tv_substate);
        }

        @Override
        public void onClick(View view) {
            if (myOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place, so the index stays right after
                // removals shift rows, but it can be RecyclerView.NO_POSITION while a layout is
                // pending.
                myOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        public void setData(MediaFollowSubBean mediaFollowSubBean, Context context) {
            if (mediaFollowSubBean != null) {
                title.setText(mediaFollowSubBean.getName());
                media_info.setText(mediaFollowSubBean.getIntroduce());
                GlideUtils.loadCircleImage(photo, mediaFollowSubBean.getLconImagePath());
                if (context != null) {
                    subState.setText(context.getResources().getString(R.string.tjmediasub_issub_text));
                }
                // isSub is fixed at true, so every row shows the subscribed text and a selected
                // label.
                boolean isSub = true;
                subState.setSelected(isSub);
                if (subClickListener != null) {
                    // The tag carries this row's bean so subClickListener can tell which account
                    // was tapped; it is rewritten on every bind because holders are reused.
                    subState.setTag(mediaFollowSubBean);
                    if (subClickListener != null) {
                        subState.setOnClickListener(subClickListener);
                    }
                }
            }
        }
    }


}
