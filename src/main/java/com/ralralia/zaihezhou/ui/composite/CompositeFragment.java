/*
 * Builds the home screen that shows weather and a search bar at the top, with a tab strip above a
 * ViewPager of news columns below them. onViewCreated wires everything up: the weather request,
 * theming in init, the event listeners, and the first fetch of the subscribed column list. The
 * shared columns list is refilled by getSubscribeColumnData and handed to ColumnPagerAdapter. The
 * page listener, the EventBus handler, the subscribe button and resumeCTSFloatView all look up the
 * current column by its pager position in that list. Every later refresh goes through
 * getSubscribeColumnData, whether it comes from EventBus, a login-state change or the reload
 * button.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.ColumnEventMessageBean;
import com.ralralia.zaihezhou.bean.NetColumnDataBean;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.basic.MainActivity;
import com.ralralia.zaihezhou.ui.composite.adapter.ColumnPagerAdapter;
import com.ralralia.zaihezhou.ui.cts.CTSFloatManager;
import com.ralralia.zaihezhou.ui.search.activity.SearchActivity;
import com.ralralia.zaihezhou.view.ImageTextSlidingTabLayout;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.listener.WeatherListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_composite)
public class CompositeFragment extends BaseFragment {

    public static final String TAG = "CompositeFragment";

    @ViewInject(R.id.tv_weather_status)  //天气的状态
    private TextView tvWeatherStatus;
    @ViewInject(R.id.tv_temperature)  //温度
    private TextView tvTemperature;
    @ViewInject(R.id.iv_weather)  //天气的图片
    private ImageView ivWeather;
    @ViewInject(R.id.btn_reload)
    private TextView reload;        //重新加载

    @ViewInject(R.id.column_tab_layout)
    private ImageTextSlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.ll_weather)
    private LinearLayout llWeather;
    @ViewInject(R.id.top_layout)
    private LinearLayout ll_top_layout;
    @ViewInject(R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(R.id.iv_top_bg)
    private ImageView iv_top_bg;
    @ViewInject(R.id.float_view)
    private View float_view;

    /**
     * Filled in place by getSubscribeColumnData with clear() and addAll(), so this field always
     * points at the same list object. Index i here is meant to match pager page i.
     */
    private List<ColumnBean> columns = new ArrayList<>();//网络返回的数据放到这里(推荐,以及订阅的数据)
    private List<ColumnBean> localList = new ArrayList<>();
    private ColumnPagerAdapter columnPagerAdapter;
    @ViewInject(R.id.top_logo)
    private ImageView topLogo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The weather is only requested when the host is MainActivity, and only a non-null result
        // changes the views. The icon resource name is the prefix plus weather.getCode1(). The
        // "shinyv" prefix is used only when a custom theme has a non-empty top picture URL; in
        // every other case "gw" is used.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getWeather(new WeatherListener() {
                @Override
                public void onGetWeatherByCode(Weather weather) {
                    if (weather != null) {
                        if (AppThemeManager.getInstance().isCustomTheme()) {
                            if (!TextUtils.isEmpty(AppThemeManager.getInstance().getAppTheme().getTopPictureUrl())) {
                                ivWeather.setImageResource(getContext().getResources().getIdentifier("shinyv" + weather.getCode1(), "mipmap", "com.ralralia.zaihezhou"));
                            } else {
                                ivWeather.setImageResource(getContext().getResources().getIdentifier("gw" + weather.getCode1(), "mipmap", "com.ralralia.zaihezhou"));
                            }
                        } else {
                            ivWeather.setImageResource(getContext().getResources().getIdentifier("gw" + weather.getCode1(), "mipmap", "com.ralralia.zaihezhou"));
                        }
                        tvWeatherStatus.setText(weather.getNow_text());
                        tvTemperature.setText(weather.getNow_temp() + "℃");
                    }
                }
            });
        }

        llWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJWeatherProviderImplWrap.getInstance().launchWeather(context, "CHGX030201");
            }
        });

        // init must run before getSubscribeColumnData, because the success callback uses
        // columnPagerAdapter, which init creates.
        init();
        eventBuse();
        getLocalColumnData();
        getSubscribeColumnData();

        // onViewCreated can run again for the same fragment instance when its view is rebuilt. The
        // isRegistered check stops a second register() call. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GrayUitls.setGray(topLogo);
        // In the grey theme, the tab indicator and the selected tab text both switch to
        // base_title_color.
        if (GrayUitls.isThemeGrey()) {
            tabLayout.setIndicatorColor(getResources().getColor(R.color.base_title_color));
            tabLayout.setTextSelectColor(context.getResources().getColor(R.color.base_title_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the status-bar styling is applied again whenever
        // this screen comes back. The top layout is used as the title bar, with dark status bar
        // text.
        initImmersionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    /**
     * 初始化控件
     */
    private void init() {
        // The text colours and the search background only change when a custom theme also has a
        // non-empty top picture URL. Glide is asked to load the URL in either case, and the loaded
        // bitmap becomes the top layout's background.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            if (!TextUtils.isEmpty(topPictureUrl)) {
                tvWeatherStatus.setTextColor(getResources().getColor(R.color.white));
                tvTemperature.setTextColor(getResources().getColor(R.color.white));
                ll_search.setBackgroundResource(R.drawable.shape_r20_white);
            }
            Glide.with(context)
                    .asBitmap()
                    .load(topPictureUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable bd = new BitmapDrawable(resource);
                            ll_top_layout.setBackground(bd);
                        }
                    });
        } else {
            ll_top_layout.setBackgroundColor(getContext().getResources().getColor(R.color.tjbase_white));
        }

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        // The adapter starts out with no columns. Tabs appear only after a successful
        // getSubscribeColumnData.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(),context);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check skips positions that have no column yet, for example before the
                // first fetch. The float view is shown only on the column whose id is
                // LOCAL_COLUMN_CTS_ID; on every other column it is hidden.
                if (columns != null && columns.size() > position) {
                    ColumnBean columnBean = columns.get(position);
                    if (columnBean.getColumnId() == ColumnBean.LOCAL_COLUMN_CTS_ID){
                        CTSFloatManager.getInstance().showCTSFloatView(float_view);
                    }else {
                        CTSFloatManager.getInstance().hideCTSFloatView();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Handles only ColumnEventMessageBean messages, on the main thread. Code 1001 re-fetches the
     * columns. Code 1002 jumps to the given column, found with indexOf, which depends on how
     * ColumnBean defines equals. Code 1003 jumps to the column named "推荐".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event != null) {
            if (event instanceof ColumnEventMessageBean) {
                if (event.getCode() == 1001) {
                    //处理订阅更新数据
                    getSubscribeColumnData();
                } else if (event.getCode() == 1002) {
                    //回到原来浏览的位置
                    ColumnBean columnBean = ((ColumnEventMessageBean) event).getColumnBean();
                    if (columnBean != null) {
                        columns.contains(columnBean);
                        int index = columns.indexOf(columnBean);
                        viewPager.setCurrentItem(index); //跳转到当前栏目
                    }
                } else if (event.getCode() == 1003) {
                    //跳转到推荐
                    int index = 0;
                    if (columns != null && columns.size() > 0) {
                        for (int i = 0; i < columns.size(); i++) {
                            ColumnBean data = columns.get(i);
                            if ("推荐".equals(data.getColumnName())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    viewPager.setCurrentItem(index); //跳转到推荐栏目
                }
            }
        }
    }

    private void eventBuse() {
        // The observer is bound to the view's lifecycle, so it is dropped when the view is
        // destroyed. The column list is re-fetched only after a successful login or a logout; any
        // other login state is ignored.
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(getViewLifecycleOwner(), new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent msg) {
                if (msg != null) {
                    if (msg.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || msg.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        getSubscribeColumnData();
                    }
                }
            }
        });
    }

    private void getLocalColumnData(){
    }

    /**
     * 点击重新加载
     *
     * @param view
     */
    @Event(value = {R.id.btn_reload})
    private void onClickReload(View view) {
        getSubscribeColumnData();
    }

    /**
     * 点击订阅
     *
     * @param view
     */
    @Event(R.id.btn_sub)
    private void onClickSub(View view) {
        // With no columns there is no current column to send, so the button does nothing.
        // Otherwise the column on the current page is passed to ColumnEditActivity as
        // "selectColumn".
        if (columns == null || columns.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, ColumnEditActivity.class);
        intent.putExtra("selectColumn", columns.get(viewPager.getCurrentItem()));
        startActivity(intent);
    }

    /**
     * The reload button is hidden before each request and shown again on a server failure (suc !=
     * 1) or a network error. On failure, the previous columns stay in place. The toast shows the
     * server message, or "获取栏目失败" when that message is empty.
     */
    private void getSubscribeColumnData() {
        reload.setVisibility(View.GONE);
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.getSuc() == 1) {
                    NetColumnDataBean subscribeColumnData = JsonParser.getSubscribeColumnData(result);
                    columns.clear();
                    columns.addAll(subscribeColumnData.getNetSubscribeColumnList());
                    // After the adapter gets the new list and is notified, the tab layout is bound
                    // to the pager again so the tab strip is rebuilt from the changed column list.
                    columnPagerAdapter.setTabColumns(columns);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    reload.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(TextUtils.isEmpty(r.getMsg()) ? "获取栏目失败" : r.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(ll_top_layout).statusBarDarkFont(true).init();
    }

    public void hideCTSFloatView(){
       CTSFloatManager.getInstance().hideCTSFloatView();
    }

    /**
     * Shows the float view again only when the page now showing is the CTS column. Unlike
     * onPageSelected, it never hides the view.
     */
    public void resumeCTSFloatView() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (columns != null && columns.size() > currentItem) {
                ColumnBean columnBean = columns.get(currentItem);
                if (columnBean.getColumnId() == ColumnBean.LOCAL_COLUMN_CTS_ID){
                   CTSFloatManager.getInstance().showCTSFloatView(float_view);
                }
            }
        }
    }

}
