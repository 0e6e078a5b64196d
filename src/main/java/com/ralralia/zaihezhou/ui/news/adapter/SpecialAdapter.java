/*
 * Lists the columns of a special topic, one row per column, each row showing the column name and
 * its articles as rainbow item views. setColumns replaces the list and refreshes, while the other
 * setters only store values. The static addContentViews fills a LinearLayout with one rainbow
 * holder per article and shares the adapter's video helpers when the adapter is a
 * BaseRainbowAdapter.
 */
package com.ralralia.zaihezhou.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnTemplateStyleData;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

/**
 * 专题栏目列表：每个栏目一行(栏目名及其稿件)，行号即栏目序号，与栏目标签一一对应
 */
public class SpecialAdapter extends BaseRainbowAdapter {
    private final Context context;
    private List<Column> columns;
    private int countId;
    private int pageSize;
    private int templateStyle;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    /** 专题id */
    public void setCountId(int countId) {
        this.countId = countId;
    }

    /** 每个栏目显示的稿件数，0为全部 */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_column, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the row's
        // views are looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Column column = columns.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_column_name)).setText(column.getName());
        List<RainbowBean> contents = column.getNewsContents();
        // Caps the articles at pageSize. For example, 5 articles with pageSize 3 show the first 3,
        // and pageSize 0 shows all. subList is a view over the column's list, not a copy.
        if (contents != null && pageSize > 0 && contents.size() > pageSize) {
            contents = contents.subList(0, pageSize);
        }
        addContentViews((LinearLayout) holder.itemView.findViewById(R.id.ll_column_contents), contents, this);
    }

    @Override
    public int getItemCount() {
        // A null column list counts as empty, so onBindViewHolder is never reached before
        // setColumns.
        return columns == null ? 0 : columns.size();
    }

    /**
     * 把稿件按各自的样式(彩虹条目)逐条加入容器，点击由条目自己打开稿件
     */
    public static void addContentViews(LinearLayout container, List<RainbowBean> contents, RecyclerView.Adapter adapter) {
        // The views from the previous bind are removed first, since rows are reused.
        container.removeAllViews();
        if (contents == null) {
            return;
        }
        for (RainbowBean bean : contents) {
            BaseRainbowViewHolder itemHolder = RainbowContentTypeFactory.getViewHolder(container, bean.getTypeContent(), bean.getItemType());
            itemHolder.setAdapter(adapter);
            // Only a BaseRainbowAdapter supplies the video helpers; with any other adapter they
            // stay unset on the holder.
            if (adapter instanceof BaseRainbowAdapter) {
                itemHolder.setSmallVideoHelper(((BaseRainbowAdapter) adapter).getSmallVideoHelper());
                itemHolder.setGsySmallVideoHelperBuilder(((BaseRainbowAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            itemHolder.setItemData(bean);
            container.addView(itemHolder.itemView);
        }
    }
}
