/*
 * Shows the child columns of one parent column as a four-column grid that supports
 * pull-to-refresh. The parent id comes in through newInstance and is read back from the arguments
 * in onViewCreated. getColumns fetches the children with Api.listChannelByParentId and fills
 * MuColumnAdapter. It runs on first display and again on every pull-to-refresh. Tapping a cell
 * opens that child column through OpenHandler.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.composite.adapter.MuColumnAdapter;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.ralralia.zaihezhou.view.MyGridLayoutManager;
import com.ralralia.zaihezhou.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    private MuColumnAdapter adapter;
    private int columnId;

    public void setColumnId(int id) {
        columnId = id;
    }

    /**
     * The id is stored both in the field and in the arguments Bundle. The Bundle copy is the one
     * that survives when the system rebuilds the fragment through its no-argument constructor, and
     * onViewCreated prefers it.
     */
    public static MultipleColumnFragment newInstance(int count) {
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        fragment.setColumnId(count);
        Bundle args = new Bundle();
        args.putInt("columnId", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId");
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is switched off, so the whole child list comes from a single request with no
        // paging.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new MuColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // getItem can give null for the position, for example a cell with no column behind it;
            // in that case the tap is ignored.
            ColumnBean item = adapter.getItem(position);
            if (item != null) {
                OpenHandler.openMultipleColumn(getActivity(), item);
            }
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };

    private void getColumns() {
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parsing uses the current node code from ConfigKeep. A null or empty result
                    // keeps the cells already shown rather than clearing the grid. A parse
                    // exception is only printed.
                    List<ColumnBean> channels = JsonParser.listChannelByParentId(s, ConfigKeep.getNodeCode());
                    if (channels != null && channels.size() > 0) {
                        adapter.setColumns(channels);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so this is where the refresh spinner
                // stops. If the layout is null, nothing is done.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
