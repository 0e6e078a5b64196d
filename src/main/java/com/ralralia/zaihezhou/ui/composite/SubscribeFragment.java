/*
 * Lets the user choose which news columns are subscribed and in what order. It uses a draggable
 * grid for subscribed columns and a plain grid for the rest. setColumns splits the source list
 * into two lists, and both adapters hold those same list objects, so each click or drag changes
 * them directly and a notify redraws the grids. Finishing, by the button or by the back key, pops
 * the fragment, shows the main bottom bar again, then writes the new order and passes it to the
 * listener.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.db.ColumnDao;
import com.ralralia.zaihezhou.ui.adapter.MyBaseAdapter;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.base.OnClickBackKeyListener;
import com.ralralia.zaihezhou.ui.basic.MainActivity;
import com.ralralia.zaihezhou.view.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页分类编辑
 */
@ContentView(R.layout.fragment_subscribe)
public class SubscribeFragment extends BaseFragment implements OnClickBackKeyListener {

    @ViewInject(R.id.sub_grid)
    private DragGridView subGrid;
    @ViewInject(R.id.unsub_grid)
    private GridView unsubGrid;

    private List<Column> allColumns; // 源数据
    private SubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;
    /**
     * Both lists are created eagerly, so setColumns may run before onViewCreated. The adapters
     * later receive these same list objects and keep references to them.
     */
    private List<Column> subColumns = new ArrayList<>(); //用户已订阅数据
    private List<Column> unsubColumns = new ArrayList<>(); //用户未订阅数据
    private OnSubFinishListener onSubFinishListener; //订阅编辑完成的回调
    private ColumnDao columnDao; //数据库操作
    
