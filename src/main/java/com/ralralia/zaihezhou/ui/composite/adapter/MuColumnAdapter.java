/*
 * Binds a list of columns to RecyclerView cells that show each column's image and name. The caller
 * supplies the list through setColumns and must notify the adapter itself, since neither
 * setColumns nor clear does so.
 */
package com.ralralia.zaihezhou.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 多栏成组的RecyclerView适配器 - 一层栏目列表
 */
public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private List<ColumnBean> columns;

    public MuColumnAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties, in place, the list object the caller passed in, so the caller's list is cleared
     * too. No notify is sent.
     */
    public void clear() {
        if (null != columns) {
            columns.clear();
        }
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.column_img)
        public ImageView column_img;
        @ViewInject(R.id.column_name)
        public TextView column_name;
        @ViewInject(R.id.rel_img)
        public LinearLayout rel_img;

        public ColumnViewHolder(View v) {
            super(v);
            // xUtils fills the annotated fields from the item view here, so they are null before
            // this call.
            x.view().inject(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the layout_* attributes on the item layout's
        // root are not applied.
        View v = inflater.inflate(R.layout.mul_column_list_item, null);
        return new ColumnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnBean column = getItem(position);
        ColumnViewHolder itemHolder = (ColumnViewHolder) holder;

        // getItem returns null when no list is set. In that case the holder's views keep whatever
        // content they last showed.
        if (null != column) {
            ViewUtils.setViewRate(itemHolder.rel_img, 1, 1);
            // imageLoader and options are not declared in this class; they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(column.getImageUrl(), itemHolder.column_img, options);
            itemHolder.column_name.setText(column.getColumnName());
        }

    }

    public ColumnBean getItem(int position) {
        return (null != columns) ? columns.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return (null != columns) ? columns.size() : 0;
    }

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
    }
}
