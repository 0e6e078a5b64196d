/*
 * Shows the child channels of one parent column as a two-column grid and opens a channel list
 * screen when one is tapped. The parent id must be set, normally through newInstance, before the
 * view is created. onViewCreated runs init and then getVideoColumn, and the request uses that id.
 * A successful response is parsed with the stored node code, kept in columns and handed to the
 * adapter, which is then notified. Pull-to-refresh repeats the same request, and onFinished stops
 * the refresh spinner after success, error or cancel alike.
 */
package com.ralralia.zaihezhou.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.video.activity.VideoChildListActivity;
import com.ralralia.zaihezhou.ui.video.adapter.ChildTabAdapter;
import com.ralralia.zaihezhou.view.MyGridLayoutManager;
import com.ralralia.zaihezhou.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频子频道列表 Fragment
 */
@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {

    /**
     * Stays 0 if setColumnId is never called, and 0 is then sent as the parent id.
     */
    private int column_id;
    private List<ColumnBean> columns;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    private String nodeCode;

    public void setColumnId(int column_id){
        this.column_id = column_id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int column_id) {
        ChildTabFragment childTabFragment=new ChildTabFragment();
        childTabFragment.setColumnId(column_id);
        return childTabFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must run before getVideoColumn: the request callback uses adapter, and the parser uses the
     * nodeCode read here.
     */
    private void init(){
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        nodeCode = ConfigKeep.getNodeCode();
        adapter = new ChildTabAdapter(getActivity());
        // ItemClickListener expects each clicked view's tag to be a ColumnBean.
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // A span count of 2 lays the channels out two per row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    private ChildTabAdapter adapter;
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    private void getVideoColumn(){
        Api.listChannelByParentId(column_id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // If parsing throws, the adapter is not touched, so the list keeps its
                    // previous content.
                    columns = JsonParser.listChannelByParentId(result,nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored here; the list keeps what it showed, and onFinished still stops
            // the spinner.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Skips the call when the injected refresh view is null.
                if (swipeRefreshLayout == null){
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    // RecyclerView Item点击事件
    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A null tag is ignored; a tag of any other type would throw ClassCastException on
            // this cast.
            ColumnBean columnBean = (ColumnBean) v.getTag();
            if (columnBean != null) {
                Intent intent = new Intent(getActivity(), VideoChildListActivity.class);
                // VideoChildListActivity reads the channel id, name and subchannel flag under
                // these keys.
                intent.putExtra("columnId", columnBean.getColumnId());
                intent.putExtra("columnName", columnBean.getColumnName());
                intent.putExtra("existSubcolumn", columnBean.isExistSubcolumn());
                getActivity().startActivity(intent);
            }
        }
    }
}
