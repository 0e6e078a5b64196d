/*
 * Robolectric tests that drive the column screens of the home page, running against whatever
 * TestSupport.startServer brings up before each test. They cover the column tab pager, the
 * grouped-column sections, the column editing screen, the sub-column tags, the community web page
 * with its JavaScript bridge, and the subscribe grids. Most tests reach the column screen through
 * openHome. openHome starts a bare host, follows the intent it starts with next, and waits until
 * the pager holds the expected number of tabs. Row lookups first lay a RecyclerView out at a fixed
 * size, because its children exist only after layout. They then match a row by the text of one of
 * its TextViews. The shared User singleton is cleared before each test, and login fills it in
 * where a test needs a signed-in member.
 */
package com.ralralia.zaihezhou.ui.composite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.composite.adapter.ColumnPagerAdapter;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowActivity;
import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.news.NewsSecondListFragment;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeColumnsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clears the User singleton, so that a login from an earlier test does not carry into the
        // next one.
        User.getInstance().clearUserInfo();
    }

    /**
     * Marks the shared User as logged in, with a phone number built from the id: member 1 gets
     * 13800000001, which the community bridge test later looks for in the script it receives.
     */
    private static void login(int memberId) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setPhone("1380000000" + memberId);
        User.getInstance().setIsLogined(true);
    }

    /** xUtils drops a click that follows the previous one too closely */
    private static void click(View view) throws InterruptedException {
        // Thread.sleep passes real time on the test thread, so two calls of click are never closer
        // together than 400 ms.
        Thread.sleep(400);
        view.performClick();
    }

    private static Activity host() {
        // A bare AppCompatActivity taken through setup; it serves as a launch point whose started
        // intents shadowOf can read, or as a container for fragments.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent recorded as started by from, checks by class name that it targets
        // type, and builds that activity from the same intent so it receives the extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 全部栏目 (the banner's 查看更多) hosts the home column tabs */
    private static ColumnPagerAdapter openHome(Activity[] holder, int tabs) {
        // The holder array hands the opened activity back to the caller, since the return value is
        // the adapter.
        Activity home = host();
        TJAppProviderImplWrap.getInstance().jumpColumnTopActivity(home);
        holder[0] = next(home, HomeColumnRainbowActivity.class);
        ViewPager pager = holder[0].findViewById(R.id.column_view_pager);
        // Polled for up to 5000 ms, because the pager's tab count only reaches tabs some time
        // after the activity is set up.
        assertTrue(TestSupport.idleUntil(() -> pager.getAdapter().getCount() == tabs, 5000));
        return (ColumnPagerAdapter) pager.getAdapter();
    }

    /** Lays the screen out, so that a pager makes its current pages */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to exactly 1080 by 1920, whatever its children ask
        // for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static List<String> titles(ColumnPagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Collects every tab title in adapter order, so that a test can compare the whole tab row
        // with one list equality.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
        return titles;
    }

    private static List<View> rows(RecyclerView list) {
        // The list is laid out 4000 px tall so that many rows are bound at once; only bound
        // children are returned, so rows lying past 4000 px are missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Returns the first laid-out row whose view with id textId shows exactly text, or null when
     * none does. Rows without that id are skipped, and each call lays the list out again, so it
     * sees rows added since the last call.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (View row : rows(list)) {
            TextView tv = row.findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void tabsShowTheColumnsEachInTheFragmentOfItsType() {
        Activity[] home = new Activity[1];
        ColumnPagerAdapter adapter = openHome(home, 6);
        assertEquals(List.of("推荐", "要闻", "本地", "政企", "短视频", "看广西"), titles(adapter));
        // getItem is asked directly for tabs 0, 2 and 3, without the pager having shown those
        // pages.
        assertTrue(adapter.getItem(0) instanceof NewsRainbowPagingListFragment);
        assertTrue(adapter.getItem(2) instanceof NewsSecondListFragment);
        assertTrue(adapter.getItem(3) instanceof MultipleThreeColumnFragment);
    }

    @Test
    public void groupedColumnsKeepTheirParentWhenTheScreenIsRecreated() {
        Activity[] home = new Activity[1];
        Fragment grouped = openHome(home, 6).getItem(3);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, grouped, "grouped").commitNow();
        // Tab 3's fragment is moved into a fresh activity, which is then recreated; the 政务 section
        // showing up afterwards means the rebuilt fragment still loads its parent column's
        // sections.
        screen.recreate();
        // Looked up again by tag, because recreation replaces the activity and rebuilds its
        // fragments, so the old grouped reference no longer owns the view on screen.
        RecyclerView list = screen.get().getSupportFragmentManager().findFragmentByTag("grouped").getView()
                .findViewById(R.id.loadmore_recycler_view);
        assertTrue(TestSupport.idleUntil(() -> row(list, R.id.section_column_name, "政务") != null, 5000));
    }

    @Test
    public void editedColumnsAreSavedAndShownOnTheHomeTabs() throws Exception {
        // Saving the edit is expected to succeed only for a logged-in member; the guest case is
        // the next test.
        login(2);
        Activity[] home = new Activity[1];
        openHome(home, 6);
        click(home[0].findViewById(R.id.btn_sub));
        ColumnEditActivity edit = next(home[0], ColumnEditActivity.class);
        RecyclerView mine = edit.findViewById(R.id.rv_my_column);
        RecyclerView other = edit.findViewById(R.id.rv_other_column);
        // Waits until both lists are filled: six subscribed columns matching the six home tabs,
        // and 社区 among the other columns.
        assertTrue(TestSupport.idleUntil(() -> row(other, R.id.tv_name, "社区") != null && rows(mine).size() == 6, 5000));

        // The first tv_edit click enters edit mode, where tapping a row in mine moves it to other
        // and tapping a row in other moves it in; the second click below ends editing.
        click(edit.findViewById(R.id.tv_edit));
        // Lays mine out again so that its rows are bound before the clicks look for them.
        rows(mine);
        // This click must leave the row in place, which the final tab list confirms with 推荐 still
        // first.
        row(mine, R.id.tv_name, "推荐").performClick(); // 推荐 is fixed
        row(mine, R.id.tv_name, "要闻").performClick();
        row(other, R.id.tv_name, "社区").performClick();
        assertNotNull(row(other, R.id.tv_name, "要闻"));
        click(edit.findViewById(R.id.tv_edit));

        // Checked on the still-running home activity: the saved order drops 要闻 and appends 社区 at
        // the end, and tab 5 then holds the community fragment.
        ViewPager pager = home[0].findViewById(R.id.column_view_pager);
        ColumnPagerAdapter adapter = (ColumnPagerAdapter) pager.getAdapter();
        assertTrue(TestSupport.idleUntil(() -> titles(adapter).equals(List.of("推荐", "本地", "政企", "短视频", "看广西", "社区")), 5000));
        assertTrue(adapter.getItem(5) instanceof CommunityH5Fragment);
    }

    @Test
    public void savingColumnsAsAGuestShowsTheServersMessage() throws Exception {
        // No login here, since setUp cleared the user; the refusal reaches the user as a toast,
        // which the test checks by its text.
        Activity host = host();
        Intent intent = new Intent(host, ColumnEditActivity.class);
        ColumnEditActivity edit = Robolectric.buildActivity(ColumnEditActivity.class, intent).setup().get();
        RecyclerView mine = edit.findViewById(R.id.rv_my_column);
        assertTrue(TestSupport.idleUntil(() -> row(mine, R.id.tv_name, "要闻") != null, 5000));
        click(edit.findViewById(R.id.tv_edit));
        row(mine, R.id.tv_name, "要闻").performClick();
        click(edit.findViewById(R.id.tv_edit));
        assertTrue(TestSupport.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void zhengqiSectionsOpenSeriesColumnsAndTheirSubColumns() throws Exception {
        Activity[] home = new Activity[1];
        ColumnPagerAdapter adapter = openHome(home, 6);
        ViewPager pager = home[0].findViewById(R.id.column_view_pager);
        pager.setCurrentItem(3);
        layout(home[0]);
        // instantiateItem is used to reach the fragment at position 3, whose view the layout above
        // has produced.
        Fragment page = (Fragment) adapter.instantiateItem(pager, 3);
        RecyclerView sections = page.getView().findViewById(R.id.loadmore_recycler_view);
        assertTrue(TestSupport.idleUntil(() -> row(sections, R.id.section_column_name, "政务") != null, 5000));
        GridView grid = row(sections, R.id.section_column_name, "政务").findViewById(R.id.column_grid);
        // Clicks the first cell of the 政务 section's grid; a null view and id 0 are enough for the
        // listener, which opens the series list.
        grid.performItemClick(null, 0, 0);
        MultipleColumnListActivity series = next(home[0], MultipleColumnListActivity.class);
        assertEquals("政务发布", ((TextView) series.findViewById(R.id.title)).getText().toString());
        RecyclerView list = series.findViewById(R.id.loadmore_recycler_view);
        assertTrue(TestSupport.idleUntil(() -> row(list, R.id.tv_title, "政务服务“一网通办”上线") != null, 5000));

        // The second half opens the 政务 column directly, from a bean holding only id 41 and its
        // name, to check its grid of sub-columns.
        ColumnBean gov = new ColumnBean();
        gov.setColumnId(41);
        gov.setColumnName("政务");
        Activity host = host();
        OpenHandler.openMultipleColumn(host, gov);
        MultipleColumnListActivity govSeries = next(host, MultipleColumnListActivity.class);
        RecyclerView govList = govSeries.findViewById(R.id.loadmore_recycler_view);
        // The grid lies inside a list row, so the list is laid out again on each poll until that
        // row and its grid of two children exist.
        assertTrue(TestSupport.idleUntil(() -> {
            rows(govList);
            GridView children = govSeries.findViewById(R.id.column_grid);
            return children != null && children.getAdapter().getCount() == 2;
        }, 5000));
        ((GridView) govSeries.findViewById(R.id.column_grid)).performItemClick(null, 1, 1);
        MultipleContentListActivity contents = next(govSeries, MultipleContentListActivity.class);
        NewsRainbowPagingListFragment feed = (NewsRainbowPagingListFragment) contents.getSupportFragmentManager()
                .findFragmentById(R.id.column_fragment_container);
        // Polled rather than read once, because the feed's single item arrives after the activity
        // is set up.
        assertTrue(TestSupport.idleUntil(() -> feed.getViewListData().size() == 1, 5000));
        assertEquals("减税降费政策解读", ((RainbowBean) feed.getViewListData().get(0)).getTitle());
    }

    @Test
    public void subColumnTagsSwitchTheirPages() {
        Activity[] home = new Activity[1];
        ColumnPagerAdapter adapter = openHome(home, 6);
        ViewPager pager = home[0].findViewById(R.id.column_view_pager);
        pager.setCurrentItem(2);
        layout(home[0]);
        Fragment page = (Fragment) adapter.instantiateItem(pager, 2);
        assertTrue(TestSupport.idleUntil(() -> page.getView().findViewById(R.id.viewpager) != null, 5000));
        RecyclerView tags = page.getView().findViewById(R.id.recyclerview);
        ViewPager subPager = page.getView().findViewById(R.id.viewpager);
        // Tab 2 shows a row of tags above a sub-pager with two pages; tapping the 民生 tag must move
        // the sub-pager to position 1, whose title is also 民生.
        assertEquals(2, subPager.getAdapter().getCount());
        row(tags, R.id.tv_tag, "民生").performClick();
        assertEquals(1, subPager.getCurrentItem());
        assertEquals("民生", subPager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void communityPageGetsTheUserAndOpensNewPagesThroughItsBridge() throws Exception {
        login(1);
        User.getInstance().setUsername("张三");
        ColumnBean community = new ColumnBean();
        community.setColumnId(8);
        community.setColumnName("社区");
        community.setColumnType(4);
        Activity host = host();
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(((AppCompatActivity) host).getSupportFragmentManager(), host);
        List<ColumnBean> columns = new ArrayList<>();
        // Two empty beans pad the list so that the column built above is item 2.
        columns.add(new ColumnBean());
        columns.add(new ColumnBean());
        columns.add(community);
        adapter.setTabColumns(columns);
        Fragment fragment = adapter.getItem(2);
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The shadow records loaded URLs, evaluated scripts and registered JavaScript interfaces,
        // which is how the test reads what the page was given.
        ShadowWebView web = shadowOf((android.webkit.WebView) fragment.getView().findViewById(R.id.wv_web));
        assertEquals(host.getString(R.string.community_url), web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("java");
        // The object registered under the name java is called by reflection, in the way a page
        // script would call it.
        bridge.getClass().getMethod("getUserInfo").invoke(bridge);
        // A condition that is never true makes idleUntil just run the main looper for 100 ms,
        // giving the bridge time to post its reply.
        TestSupport.idleUntil(() -> false, 100);
        // The reply may come either as a URL load or as evaluated JavaScript, so both recorded
        // values are joined before the search; the joined string also serves as the failure
        // message.
        String js = web.getLastLoadedUrl() + web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("getUserInfo") && js.contains("张三") && js.contains("13800000001"));

        // newPage takes a JSON string whose url field is the page to open in a new community
        // activity.
        bridge.getClass().getMethod("newPage", String.class).invoke(bridge, "{\"url\":\"http://127.0.0.1:18080/share/1001\"}");
        TestSupport.idleUntil(() -> false, 100);
        CommunityH5Activity page = next(host, CommunityH5Activity.class);
        Fragment inner = page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ShadowWebView innerWeb = shadowOf((android.webkit.WebView) inner.getView().findViewById(R.id.wv_web));
        assertEquals("http://127.0.0.1:18080/share/1001", innerWeb.getLastLoadedUrl());
        Object innerBridge = innerWeb.getJavascriptInterface("java");
        // getBack on the inner page's bridge must finish its activity; the wait ends as soon as
        // isFinishing turns true.
        innerBridge.getClass().getMethod("getBack", String.class).invoke(innerBridge, "{}");
        TestSupport.idleUntil(page::isFinishing, 1000);
        assertTrue(page.isFinishing());
    }

    @Test
    public void subscribePageMovesColumnsBetweenGridsAndSavesTheirOrder() throws Exception {
        List<Column> all = new ArrayList<>();
        for (String name : new String[]{"推荐", "本地", "视频"}) {
            Column column = new Column();
            // Ids follow list size: 推荐 101, 本地 102, 视频 103. 推荐 is subscribed by default, 本地 by the
            // user, and 视频 not at all.
            column.setId(all.size() + 101);
            column.setName(name);
            all.add(column);
        }
        all.get(0).setIsDefaultSubscribe(true);
        all.get(1).setIsUserSubscribe(true);
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setColumns(all);
        List<Column> saved = new ArrayList<>();
        // The finish listener receives the saved list, which is copied into saved for the checks.
        fragment.setOnSubFinishListener(saved::addAll);
        AppCompatActivity host = (AppCompatActivity) host();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        GridView unsub = fragment.getView().findViewById(R.id.unsub_grid);
        unsub.performItemClick(null, 0, 0); // 视频 is subscribed
        GridView sub = fragment.getView().findViewById(R.id.sub_grid);
        sub.performItemClick(null, 0, 0); // 推荐 is given up
        click(fragment.getView().findViewById(R.id.sub_finish));

        // Subscribed 本地 then 视频 come first, and the given-up 推荐 comes last with sort 3, so sort
        // counts from 1 in list order.
        assertEquals(List.of("本地", "视频", "推荐"), List.of(saved.get(0).getName(), saved.get(1).getName(), saved.get(2).getName()));
        assertEquals(3, saved.get(2).getSort());
        // Read back through xUtils with the base library's DAO config: 视频, id 103, is now stored
        // as user-subscribed with sort 2.
        Column stored = x.getDb(TJBase.getInstance().getDaoConfig()).findById(Column.class, 103);
        assertTrue(stored.isUserSubscribe());
        assertEquals(2, stored.getSort());
    }
}
