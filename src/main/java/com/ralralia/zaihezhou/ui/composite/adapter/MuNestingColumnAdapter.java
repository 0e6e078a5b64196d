/*
 * Shows columns as sections, each with a title and a GridView of that column's child columns. Each
 * bind of a section builds a new GridAdapter and click listener over the section's child list.
 * Tapping a child with a non-zero id opens MultipleColumnListActivity for it. setColumns and clear
 * do not notify, so the caller must.
 */
package com.ralralia.zaihezhou.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.ui.composite.MultipleColumnListActivity;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 多栏成组的Adapter - 嵌套九宫格的的栏目列表
 */
public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private List<Column> columns;
    /**
     * Kept for the grid adapters and for starting the list activity from grid clicks.
     */
    private Context context;

    public MuNestingColumnAdapter(Context context) {
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the caller's list in place and sends no notify.
     */
    public void clear() {
        if (null != columns) {
            columns.clear();
        }
    }
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.section_column_name)
        public TextView column_name;
        @ViewInject(R.id.column_grid)
        private GridView column_grid;

        public ColumnViewHolder(View v) {
            super(v);
            x.view().inject(this, v);
        }
    }

    /**
     * grid适配器
     */
    class GridAdapter extends BaseAdapter {
        private Context context;

        /**
         * Held by reference. getCount treats a null list as zero items.
         */
        List<Column> datas;

        public GridAdapter(Context context, List<Column> dataLists) {
            this.context = context;
            this.datas = dataLists;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a new cell is inflated on every call, so no state carries
            // over from an earlier cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item, parent, false);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.find_fast_track_icon_iv);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.find_fast_track_tv);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.rel_view);
            Column column = datas.get(position);
            // Every cell gets the same rounded background and 15dp padding on all four sides. The
            // 15dp is converted to pixels for the screen density.
            linearLayout.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
            int dip2px = Utils.dip2px(context,15);
            linearLayout.setPadding(dip2px,dip2px,dip2px,dip2px);
            tvTitle.setText(column.getName());
            imageLoader.displayImage(column.getColumn_img(), ivIcon, options);
            return convertView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.mul_column_section, null);
        return new ColumnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column column = getItem(position);
        ColumnViewHolder itemHolder = (ColumnViewHolder) holder;
        // Holders are marked not recyclable, so a bound section keeps its own grid and adapter and
        // is not reused for another position.
        itemHolder.setIsRecyclable(false);

        if (null != column) {
            itemHolder.column_name.setText(column.getName());
            // item监听事件
            List<Column> childColumns = column.getChildColumns();
            // A new adapter and listener are built on every bind. Both use the same child list, so
            // a tapped position maps to the cell shown there.
            GridAdapter adapter = new GridAdapter(context, childColumns);
            itemHolder.column_grid.setAdapter(adapter);
            itemHolder.column_grid.setOnItemClickListener(new ItemClickListener(childColumns));
            adapter.notifyDataSetChanged();
        }
    }

    public Column getItem(int position) {
        return (null != columns) ? columns.get(position) : null;
    }

    /**
     * 对父grid列表item项监听事件 (栏目的下级的新闻列表)
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        List<Column> childColumns;
 
        public ItemClickListener(List<Column> columns) {
            childColumns = columns;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Column column = childColumns.get(position);
            // A tap on a null entry or a column with id 0 does nothing. Any other column is
            // converted with toColumnBean and passed under the "column" extra.
            if (null != column && column.getId() != 0) {
                Intent intent = new Intent(context, MultipleColumnListActivity.class);
                intent.putExtra("column", column.toColumnBean());
                context.startActivity(intent);
            }
        }
    }


    @Override
    public int getItemCount() {
        return (null != columns) ? columns.size() : 0;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

}
