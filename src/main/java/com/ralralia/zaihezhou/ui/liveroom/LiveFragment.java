/*
 * Shows a paged list of live rooms under a row of filter tags. onCreateView finds the tag row and
 * refresh view, sets up the room adapter and refresh listeners, shows a loading state and requests
 * the tag list. When that request finishes, the first page of rooms is loaded. loadDate fetches
 * one page for the current publishFlag, page and selectedTags. It replaces mList on the first page
 * and appends on later ones. Pull-to-refresh and choosing a different tag both go back to the
 * first page, while load-more moves forward. The page cursor, mList and the tag fields are shared
 * by all of these callbacks.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRainbowListAdapter;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveTagsAdapter;
import com.ralralia.zaihezhou.view.HorizontalListView;
import com.ralralia.zaihezhou.view.ItemDivider;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LiveFragment extends BaseFragment {

    private String nodeCode;
    private Activity mActivity;
    private SmartRefreshView mRefreshLayout;
    private ItemDivider itemDivider;
    /**
     * Sent with every room request; nothing here changes it from 1.
     */
    private int publishFlag = 1;

    /**
     * Shared paging cursor. It is reset to the first page on refresh or tag change, advanced on
     * load-more, and rolled back when a later page fails.
     */
    private Page page = new Page();
    /**
     * Backing list of the room adapter. It is always changed in place, so the adapter keeps seeing
     * the same object.
     */
    private List<RainbowBean> mList = new ArrayList<>();
    private LiveRainbowListAdapter liveRainbowListAdapter;
    private HorizontalListView tagsListView;
    private LiveTagsAdapter adapter;
    private List<Content> tags;
    /**
     * selectedTags is the tag title sent with requests, where empty means no filter. LastTags
     * holds the filter of the last load started by a tag tap, so tapping the same tag again does
     * not reload.
     */
    private String selectedTags = "";
    private String LastTags = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    public static LiveFragment newInstance(String nodeCode, String publishFlag) {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    public LiveFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private void findview() {
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        // The adapter is attached before any data arrives; loadDate later fills mList and notifies
        // it.
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        liveRainbowListAdapter = new LiveRainbowListAdapter(context, mList);
        mRefreshLayout.setAdapter(liveRainbowListAdapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from the first page, so onSuccess replaces the list instead
                // of appending to it.
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The cursor moves forward before the request. If that request fails, onError
                // calls rollBackPage on it.
                page.nextPage();
                loadDate();
            }
        });

    }

    private void getTags() {
        try {
            adapter = new LiveTagsAdapter();
            tagsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index into tags, which includes the inserted 全部 entry at 0, so
                    // they match the adapter's rows.
                    Content tag = tags.get(position);
                    if (tag != null) {
                        selectedTags = tag.getTitle();
                        // The first entry is the inserted 全部 tag, so choosing it clears the filter
                        // instead of sending its title.
                        if (position == 0) {
                            selectedTags = "";
                        }
                        adapter.setSelectedPositon(position);
                        adapter.notifyDataSetChanged();
                        //如果当前选中的tag和上次选中的tag不相同，就重新请求数据
                        if (!LastTags.equals(selectedTags)) {
                            // Example: LastTags is "" and the user taps tag A. selectedTags
                            // becomes A, which differs from LastTags, so the page resets, the list
                            // reloads and LastTags becomes A. Tapping A again changes nothing.
                            page.setFirstPage();

                            mRefreshLayout.showLoading();
                            loadDate();
                            LastTags = selectedTags;
                        }
                    }
                }
            });
            //设置数据源
            tagsListView.setAdapter(adapter);
            // Tags are requested before rooms. The first room load runs from onFinished, so it
            // happens once whether this request succeeds or fails.
            Api.listLiveroomTags(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    tags = JsonParser.listLiveroomTags(result);
                    // The 全部 entry is added only when at least one tag came back. With none, the
                    // tag row is hidden and the list instead gets 12 px of top padding.
                    if (null != tags && tags.size() > 0) {
                        Content tag = new Content();
                        tag.setTitle("全部");
                        tags.add(0, tag);
                        tagsListView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setPadding(0,0,0,0);
                    } else {
                        tagsListView.setVisibility(View.GONE);
                        mRefreshLayout.setPadding(0,12,0,0);
                    }
                    adapter.setList(tags);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    mRefreshLayout.showLoading();
                    loadDate();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadDate() {
        try {
            // The tag filter is selectedTags, which is empty until a tag other than the first is
            // chosen.
            Api.listLiveroomsByTags(publishFlag, page,selectedTags, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<RainbowBean> list = JsonParser.listRainbowLiveRoom(result, "直播");
                    // First page: clear the no-more-data state so load-more works again, then
                    // replace the rows. An empty first page empties the list and shows the no-data
                    // view.
                    if (page.isFirstPage()) {
                        mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                        if (list == null || list.size() == 0) {
                            mList.clear();
                            if (mRefreshLayout != null) mRefreshLayout.showNoData();
                        } else {
                            mRefreshLayout.hideLoading();
                            mList.clear();
                            mList.addAll(list);
                        }
                    } else {
                        // Later page: an empty result marks the end of data so load-more stops;
                        // otherwise the rows are appended.
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mList.addAll(list);
                        }
                    }
                    // The adapter is notified on every success, including when the list was only
                    // cleared.
                    liveRainbowListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed first page shows the network error view. A failed later page calls
                    // rollBackPage on the cursor that onLoadMore advanced.
                    if (page.isFirstPage()) {
                        mRefreshLayout.showNetError();
                    } else {
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                    // Runs after every outcome and ends the refresh or load-more state, passing
                    // mList so the helper can see the current rows.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                }


            });


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_main_live_resh, null);
        tagsListView = view.findViewById(R.id.tags_listview);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_view);
        // findview must run before getTags, because the tag request's onFinished calls loadDate,
        // which uses the room adapter and refresh view.
        findview();
        initview();
        // The loading state stays until the first room page or an error arrives.
        mRefreshLayout.showLoading();
        getTags();
        return view;
    }

    private void initview() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
