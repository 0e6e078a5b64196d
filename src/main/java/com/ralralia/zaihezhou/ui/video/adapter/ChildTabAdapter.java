/*
 * Lists subcolumns as image-and-title rows. Every row gets its ColumnBean as the view tag and the
 * same click listener supplied by the owner, so that listener tells rows apart by the clicked
 * view's tag. setColumnList does not notify, so the owner must refresh the adapter after supplying
 * data.
 */
package com.ralralia.zaihezhou.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 视频子栏目，每项的tag为其ColumnBean
 */
public class ChildTabAdapter extends RecyclerView.Adapter<ChildTabAdapter.ViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private List<ColumnBean> columnList;
    /**
     * One listener instance is shared by all rows. A row keeps the listener that was set when it
     * last bound, so set it before data is shown.
     */
    private View.OnClickListener itemClickListener;

    public ChildTabAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference. Changes made to that list show only after a notify call.
     */
    public void setColumnList(List<ColumnBean> columnList) {
        this.columnList = columnList;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.tjvideo_recycler_item_fine_column, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ColumnBean columnBean = columnList.get(position);
        // The tag is reset on every bind so a recycled row carries the bean of its current
        // position when clicked.
        holder.itemView.setTag(columnBean);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.title.setText(columnBean.getColumnName());
        GlideUtils.loadImage(holder.img, columnBean.getImageUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before data is set.
        return columnList == null ? 0 : columnList.size();
    }

    /**
     * Looks up the image and title views once per inflated row, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
