/*
 * Shows a two-column, paged list of entries for one activity, with a nickname search and voting. A
 * caller starts the screen through newInstance, which packs the activity id, sort key, title,
 * dates and rule into extras. initEventAndData reads those extras back, binds the views and wires
 * the listeners, then creates the Page and loads the first page. Every refresh, load-more and
 * search goes through loadData. It parses the response into huodongJoinListObj and hands it to
 * setContentData, which either replaces or appends adapter rows depending on whether page is on
 * its first page. A vote on a row posts to the server and, on success, bumps that row's count in
 * place.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ClearEditText;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.HuodongJoinListObj;
import com.tj.tjhuodong.binder.HuoDongVoteListAdapter;
import com.tj.tjhuodong.http.HuodongApi;

import java.text.ParseException;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongWorkListActivity extends JBaseActivity {
    private AppBarLayout mAppBar;
    private RelativeLayout mRlContainer;
    private ImageView mIvBg;
    private JTextView mTvTitle;
    private JTextView mTvVoteTime;
    private TextView mTvTotalNumber;
    private TextView mTvPlayerNumber;
    private TextView mTvVisitNumber;
    private TextView tvRule;
    private LinearLayout mLlListItem;
    private ClearEditText mEdtSearchContent;
    private TextView mTvSearch;
    private FrameLayout mFlRecyclerView;
    private RecyclerView mRvList;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared paging cursor. A refresh or a search resets it to the first page, a load-more
     * advances it, and a failed load rolls it back. setContentData reads it to choose between
     * replacing the rows and appending to them.
     */
    private Page page;
    private int activityId;
    private int sortByWhat;
    private String actTitle;
    private String startDate;
    private String endDate;
    private String voteRule;

    /**
     * Nickname filter sent with every list request; an empty string means no filter. Only the
     * keyboard search action sets it, and both the search label and emptying the field clear it.
     */
    private String searchNickName = "";
    /**
     * Holds the most recent parsed response and is overwritten on each successful load.
     */
    private HuodongJoinListObj huodongJoinListObj;
    private HuoDongVoteListAdapter huoDongVoteListAdapter;

    /**
     * The extra keys written here must match those read in initEventAndData; START_TIME and
     * END_TIME carry the two date strings.
     */
    public static void newInstance(Context context, int activityId, int sortByWhat, String actTitle, String startDate, String endDate, String voteRule) {
        Intent intent = new Intent(context, HuodongWorkListActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("SORT_BY_WHAT", sortByWhat);
        intent.putExtra("ACT_TITLE", actTitle);
        intent.putExtra("START_TIME", startDate);
        intent.putExtra("END_TIME", endDate);
        intent.putExtra("VOTE_RULE", voteRule);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_work_list;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // A missing id falls back to 0, which makes loadData send no request at all.
        activityId = intent.getIntExtra("ACTIVITY_ID", 0);
        sortByWhat = intent.getIntExtra("SORT_BY_WHAT", 0);
        actTitle = intent.getStringExtra("ACT_TITLE");
        startDate = intent.getStringExtra("START_TIME");
        endDate = intent.getStringExtra("END_TIME");
        voteRule = intent.getStringExtra("VOTE_RULE");
        mAppBar = findViewById(R.id.app_bar);
        mRlContainer = findViewById(R.id.rl_container);
        mIvBg = findViewById(R.id.iv_bg);
        mTvTitle = findViewById(R.id.tv_title);
        mTvVoteTime = findViewById(R.id.tv_vote_time);
        mTvTotalNumber = findViewById(R.id.tv_total_number);
        mTvPlayerNumber = findViewById(R.id.tv_player_number);
        mTvVisitNumber = findViewById(R.id.tv_visit_number);
        tvRule = findViewById(R.id.tv_rule);
        mLlListItem = findViewById(R.id.ll_list_item);
        mEdtSearchContent = findViewById(R.id.edt_search_content);
        mTvSearch = findViewById(R.id.tv_search);
        mFlRecyclerView = findViewById(R.id.fl_recycler_view);
        mRvList = findViewById(R.id.rv_list);
        smartRefreshLayout = findViewById(R.id.srl_refresh);
        mTvTitle.setText(actTitle);
        // Both dates are formatted before anything is set, so a half-formatted range never shows.
        // If either date fails to parse, the vote-time label keeps its layout text.
        try {
            String startString = Utils.strDate2Str(startDate);
            String endString = Utils.strDate2Str(endDate);
            mTvVoteTime.setText(startString + "--" + endString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search label empties the field and drops the filter, then reloads
                // from the first page.
                mEdtSearchContent.setText("");
                searchNickName = "";
                page.setFirstPage();
                loadData();
            }
        });
        //软件盘上工具栏的搜索
        mEdtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action applies a filter. The trimmed text becomes
                    // the nickname and paging restarts, so the results replace the rows instead of
                    // being appended to them.
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchNickName = mEdtSearchContent.getText().toString().trim();
                        page.setFirstPage();
                        loadData();
                        break;
                    default:
                        return false;
                }
                return false;
            }

        });
        //当搜索内容为空时，恢复列表
        mEdtSearchContent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable s) {
                // Deleting the field's text down to nothing drops the filter and reloads the
                // unfiltered first page.
                if (TextUtils.isEmpty(s.toString())) {
                    searchNickName = "";
                    page.setFirstPage();
                    loadData();
                }
            }
        });
        initEvent();
        initAdapter();
        // Page is created only after the listeners are set up. The initial load follows
        // immediately with page on its first page, so its result fills the list through setList.
        page = new Page();
        page.setFirstPage();
        loadData();
    }

    private void initAdapter() {
        // Two columns with every item spanning one, so positions 0 and 1 share the first row, 2
        // and 3 the second, and so on.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // The adapter starts with no data; rows arrive from setContentData.
        huoDongVoteListAdapter = new HuoDongVoteListAdapter(null);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(huoDongVoteListAdapter);
        //item
        huoDongVoteListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows that are ApplyFormListItem open the detail screen for that form within this
                // activity; other row types are ignored.
                Object object = adapter.getData().get(position);
                if (object instanceof ApplyFormListItem) {
                    ApplyFormListItem applyFormListItem = (ApplyFormListItem) object;
                    HuodongJoinItemDetail2Activity.launch(HuodongWorkListActivity.this, applyFormListItem.getApplyFormId(), activityId);
                }
            }
        });
        //投票按钮
        huoDongVoteListAdapter.addChildClickViewIds(R.id.tv_vote_btn);
        // Only the vote button registered just above is routed here. The tapped row's item and its
        // adapter position are passed on so the row can be redrawn after a successful vote.
        huoDongVoteListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getData().get(position);
                if (object instanceof ApplyFormListItem) {
                    ApplyFormListItem applyFormListItem = (ApplyFormListItem) object;
                    loadSingleVote(applyFormListItem, position);
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent with dark icons so the screen content draws beneath it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    private void initEvent() {
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands voteRule to the web box under the title 活动规则.
                TJWebProviderImplWrap.getInstance().launchWebBox(mContext, "活动规则", voteRule);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page, so setContentData replaces the list.
                // Load-more instead advances page before loading, so its result is appended.
                page.setFirstPage();
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    //获取信息
    private void loadData() {
        // With no activity id nothing is requested. Otherwise the soft keyboard is hidden and the
        // current filter, sort key, page number and page size are sent.
        if(activityId!=0){
            KeyboardUtils.hideSoftInput(this);
            HuodongApi.getHuodongJoinListData(searchNickName, activityId, sortByWhat, page.getPageNo(), page.getPageSize()
                    , new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // The JSONObject returned by filterData is re-serialised and
                                // mapped by Gson onto HuodongJoinListObj before the rows are
                                // applied.
                                JSONObject jsonData = BaseJsonParser.filterData(result);
                                Gson gson = new Gson();
                                huodongJoinListObj = gson.fromJson(jsonData.toString(), HuodongJoinListObj.class);
                                setContentData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Both a parse failure and a network error call rollBackPage,
                                // pairing with the nextPage call that a load-more makes before it
                                // requests.
                                if (page != null) {
                                    page.rollBackPage();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            if (page != null) {
                                page.rollBackPage();
                            }
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // Both spinners are stopped whatever the outcome, since this request
                            // may have been started by either a refresh or a load-more.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                    });
        }
    }

    //设置列表数据
    private void setContentData() {
        // A null list leaves the current rows untouched. On the first page the list replaces all
        // rows, so a new search or refresh drops older results. On later pages it is appended: if
        // page one gave 10 rows and page two gives 10, the grid shows 20.
        if (huodongJoinListObj.getApplyFormList() != null) { //初始化申请列表
            if (page.isFirstPage()) {
                if (null != huoDongVoteListAdapter) {
                    huoDongVoteListAdapter.setList(huodongJoinListObj.getApplyFormList());
                }
            } else {
                if (null != huoDongVoteListAdapter) {
                    huoDongVoteListAdapter.addData(huodongJoinListObj.getApplyFormList());
                }
            }
        }
    }

    //投票
    private void loadSingleVote(final ApplyFormListItem applyFormListItem, final int position) {
        if (null != applyFormListItem) {
            // The vote is sent with the logged-in user's id taken from the User singleton.
            int userId = User.getInstance().getUserId();
            HuodongApi.topApplyForm(applyFormListItem.getApplyFormId(), userId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result r = BaseJsonParser.getResult(result);
                    // On success the same item object is updated, for example from 12 supports to
                    // 13. setData then redraws the row at the position captured when the button
                    // was tapped. A refusal shows the server's message instead.
                    if (r.isSuccess()) {
                        ToastUtils.showToast("投票成功！");
                        if (huoDongVoteListAdapter != null) {
                            applyFormListItem.setSupportCount(applyFormListItem.getSupportCount() + 1);
                            huoDongVoteListAdapter.setData(position,applyFormListItem);
                        }
                    } else {
                        ToastUtils.showToast(r.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

}
