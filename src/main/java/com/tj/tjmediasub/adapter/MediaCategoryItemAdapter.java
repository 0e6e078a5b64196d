/*
 * Shows a list of category names in a RecyclerView, coloring the checked category with the theme
 * color and every other one black. Each bound row gets a click handler that forwards the row view
 * and its position to the listener set through setmOnItemClickListener, if one is set when the tap
 * happens. The adapter only reads the list it was given and never changes it.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MediaSelfCategoryBean> mList;
    private Context context;

    public MediaCategoryItemAdapter(Context context, List<MediaSelfCategoryBean> listData) {
        this.context = context;
        this.mList = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; the holder
        // keeps the adapter's context for the black color lookup.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmedia_category_item, parent, false);
        MediaCategoryViewHolder vh = new MediaCategoryViewHolder(itemView, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //获取元素
        final MediaSelfCategoryBean item = mList.get(position);

        //设置点击事件，有回调时通知
        if (holder != null) {
            // The handler is replaced on every bind because holders are reused, and it reads
            // mOnItemClickListener only when tapped, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            ((MediaCategoryViewHolder) holder).onBind(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if (mList == null) {
            return 0;
        }

        return mList.size();
    }

    class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView title_colunm;

        public MediaCategoryViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            title_colunm = (TextView) itemView.findViewById(R.id.channel_title);
        }

        public void onBind(MediaSelfCategoryBean categoryBean) {
            // The checked flag decides the color: a bean with isCheck() true renders in
            // color_theme and any other in black, so rebinding after toggling the flag moves the
            // highlight.
            if (categoryBean.isCheck()) {
                title_colunm.setTextColor(title_colunm.getContext().getResources().getColor(R.color.color_theme));
            } else {
                title_colunm.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            title_colunm.setText(categoryBean.getName());
        }
    }

    private MyOnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(MyOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
