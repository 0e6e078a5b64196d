/*
 * Lists media channels with a name, an introduction, a circular icon and a subscribe label whose
 * text and selected state follow each bean's subscribe flag, where 1 means subscribed. Row taps go
 * to a MyOnItemClickListener and label taps to a separate View.OnClickListener that reads the bean
 * from the label's tag. notifyDataSubscribe writes a new flag into one row and redraws the list.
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
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaSelfChannelListAdapter extends RecyclerView.Adapter<MediaSelfChannelListAdapter.MySubscibeViewHolder> {

    private Context mContext;
    private List<MediaSelfFreChannelBean> contents;
    final public static String TAG = "MediaSelfChannelListAdapter";
    private MyOnItemClickListener listener;
    private View.OnClickListener subClickListener;

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so clear empties the caller's list too.
     */
    public MediaSelfChannelListAdapter(Context context, List<MediaSelfFreChannelBean> list) {
        this.mContext = context;
        this.contents = list;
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
        // listener is copied into the holder here, so setListener has to come before the first
        // rows are created.
        itemHolder = new MySubscibeViewHolder(contactView, listener);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(MySubscibeViewHolder holder, int pos) {
        MediaSelfFreChannelBean bean = this.getItem(pos);
        holder.setData(bean, mContext);
    }

    public MediaSelfFreChannelBean getItem(int position) {
        // Returns null when contents is null; an out-of-range position throws from List.get.
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * Sets the flag on the item at adapterPosition and redraws all rows so the label switches;
     * passing 1 shows the subscribed text and selects the label, any other value shows the
     * unsubscribed text. Nothing happens when contents is null.
     */
    public void notifyDataSubscribe(int adapterPosition, int subscribe) {
        if (getItem(adapterPosition) != null) {
            getItem(adapterPosition).setIsubscribe(subscribe);
            this.notifyDataSetChanged();
        }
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
                // getAdapterPosition follows rows as they move but can be RecyclerView.NO_POSITION
                // while a layout is pending.
                myOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        public void setData(MediaSelfFreChannelBean mediaFollowSubBean, Context context) {
            if (mediaFollowSubBean != null) {
                title.setText(mediaFollowSubBean.getName());
                media_info.setText(mediaFollowSubBean.getIntroduce());
                GlideUtils.loadCircleImage(photo, mediaFollowSubBean.getLconImagePath());
                if (context != null) {
                    // The label text is set only when a context is available, but its selected
                    // state below is updated on every bind.
                    subState.setText(context.getResources().getString(mediaFollowSubBean.getIsubscribe() == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
                }
                subState.setSelected(mediaFollowSubBean.getIsubscribe() == 1);
                if (subClickListener != null) {
                    // The tag is rewritten on each bind because holders are reused, so the click
                    // listener always reads this row's bean.
                    subState.setTag(mediaFollowSubBean);
                    if (subClickListener != null) {
                        subState.setOnClickListener(subClickListener);
                    }
                }
            }
        }
    }


}
