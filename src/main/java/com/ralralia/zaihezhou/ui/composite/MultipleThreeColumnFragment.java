/*
 * Lists the child columns of one parent column in a RecyclerView through MuNestingColumnAdapter,
 * with pull-to-refresh fetching them again. The list does not page. columnId comes from
 * setColumnId or, once the view is created, from the "columnId" argument written by newInstance;
 * the argument overrides the setter. A successful, non-empty result replaces the adapter's
 * columns. Empty, failed or unparsable results leave the previous list showing, and onFinished
 * stops the refresh spinner after any outcome.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.composite.adapter.MuNestingColumnAdapter;
import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleThreeColumnFragment extends BaseFragment implements ImageLoaderInterface {

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private MuNestingColumnAdapter adapter;
    /**
     * Zero until set by setColumnId or read from the arguments; getColumns sends whatever value it
     * holds.
     */
    private int columnId;

    /**
     * Must be set before the view is created. newInstance also keeps the id in the fragment
     * arguments, which a fragment recreated by the system reads back when its view is created.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * Stores the id both in the field and in the arguments bundle, so a fragment recreated by the
     * system without this call still finds it.
     */
    public static MultipleThreeColumnFragment newInstance(int columnId) {
        MultipleThreeColumnFragment fragment = new MultipleThreeColumnFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument wins over the field. For example, after newInstance(12) followed by
        // setColumnId(5) before the view exists, the request uses 12. Without arguments, the
        // setter's value is used.
        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId");
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is turned off because all the children arrive in a single request.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MuNestingColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private void getColumns() {
        Api.getChildrenByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columns = JsonParser.getChildrenByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty result keeps the columns already shown instead of blanking
                    // the list.
                    if (columns != null && columns.size() > 0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (swipeRefreshLayout == null) {
                    return;
                }
                // The spinner is only touched while the layout still exists, since the callback
                // can arrive after the view is gone.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //刷新
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh only reruns the children request; columnId is not read again from the
            // arguments.
            getColumns();
        }
    };

}
