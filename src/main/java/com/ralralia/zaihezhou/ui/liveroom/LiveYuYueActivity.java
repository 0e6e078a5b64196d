/*
 * Shows a two-tab list of live rooms that can be booked for a reminder, next to the user's own
 * bookings. The booking tab pages through rooms fetched from the server and merges each one with
 * the bookings stored in the local database, so its button shows booked or expired. The second tab
 * lists only the stored bookings, with each state worked out again against the current time.
 * Tapping the book button schedules an exact alarm that starts LiveAlarmService at the room's
 * start time and then saves the booking, so later loads of either tab see it. The shared page
 * object, the database snapshot list and the selected tab name tie the refresh, load-more and tab
 * callbacks together.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.db.LiveYuYueDao;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveYuYueBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 直播预约列表
 */
public class LiveYuYueActivity extends JBaseActivity {

    public static final String LIVE_YUYUE = "直播预约";
    public static final String LIVE_MYYUYUE = "我的预约";
    private SegmentTabLayout segmentTabLayout;
    private WrapToolbar mWrapToolbar;
    /**
     * Holds one of the two tab titles; the refresh callback compares against it to choose a
     * loader, so it must always equal an entry of titleData.
     */
    private String currentSelect = LIVE_YUYUE;//当前选中
    private String[] titleData = {LIVE_YUYUE, LIVE_MYYUYUE};
    private SmartRefreshView mSrvList;
    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Passed unchanged to the room-list request together with selectedTags; nothing in this class
     * changes either value.
     */
    private int publishFlag = 1;
    /**
     * Paging state shared by refresh, load-more and the tab switch; consolidateData reads
     * isFirstPage to decide whether a result replaces the list or is appended to it.
     */
    private Page page = new Page();
    private String selectedTags = ""; //选中的标签
    private LiveYuYueDao liveYuYueDao;
    /**
     * Snapshot of stored bookings, refilled by loadData before each request; getYuYueListData
     * matches incoming rooms against it by live id.
     */
    List<LiveYuYueBean> liveYuYueBeanListDb = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjapp_activity_live_yuyue;
    }

    @Override
    protected void initEventAndData() {
        liveYuYueDao = new LiveYuYueDao();
        segmentTabLayout = findViewById(R.id.stl);
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mWrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                //预约规则
                Intent intent = new Intent(LiveYuYueActivity.this, LiveYuYueRuleActivity.class);
                startActivity(intent);
            }
        });
        mSrvList = findViewById(R.id.srv_list);
        segmentTabLayout.setTabData(titleData);
        baseBinderAdapter = new BaseBinderAdapter();

        baseBinderAdapter.addItemBinder(LiveYuYueBean.class, new LiveYuYueBinder());
        mSrvList.setAdapter(baseBinderAdapter);
        mSrvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh reloads whichever tab is showing; the booking tab first resets to the
        // first page so that the result replaces the list.
        mSrvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(LIVE_YUYUE.equals(currentSelect)) {
                    page.setFirstPage();
                    loadData();
                }else if(LIVE_MYYUYUE.equals(currentSelect)) {
                    loadMyData();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This callback does not check the tab; it relies on the tab listener turning
                // load-more off on the bookings tab, so here it advances the shared page and
                // appends.
                page.nextPage();
                loadData();
            }
        });

        // The first load fills the booking tab, matching the initial value of currentSelect.
        loadData();
        baseBinderAdapter.addChildClickViewIds(R.id.tv_yuyue);
        baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_yuyue) {
                    Object obj = adapter.getData().get(position);
                    if (obj instanceof LiveYuYueBean) {
                        LiveYuYueBean liveYuYueBean = (LiveYuYueBean) obj;
                        // States are 0 = not booked, 1 = booked, 2 = start time already passed;
                        // states 1 and 2 block booking.
                        int state = liveYuYueBean.getYuYueState();
                        if(state == 1) {
                            ToastUtils.showToast("您已预约");
                            return;
                        }
                        if(state == 2) {
                            ToastUtils.showToast("直播已过期");
                            return;
                        }
                        // An empty start time makes the tap do nothing at all: no alarm, no toast
                        // and no stored booking.
                        String startTime = liveYuYueBean.getStartTime();
                        if(!TextUtils.isEmpty(startTime)) {
                            try {
                                //时间对象
                                Calendar calendar = Utils.str2Calendar(startTime);
                                AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(ALARM_SERVICE);
                                Intent intent = new Intent(mContext,LiveAlarmService.class);
                                intent.putExtra("extra_live_id", liveYuYueBean.getLiveId());
                                intent.putExtra("extra_live_title", liveYuYueBean.getTitle());
                                intent.putExtra("extra_live_image", liveYuYueBean.getImgUrl());
                                // The request code is the current time cast to int, so each
                                // booking gets its own PendingIntent and does not replace an
                                // earlier one that differs only in extras. Android 12 and later
                                // require a mutability flag.
                                PendingIntent pendingIntent = PendingIntent.getService(mContext, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                startAlarm(alarmManager, calendar, pendingIntent);
                                ToastUtils.showToast("预约成功");
                                // Marking the bean as booked and setting it back at its position
                                // rebinds that row, so the button switches to the booked text
                                // without a reload.
                                liveYuYueBean.setYuYueState(1);
                                baseBinderAdapter.setData(position, liveYuYueBean);
                            }catch(ParseException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("预约失败");
                                return;
                            }
                            // The record is stored only after the start time was parsed and the
                            // alarm scheduled above.
                            try {
                                // A database failure here is only logged; the alarm stays
                                // scheduled and the row shows booked, but the next reload will not
                                // find this booking in storage.
                                liveYuYueDao.addLiveYuYue(liveYuYueBean);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Object object = adapter.getData().get(position);
                if (object instanceof LiveYuYueBean ) {
                    LiveYuYueBean bean = (LiveYuYueBean) object;
                    // Opens the room with its live id passed both as roomId and as countID, along
                    // with its title.
                    Intent intent = new Intent(mContext, LiveRoomTemplate2Activity.class);
                    intent.putExtra("roomId", bean.getLiveId());
                    intent.putExtra("countID",bean.getLiveId());
                    intent.putExtra("title",bean.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes titleData, the same array given to the tab layout, so 0 is
                // the booking tab and 1 the bookings tab.
                currentSelect = titleData[position];
                if(LIVE_YUYUE.equals(currentSelect)) {
                    mSrvList.setLoadMoreEnabled(true);
                    page.setFirstPage();
                    loadData();
                }else if(LIVE_MYYUYUE.equals(currentSelect)) {
                    // Stored bookings are not paged, so load-more is turned off here and turned
                    // back on when the user returns to the booking tab.
                    mSrvList.setLoadMoreEnabled(false);
                    loadMyData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 启动闹钟
     */
    private void startAlarm(AlarmManager alarmManager, Calendar calendar, PendingIntent pendingIntent) {
        // Uses the most exact alarm call each platform level offers: from API 23
        // setExactAndAllowWhileIdle also fires in Doze, and from API 19 setExact avoids the
        // batching that the inexact calls get.
        if(Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if(Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1L, pendingIntent);
        }

    }

    /**
     * Refreshes the database snapshot before fetching rooms, so new bookings show as booked. If
     * queryAll throws, the snapshot keeps its earlier contents, because clear runs only after a
     * successful query, and the rooms are still fetched.
     */
    private void loadData() {
        if(liveYuYueDao != null) {
            try {
                List<LiveYuYueBean> liveYuYueBeanList = liveYuYueDao.queryAll();
                liveYuYueBeanListDb.clear();
                if(liveYuYueBeanList != null && liveYuYueBeanList.size() > 0) {
                    liveYuYueBeanListDb.addAll(liveYuYueBeanList);
                }
                consolidateData();
            } catch (DbException e) {
                e.printStackTrace();
                consolidateData();
            }
        }
    }

    /**
     * Requests one page of rooms using the shared page and merges the result with the snapshot
     * through getYuYueListData.
     */
    private void consolidateData() {
        try {
            Api.listLiveroomsByTags(publishFlag,page,selectedTags, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    List<RainbowBean> liveRoomBeansList = JsonParser.listRainbowLiveRoom(result,"直播");
                    // The first page replaces the list and later pages append to it. A null or
                    // empty parsed result on the first page leaves the rows that were already on
                    // screen.
                    if (page.isFirstPage()) {
                        if (liveRoomBeansList != null && liveRoomBeansList.size() > 0) {
                            List<LiveYuYueBean> liveYuYueBeans = getYuYueListData(liveRoomBeansList);
                            baseBinderAdapter.setList(liveYuYueBeans);
                        }
                    } else {
                        if (liveRoomBeansList != null && liveRoomBeansList.size() > 0) {
                            List<LiveYuYueBean> liveYuYueBeans = getYuYueListData(liveRoomBeansList);
                            baseBinderAdapter.addData(liveYuYueBeans);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mSrvList.showNetError();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after both success and error, so the refresh or load-more indicator is
                    // finished either way, given the rows now in the adapter.
                    SmartRefreshHelp.finishRefresh(mSrvList, baseBinderAdapter.getData());
                }
            });
        } catch (Throwable throwable) {
            // Anything thrown while starting the request is only logged.
            throwable.printStackTrace();
        }

    }

    /**
     * Lists only stored bookings and recomputes each state against the current time. For example,
     * a booking that started an hour ago becomes 2 (expired), and one starting tomorrow becomes 1
     * (booked).
     */
    private void loadMyData() {
        try {
        	List<LiveYuYueBean> list = liveYuYueDao.queryAll();
        	// With no stored bookings the list is emptied.
        	if(list != null && list.size() > 0) {
        		for(int i = 0 ; i < list.size() ; i++) {
        			LiveYuYueBean liveYuYueBean = list.get(i);
        			String startTime = liveYuYueBean.getStartTime();
        			try {
        				Calendar calendar = Utils.str2Calendar(startTime);
        				Calendar temp = Calendar.getInstance();
        				Date date = new Date();
        				temp.setTime(date);
        				if(calendar.before(temp)) {
        					liveYuYueBean.setYuYueState(2);
        				}else {
        					liveYuYueBean.setYuYueState(1);
        				}
        			} catch (ParseException e) {
        				// A start time that cannot be parsed keeps whatever state was stored with
        				// the booking.
        				e.printStackTrace();
        			}
        		}
        		baseBinderAdapter.setList(list);
        	}else {
        		baseBinderAdapter.setList(new ArrayList<LiveYuYueBean>());
        	}
        	mSrvList.finishRefresh();
        } catch (DbException e) {
            e.printStackTrace();
            // A database error also shows an empty list and still ends the refresh.
            baseBinderAdapter.setList(new ArrayList<LiveYuYueBean>());
            mSrvList.finishRefresh();
        }
    }

    /**
     * Turns server rooms into list rows. Only RainbowLiveBean items whose state is the string "1"
     * are kept; nulls, other bean types and other states are skipped.
     */
    private List<LiveYuYueBean> getYuYueListData(List<RainbowBean> liveRoomBeansList) {
        List<LiveYuYueBean> liveYuYueBeans = new ArrayList<>();
        for (int i = 0 ; i < liveRoomBeansList.size() ; i++) {
            RainbowBean bean = liveRoomBeansList.get(i);
            if (bean != null && bean instanceof RainbowLiveBean) {
                RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) bean;
                String state = rainbowLiveBean.getState();
                if(!"1".equals(state)) {
                    continue;
                }
                LiveYuYueBean liveYuYueBean = new LiveYuYueBean();
                liveYuYueBean.setLiveId(bean.getId());
                liveYuYueBean.setTitle(bean.getTitle());
                List<String> imgList = bean.getImgList();
                // Only the first image becomes the row picture; when there are no images the URL
                // stays unset.
                if(imgList != null && imgList.size() > 0) {
                    String url = imgList.get(0);
                    liveYuYueBean.setImgUrl(url);
                }
                String startTime = rainbowLiveBean.getStartTime();
                liveYuYueBean.setStartTime(startTime);
                // With an empty snapshot every row gets state 0 (not booked). With a non-empty
                // snapshot, a room that matches a stored live id gets 2 or 1 from the time check,
                // while an unmatched room gets no state here and keeps the bean's initial value.
                if(liveYuYueBeanListDb != null && liveYuYueBeanListDb.size() > 0) {
                    for(int j = 0 ; j < liveYuYueBeanListDb.size() ; j++) {
                        LiveYuYueBean liveYuYueBeanTemp = liveYuYueBeanListDb.get(j);
                        if(liveYuYueBeanTemp != null) {
                            long id = liveYuYueBeanTemp.getLiveId();
                            // If several stored bookings share this id, the last one in the
                            // snapshot sets the state.
                            if(bean.getId() == id) {
                                // The stored start time decides the state, not the start time just
                                // received from the server.
                                String time = liveYuYueBeanTemp.getStartTime();
                                try {
                                    Calendar calendar = Utils.str2Calendar(time);
                                    Calendar temp = Calendar.getInstance();
                                    Date date = new Date();
                                    temp.setTime(date);
                                    if(calendar.before(temp)) { //直播时间小于当前时间，表示已过期
                                        liveYuYueBean.setYuYueState(2);
                                    }else {
                                        liveYuYueBean.setYuYueState(1);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }else {
                    liveYuYueBean.setYuYueState(0);
                }

                liveYuYueBeans.add(liveYuYueBean);
            }
        }
        return liveYuYueBeans;
    }

}