    /**
     * A tap on a subscribed item is refused while the subscribed list holds this many items or
     * fewer, so at least one column stays subscribed.
     */
    public static final int minimum_sub_column_count = 1; // 至少定阅1个栏目

    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    /**
     * 源数据
     */
    public void setColumns(List<Column> columns) {
        this.allColumns = columns;
        // Splitting only refills the two lists. If the grids are already showing, they redraw only
        // on a later notify.
        separateColumns();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        columnDao = new ColumnDao();

        subColumnAdapter = new SubColumnAdapter(getContext());
        // The adapter keeps a reference to subColumns itself. Its drag methods reorder and remove
        // entries in the fragment's own list, and savePreference later writes that list.
        subColumnAdapter.setColumns(subColumns);
        subGrid.setAdapter(subColumnAdapter);
        subGrid.setOnDragItemListener(subColumnAdapter); //设置拖动监听
        subGrid.setOnItemClickListener(new OnSubItemClickListener());
        subColumnAdapter.notifyDataSetChanged();

        unsubColumnAdapter = new UnSubColumnAdapter(getContext());
        unsubColumnAdapter.setColumns(unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubGrid.setOnItemClickListener(new OnUnsubItemClickListener());
        unsubColumnAdapter.notifyDataSetChanged();
    }

    /**
     * Null and empty are treated alike. Only a non-empty list returns false.
     */
    private boolean isEmptyList(List list) {
        if (list == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 将源数据按订阅状态分为两类
     */
    private void separateColumns() {
        // With no source data the method returns before clearing anything, so both lists keep what
        // they held before.
        if (isEmptyList(allColumns)) {
            return;
        }
        subColumns.clear();
        unsubColumns.clear();
        for (int i = 0; i < allColumns.size(); i++) {
            Column column = allColumns.get(i);
            // Either flag counts as subscribed, and only columns with neither flag set go to the
            // unsubscribed list. For example, user=false and default=true lands in subColumns.
            if (column.isUserSubscribe()) {
                subColumns.add(column);
            } else if (column.isDefaultSubscribe()) {
                subColumns.add(column);
            } else {
                unsubColumns.add(column);
            }
        }
    }

    @Event(R.id.sub_finish)
    private void onClickSubFinish(View view) {
        hideSubLayout();
    }

    /**
     * The fragment is popped and the bottom bar shown before saving. savePreference then writes
     * sort values into the same Column objects that the listener receives.
     */
    private void hideSubLayout() {
        getFragmentManager().popBackStack();
        showMainBottomLayout();
        savePreference();
    }

    /**
     * 显示MainActivity的底布
     */
    private void showMainBottomLayout() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showBottomLayout();
        }
    }

    /**
     * Consumes the back key only while the fragment is added. Otherwise it returns false so the
     * caller handles the key.
     */
    @Override
    public boolean onClickBackKey() {
        if (isAdded()) {
            hideSubLayout();
            return true;
        }
        return false;
    }

    /**
     * Sort values count up from 1, subscribed columns first in their on-screen order, then
     * unsubscribed ones. For example, subscribed [A,B,C] and unsubscribed [D,E] give A=1, B=2,
     * C=3, D=4, E=5.
     */
    private void savePreference() {
        List<Column> columns = new ArrayList<>();
        int sort = 0;
        if (!isEmptyList(subColumns)) {
            for (int i = 0; i < subColumns.size(); i++) {
                Column c = subColumns.get(i);
                c.setSort(++sort);
                columns.add(c);
            }
        }

        if (!isEmptyList(unsubColumns)) {
            for (int i = 0; i < unsubColumns.size(); i++) {
                Column c = unsubColumns.get(i);
                c.setSort(++sort);
                columns.add(c);
            }
        }

        // When both lists are empty nothing is saved and the listener is not called. columnDao
        // stays null until onViewCreated, and in that case only the listener runs.
        if (!isEmptyList(columns)) {
            if (columnDao != null) {
                columnDao.saveOrUpdate(columns);
            }
            if (null != onSubFinishListener) {
                onSubFinishListener.onSubFinish(columns); // 保存后执行回调
            }
        }
    }

    class SubColumnAdapter extends MyBaseAdapter implements DragGridView.onDragItemListener {
        private List<Column> columns;
        /**
         * Marks the position drawn as GONE while it is dragged. A value of -1 means no position is
         * hidden.
         */
        private int hidePosition = -1;

        public SubColumnAdapter(Context context) {
            super(context);
        }

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            return null != columns ? columns.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so the hidden state
            // is applied again from hidePosition each time.
            View v = inflater.inflate(R.layout.base_label_item, null);
            ((TextView) v.findViewById(R.id.label)).setText(((Column) getItem(position)).getName());
            if (position == hidePosition) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public void hideView(int position) {
            hidePosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void showHideView() {
            hidePosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public void removeView(int position) {
            columns.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Inserts the dragged item again at the target, then removes its old entry, whose index
         * has shifted if the insert landed before it. For example, [A,B,C,D,E] dragged 1 to 3
         * gives [A,C,D,B,E], and dragged 3 to 1 gives [A,D,B,C,E]. hidePosition follows the item,
         * so it stays hidden in its new slot.
         */
        @Override
        public void swapView(int draggedPos, int destPos) {
            if (draggedPos < destPos) {
                columns.add(destPos + 1, (Column) getItem(draggedPos));
                columns.remove(draggedPos);
            } else if (draggedPos > destPos) {
                columns.add(destPos, (Column) getItem(draggedPos));
                columns.remove(draggedPos + 1);
            }
            hidePosition = destPos;
            notifyDataSetChanged();
        }
    }

    class UnSubColumnAdapter extends MyBaseAdapter {
        private List<Column> columns;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public UnSubColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return null != columns ? columns.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(R.layout.base_label_item, null);
            ((TextView) v.findViewById(R.id.label)).setText(((Column) getItem(position)).getName());
            return v;
        }
    }

    class OnSubItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The check uses the size before removal. With a minimum of 1, a tap is refused while
            // one column remains, and a snackbar says why.
            if (subColumns.size() <= minimum_sub_column_count) {
                Snackbar.make(view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show();
                return;
            }

            Column column = (Column) parent.getItemAtPosition(position);

            // Both flags are cleared because separateColumns treats either flag as subscribed. If
            // only one were cleared, the next split would put the column back in the subscribed
            // grid.
            column.setIsUserSubscribe(false);
            column.setIsDefaultSubscribe(false);
            subColumns.remove(column);
            unsubColumns.add(column);
            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    class OnUnsubItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column column = (Column) parent.getItemAtPosition(position);
            // Setting only the user flag is enough for separateColumns to count the column as
            // subscribed. The column is added at the end of the subscribed grid.
            column.setIsUserSubscribe(true);
            unsubColumns.remove(column);
            subColumns.add(column);
            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    public interface OnSubFinishListener {
        /**
         * 订阅编辑完成的回调方法
         *
         * @param columns 所有新闻栏目的集合，包括已订阅的&&未订阅，并重新设置sort的值
         */
        void onSubFinish(List<Column> columns);
    }

}
