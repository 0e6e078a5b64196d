/*
 * Shows the user's own columns as a list in which one selected column is drawn in the theme
 * colour. Recommended columns are fixed: they get a plain background, no delete view, no delete on
 * click and no drag. The isEdit flag set by setEdit decides two things for other rows: whether
 * they show the delete view, and whether a click goes to itemDeleteClick or itemClick. onMove
 * swaps items in the very list object passed to the constructor, so the caller's list follows
 * every drag.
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

import java.util.Collections;
import java.util.List;

public class MyColumnAdapter extends RecyclerView.Adapter {
    private List<ColumnBean> myList;
    private Context context;
    /**
     * Compared with equals against each bound item; null leaves every row in the title colour.
     */
    private ColumnBean selectColumn = null;
    private EditItemClickListener editItemClickListener;
    /**
     * setEdit only changes this flag and notifies nothing. Rows already bound keep their delete
     * view until they are rebound, while clicks read the flag when they happen and switch at once.
     */
    private boolean isEdit = false;

    public MyColumnAdapter(Context context, List<ColumnBean> columnBeanList, ColumnBean column,
                           EditItemClickListener editItemClickListener) {
        this.myList = columnBeanList;
        this.context = context;
        this.selectColumn = column;
        this.editItemClickListener = editItemClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_column_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ColumnBean columnBean = myList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(columnBean.getColumnName());
            if (columnBean.equals(selectColumn)) {
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.title_color));
            }
            if (columnBean.isRecommend()) {
                viewHolder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                viewHolder.tvName.setBackground(context.getResources().getDrawable(R.drawable.shape_r15_f1f1f1));
            }
            // The delete view appears only while editing and only on non-recommended columns,
            // which matches the click rule below.
            viewHolder.viewDelete.setVisibility(isEdit && !columnBean.isRecommend() ? View.VISIBLE : View.GONE);
            // The listener keeps the position and bean from this bind, so a row must be rebound
            // after it moves for clicks to report its new place.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editItemClickListener != null) {
                        if (isEdit) {
                            if (columnBean.isRecommend()) {
                                return;
                            }
                            editItemClickListener.itemDeleteClick(position, columnBean);
                        } else {
                            editItemClickListener.itemClick(position, columnBean);
                        }
                    }
                }
            });
        }
    }


    /**
     * 拖动时移动栏目位置，推荐栏目不参与移动
     *
     * @param fromPosition
     * @param toPosition
     */
    public void onMove(int fromPosition, int toPosition) {
        // A drag that starts or ends on a recommended column is dropped with no swap and no
        // notify, so those rows stay where they are.
        if (myList.get(fromPosition).isRecommend() || myList.get(toPosition).isRecommend()) {
            return;
        }

        // Adjacent swaps carry the item one step at a time. Moving 1 to 3 swaps (1,2) then (2,3),
        // so the dragged item lands at 3 and the old items at 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            // 分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(myList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(myList, i, i - 1);
            }
        }
        // notifyItemMoved animates the move, and the range notify below rebinds min through max;
        // for 1 to 3 that is start 1, count 3.
        notifyItemMoved(fromPosition, toPosition);
        // 更新下标、更新范围
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (myList != null) {
            return myList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private View viewDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            viewDelete = itemView.findViewById(R.id.view_delete);
        }
    }

    /**
     * Implemented by the caller; each call gets the position and bean captured when the row was
     * bound.
     */
    public interface EditItemClickListener {

        void itemDeleteClick(int position, ColumnBean columnBean);

        void itemClick(int position, ColumnBean columnBean);
    }
}
