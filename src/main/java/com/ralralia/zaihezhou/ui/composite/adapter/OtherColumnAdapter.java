/*
 * Shows a plain list of column names from a list the caller owns. A row click is forwarded to
 * ItemClickListener.itemClick only while edit mode is on; outside edit mode clicks do nothing.
 * setEdit just flips the flag, and the click handler reads it when the click happens, so the
 * change takes effect without a rebind.
 */
package com.ralralia.zaihezhou.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;

import java.util.List;

public class OtherColumnAdapter extends RecyclerView.Adapter {
    private List<ColumnBean> columnBeanList;
    private Context context;
    private boolean isEdit = false;
    private ItemClickListener itemClickListener;

    public OtherColumnAdapter(Context context, List<ColumnBean> columnBeanList,
                              ItemClickListener itemClickListener) {
        this.columnBeanList = columnBeanList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_column_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The bean and position are captured here for the click listener, so they stay as they
            // were at bind time until the row is rebound.
            ColumnBean columnBean = columnBeanList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(columnBean.getColumnName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Clicks outside edit mode stop here and never reach the listener.
                        if (isEdit) {
                            itemClickListener.itemClick(position, columnBean);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (columnBeanList != null) {
            return columnBeanList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Called for a row click in edit mode, with the position captured when the row was bound.
     */
    public interface ItemClickListener {
        void itemClick(int position, ColumnBean columnBean);
    }
}
