/*
 * Overlay grid that lists a special's columns, highlights one of them and reports taps to a
 * listener. newInstance packs the column list and the highlighted index into the arguments.
 * initEventAndData reads them first and then builds the grid, because the adapter is handed the
 * list during view setup. A tap on a cell sends its position through onColumnClick, a tap on the
 * background sends onCancelClick, and with no listener set both taps do nothing.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.ui.adapter.MyBaseAdapter;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialStyle003ColumnFragment extends JBaseFragment {
    private static final String KEY_COLUMN_LIST = "KEY_COLUMN_LIST";
    private static final String KEY_COLUMN_POSITION = "KEY_COLUMN_POSITION";
    private GridView mGridView;
    private View mBgView;
    private int mSelectPosition;
    /**
     * Not kept in the arguments, so a recreated instance has no listener until the host sets one
     * again.
     */
    private OnColumnClickListener mOnColumnClickListener;
    private ArrayList<Column> mCurrentColumns;
    Special003ColumnAdapter mSpecial003ColumnAdapter;
    public static SpecialStyle003ColumnFragment newInstance(ArrayList<Column> columns,int selectPosition){
        SpecialStyle003ColumnFragment specialStyle003ColumnFragment=new SpecialStyle003ColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COLUMN_LIST, columns);
        bundle.putInt(KEY_COLUMN_POSITION, selectPosition);
        specialStyle003ColumnFragment.setArguments(bundle);
        return specialStyle003ColumnFragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_special_style_003_column_layout;
    }

    @Override
    protected void initEventAndData() {
        initData();
        initView();
    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.column_grid_view);
        mSpecial003ColumnAdapter = new Special003ColumnAdapter(getContext());
        // The adapter holds the same list object as mCurrentColumns, not a copy.
        mSpecial003ColumnAdapter.setColumns(mCurrentColumns);
        mGridView.setAdapter(mSpecial003ColumnAdapter);
        mBgView = findViewById(R.id.column_bg_view);
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnColumnClickListener != null) {
                    mOnColumnClickListener.onCancelClick();
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnColumnClickListener != null) {
                    mOnColumnClickListener.onColumnClick(position);
                }
            }
        });
    }

    private void initData() {
        if (getArguments() != null) {
            mCurrentColumns = (ArrayList<Column>) getArguments().getSerializable(KEY_COLUMN_LIST);
            // Defaults to -1 when absent, which matches no row, so nothing is highlighted.
            mSelectPosition = getArguments().getInt(KEY_COLUMN_POSITION, -1);
        }
        // Falls back to an empty list so the grid shows no cells instead of failing on a missing
        // list.
        if (mCurrentColumns == null) {
            mCurrentColumns = new ArrayList<>();
        }
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener){
        this.mOnColumnClickListener=onColumnClickListener;
    }
    public interface OnColumnClickListener {
        void onColumnClick(int position);

        void onCancelClick();
    }
    /**
     * Reads the outer mSelectPosition on every getView, and that value is fixed at creation, so
     * tapping a cell does not move the highlight.
     */
    class Special003ColumnAdapter extends MyBaseAdapter {
        private List<Column> columns;
        public Special003ColumnAdapter(Context context) {
            super(context);
        }

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            return columns != null ? columns.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The row index doubles as the id, and the click listener forwards only the position.
            return i;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            View converView = inflater.inflate(R.layout.base_label_item, null);
            TextView label = (TextView) converView.findViewById(R.id.label);
            // Both the colour and the background are selectors, so the selected flag set below
            // decides which variant the label shows.
            label.setTextColor(SpecialStyle003ColumnFragment.this.mContext.getResources().getColorStateList(R.color.special_style_003_column_txt_color_selector));
            label.setBackgroundResource(R.drawable.special_style_003_column_bg_selector);
            if (position == mSelectPosition) {
                label.setSelected(true);
            } else {
                label.setSelected(false);
            }
            label.setText(((Column) getItem(position)).getName());
            return converView;
        }
    }
}
