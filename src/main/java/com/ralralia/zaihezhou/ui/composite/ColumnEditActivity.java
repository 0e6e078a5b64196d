/*
 * Lets the user edit subscribed columns in two four-wide grids backed by myList and otherList,
 * both loaded from the server in onCreate. A delete callback from the first grid moves a column to
 * the front of the second. A click callback from the second appends a column to the first.
 * Dragging reorders the first grid. Each of these changes sets isChanged. Leaving edit mode or
 * closing while changes are pending saves the first list's ids in order, and on success posts a
 * ColumnEventMessageBean with code 1001. Tapping a column in the first grid posts code 1002 with
 * that column and closes the page.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.ColumnEventMessageBean;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.composite.adapter.MyColumnAdapter;
import com.ralralia.zaihezhou.ui.composite.adapter.OtherColumnAdapter;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 栏目编辑：我的栏目（点击回到该栏目；编辑时可删除、拖动排序，推荐栏目固定）与其他栏目（编辑时点击添加）。
 * 完成编辑后保存到服务端，首页重新获取栏目。extra: selectColumn 当前浏览的栏目
 */
@ContentView(R.layout.activity_column_edit)
public class ColumnEditActivity extends BaseActivity {

    @ViewInject(R.id.tv_edit)
    private TextView tvEdit;
    @ViewInject(R.id.rv_my_column)
    private RecyclerView rvMyColumn;
    @ViewInject(R.id.rv_other_column)
    private RecyclerView rvOtherColumn;

    private List<ColumnBean> myList = new ArrayList<>();
    private List<ColumnBean> otherList = new ArrayList<>();
    private MyColumnAdapter myColumnAdapter;
    private OtherColumnAdapter otherColumnAdapter;
    /**
     * isEdit gates dragging and is pushed to both adapters. isChanged records any unsaved move or
     * reorder and is cleared when a save starts.
     */
    private boolean isEdit = false;
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColumnBean selectColumn = (ColumnBean) getIntent().getSerializableExtra("selectColumn");
        // selectColumn is null when the intent has no such extra, and is passed to the adapter as
        // it is.
        myColumnAdapter = new MyColumnAdapter(context, myList, selectColumn, new MyColumnAdapter.EditItemClickListener() {
            @Override
            public void itemDeleteClick(int position, ColumnBean columnBean) {
                // Removal is by object, so the position argument is not used here.
                myList.remove(columnBean);
                // Subscription flags change only locally here; the server learns the new set only
                // through saveColumns.
                columnBean.setSubscribed(0);
                // The column is inserted at index 0 so the one just removed shows first in the
                // other grid.
                otherList.add(0, columnBean);
                isChanged = true;
                // Both adapters are refreshed because the column has left one list and joined the
                // other.
                myColumnAdapter.notifyDataSetChanged();
                otherColumnAdapter.notifyDataSetChanged();
            }

            @Override
            public void itemClick(int position, ColumnBean columnBean) {
                EventBusUtil.postEvent(new ColumnEventMessageBean(1002, columnBean));
                finish();
            }
        });
        rvMyColumn.setLayoutManager(new GridLayoutManager(context, 4));
        rvMyColumn.setAdapter(myColumnAdapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Returning 0 blocks dragging outside edit mode, for a holder with no adapter
                // position (-1), and for recommended columns, which stay fixed.
                if (!isEdit || position < 0 || myList.get(position).isRecommend()) {
                    return 0;
                }
                // Dragging is allowed in all four directions because the grid wraps rows. With
                // swipe flags of 0, ItemTouchHelper never swipes, so onSwiped is never reached.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning true tells ItemTouchHelper the move was applied, so dragging continues
                // from the new slot.
                myColumnAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                isChanged = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvMyColumn);

        otherColumnAdapter = new OtherColumnAdapter(context, otherList, new OtherColumnAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position, ColumnBean columnBean) {
                otherList.remove(columnBean);
                columnBean.setSubscribed(1);
                // The column is appended at the end, so a newly added column is the last
                // subscribed one until it is reordered.
                myList.add(columnBean);
                isChanged = true;
                myColumnAdapter.notifyDataSetChanged();
                otherColumnAdapter.notifyDataSetChanged();
            }
        });
        rvOtherColumn.setLayoutManager(new GridLayoutManager(context, 4));
        rvOtherColumn.setAdapter(otherColumnAdapter);

        // The two requests run independently and either list may fill first. A failed result shows
        // a toast from getMyColumns, while getOtherColumns stays silent.
        getMyColumns();
        getOtherColumns();
    }

    private void getMyColumns() {
        Api.getListMemberSubscribe(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                // Only suc == 1 counts as success. The list is replaced, not merged, so a repeat
                // call does not duplicate columns.
                if (r.getSuc() == 1) {
                    myList.clear();
                    myList.addAll(JsonParser.getSubscribeColumnData(result).getNetSubscribeColumnList());
                    myColumnAdapter.notifyDataSetChanged();
                } else {
                    showToast(TextUtils.isEmpty(r.getMsg()) ? "获取栏目失败" : r.getMsg());
                }
            }
        });
    }

    private void getOtherColumns() {
        Api.getListMemberUnSubscribe(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.getSuc() == 1) {
                    otherList.clear();
                    otherList.addAll(JsonParser.getUnSubscribeColumnData(result));
                    otherColumnAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Event(R.id.tv_edit)
    private void onClickEdit(View view) {
        // A save happens on leaving edit mode only when something changed; toggling edit on and
        // off with no change sends no request.
        if (isEdit && isChanged) {
            saveColumns();
        }
        setEdit(!isEdit);
    }

    @Event(R.id.iv_close)
    private void onClickClose(View view) {
        // Closing mid-edit still starts the save, then finishes without waiting for the reply.
        if (isEdit && isChanged) {
            saveColumns();
        }
        finish();
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        tvEdit.setText(edit ? "完成" : "编辑");
        myColumnAdapter.setEdit(edit);
        otherColumnAdapter.setEdit(edit);
        myColumnAdapter.notifyDataSetChanged();
    }

    /**
     * 按当前顺序保存我的栏目，成功后通知首页重新获取栏目
     */
    private void saveColumns() {
        // isChanged is cleared before the request, so edits made while it is in flight mark the
        // list dirty again. A failed save does not set it back.
        isChanged = false;
        StringBuilder ids = new StringBuilder();
        // Builds a comma-separated id list in display order; for example, ids 3, 7 and 12 give
        // "3,7,12". An empty list sends an empty string.
        for (ColumnBean columnBean : myList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(columnBean.getColumnId());
        }
        Api.saveMemberSubscribe(ids.toString(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.getSuc() == 1) {
                    EventBusUtil.postEvent(new ColumnEventMessageBean(1001));
                } else {
                    showToast(TextUtils.isEmpty(r.getMsg()) ? "保存栏目失败" : r.getMsg());
                }
            }
        });
    }

    /**
     * Shared base for the three requests: any network error shows one generic toast, and cancel
     * and finish need no handling, so each call only supplies onSuccess.
     */
    private abstract class SimpleCallback implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showToast("网络请求失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
