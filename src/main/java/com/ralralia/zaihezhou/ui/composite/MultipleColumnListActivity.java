/*
 * Shows one column's page: a header holding a banner carousel and a grid of the column's child
 * columns, above a paged news list with pull-to-refresh. init reads the ColumnBean from the
 * intent, wires the list and builds the header, then starts two independent requests. getColumns
 * fills the shared columns list, which ColumnAdapter and GridItemClickListener both read, and
 * requestData loads whatever page the shared page cursor points at. Refresh resets the cursor and
 * reruns both requests, while load-more advances it and reruns only requestData. Sharing uses
 * shareURL, which is only set after a first-page response has been parsed.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.handler.CallbackHandle;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.news.adapter.NewsListAdapter;
import com.ralralia.zaihezhou.ui.viewholder.TopViewHolder;
import com.ralralia.zaihezhou.view.ItemDivider;
import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.ralralia.zaihezhou.view.MyGridView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 系列栏目
 */
@ContentView(R.layout.activity_mul_more_column)
public class MultipleColumnListActivity extends BaseActivity implements ImageLoaderInterface {

    /**
     * Intent extra key under which the caller passes the ColumnBean to show; getColumns and
     * requestData both dereference it, so the extra must be present.
     */
    public static final String EXTRA_COTLUMN = "column";
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private NewsListAdapter adapter;
    /**
     * Page cursor shared with CallbackHandle: load-more advances it, refresh resets it, and
     * requestData checks isFirstPage to decide whether to rebuild the header and clear the list.
     */
    private Page page = new Page();
    private ColumnBean column;
    private MyGridView column_grid;
    private ColumnAdapter colAdapter;
    /**
     * Child columns for the grid; getColumns reassigns the field on each response, and the adapter
     * and grid click listener read the field itself on every call.
     */
    private List<ColumnBean> columns=new ArrayList<ColumnBean>();
    private LayoutInflater inflater;
    /**
     * Banner part of topView; it is hidden when a first-page response carries no top items.
     */
    private View headerView = null;//轮播图
    private TopViewHolder holder;
    /**
     * Whole header (banner plus child-column grid), inflated once and handed to the list again on
     * every first-page response.
     */
    private View topView;
    /**
     * Stays null until a first-page response has been parsed, so a share tapped earlier carries a
     * null link.
     */
    private String shareURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        column = (ColumnBean) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            title.setText(column.getColumnName());
        }
        // Kept for ColumnAdapter.getView, which inflates the grid cells.
        inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        adapter = new NewsListAdapter(context);
        recyclerView.setAdapter(adapter);
        //添加头部轮播图
        topView = LayoutInflater.from (this).inflate (R.layout.include_mul_column_topview, null);
        headerView = topView.findViewById(R.id.top_img_view);
        holder = new TopViewHolder(headerView,context);
        //添加头部栏目
        column_grid=topView.findViewById(R.id.column_grid);
        colAdapter=new ColumnAdapter();
        column_grid.setAdapter(colAdapter);
        column_grid.setOnItemClickListener(new GridItemClickListener());
        // The two requests run independently, and either may finish first.
        getColumns();
        requestData();
    }
    /**
     * Handles both the back button and the share button; share does nothing when no column was
     * passed.
     */
    @Event({R.id.back,R.id.ll_share})
    private void onClickBack(View view){
        if(view.getId()==R.id.back){

            finish();
        }else if(column!=null){
            Content shareContent = new Content();
            shareContent.setTitle(column.getColumnName());//标题
            shareContent.setImgUrl(column.getImageUrl());//图片
            shareContent.setShareUrl(shareURL);//分享链接
             OpenHandler.openShareDialog(this,shareContent,0);
        }
    }
    /**
     * 获取子栏目
     */
    private void getColumns() {
        // Loads the child columns of the current column; it runs from init and again on every
        // refresh.
        Api.listChannelByParentId(column.getColumnId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The old list is cleared before the new one is assigned, so if parsing
                    // throws, the grid is left bound to that emptied list and the notify in the
                    // catch block shows it empty.
                    colAdapter.clearList();
                    columns = JsonParser.listChannelByParentId(result,ConfigKeep.getNodeCode());
                    if(columns!=null&&columns.size()>0){
                        column_grid.setVisibility(View.VISIBLE);
                        // The column count is capped at four. For example, six children give four
                        // columns in two rows, while two children give two columns spanning the
                        // width.
                        if(columns.size()>= 4){
                            column_grid.setNumColumns(4);
                        }else{
                            column_grid.setNumColumns(columns.size());
                        }

                    }else{
                        column_grid.setVisibility(View.GONE);
                    }
                    colAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    colAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }

            // Errors and cancellation leave the grid unchanged; onFinished still stops the refresh
            // spinner.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The layout may already be gone when the callback arrives, so the spinner is only
                // stopped while it still exists.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // CallbackHandle receives the refresh layout, list and page cursor; the overriding
        // onSuccess calls super first, then parses the list.
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // Only the first page carries the banner items and the share link. Later pages
                    // skip this block and only append to the list.
                    if (page.isFirstPage()) {
                        List<Content> conentListForTop = JsonParser.getColumnHomePageDataForTop(result);
                        //获取分享地址
                        shareURL = JsonParser.filterData(result).getString("shareURL");
                        if(conentListForTop!=null&&conentListForTop.size()>0){
                            holder.setup(conentListForTop);
                            headerView.setVisibility(View.VISIBLE);
                        }else{
                            headerView.setVisibility(View.GONE);
                        }
                        recyclerView.setHeaderView(topView);//添加轮播图
                        // Clearing after the header is set and before appending makes a refresh
                        // replace the list instead of adding the first page a second time.
                        adapter.clear();
                    }
                    List<Content> contentList = JsonParser.getColumnHomePageData(result);
                    adapter.addContents(contentList);
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Hands this page's items to the list once they are added; skipped if the
                        // view is gone.
                        recyclerView.notifyMoreFinish(contentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //加载顶部轮播+普通列表显示
        Api.getColumnHomePageData(column.getColumnId(), page, callback);
    }

    /**
     * 子栏目适配器
     */
    class ColumnAdapter extends BaseAdapter implements ImageLoaderInterface {

        @Override
        public int getCount() {
            // A null list reports zero cells rather than failing.
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }
        public void clearList(){
            if(columns!=null){
                columns.clear();
            }
        }
        @Override
        public Object getItem(int position) {
            if (columns == null) {
                return null;
            }
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the cells have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoder hoder;
            // A new cell is inflated and its views are cached in the tag; recycled cells reuse
            // that holder, so the view lookups run once per cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_weibolist, null);
                hoder = new ViewHoder();
                hoder.column_img=(ImageView) convertView.findViewById(R.id.iv_compereitem_icon);
                hoder.column_name = (TextView) convertView.findViewById(R.id.tv_compereitem_name);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            ColumnBean sColumn = columns.get(position);
            if(sColumn!=null){
                hoder.column_name.setText(sColumn.getColumnName());
                imageLoader.displayImage(sColumn.getImageUrl(),hoder.column_img,options);

            }
            return convertView;
        }

        class ViewHoder{
            private  ImageView column_img;
            private TextView column_name;

        }
    }

       //列表点击
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Items the adapter cannot resolve are ignored.
            Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }
    };

    //下一页
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The cursor moves forward before the request, so requestData fetches the next page,
            // which isFirstPage then reports as not first.
            page.nextPage();
            requestData();
        }
    };

    //刷新
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting the cursor makes the next response count as a first page: the banner and
            // share link are reloaded and the list is cleared.
            page.setFirstPage();
            getColumns();//刷新栏目
            requestData();
        }
    };

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Reads the shared columns list at the tapped position and opens that child
                 // column.
                 ColumnBean sColumnDto = columns.get(position);
                if (sColumnDto != null) {
                    OpenHandler.openMultipleContent(MultipleColumnListActivity.this, sColumnDto);
                }
        }
    }



}
