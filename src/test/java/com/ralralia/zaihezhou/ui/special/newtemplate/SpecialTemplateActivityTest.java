/*
 * Robolectric tests that open special-topic screens the way the app does (from a content item, a
 * column feed or a series list) and check what each layout shows once the test server's data has
 * loaded. Each test builds a launcher activity and lets it start the next screen. started() then
 * rebuilds that screen from the recorded Intent, and tap() adds a click on a list row before that.
 * Frames are paused in paceFrames, so every wait goes through frames(), which moves the main
 * looper forward 20 ms per poll inside idleUntil so that layouts and data callbacks can run
 * between checks. The tests expect tag and column lists for style one, a pager per column for
 * style two, tabs with a column overlay for style three, and an intro-first list for a video
 * special.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.composite.MultipleColumnListActivity;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowMoreActivity;
import com.ralralia.zaihezhou.ui.special.SpecialListFragment;
import com.ralralia.zaihezhou.ui.special.SpecialVideoActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjvideo.VideoTestViews;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpecialTemplateActivityTest {

    /**
     * Runs once for the whole class, so the server is up before any test opens a screen.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * SpecialStyleFragment sets its menu icons on every layout, which asks for the next one: frames come
     * one per vsync as on a device, not back to back (see frames()).
     */
    @Before
    public void paceFrames() {
        // While the choreographer is paused, frame callbacks run only when looper time is moved
        // forward, so a wait that idles without advancing the clock would never see a layout.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the given time pass on the main looper, frames included. */
    private static boolean frames(long ms) {
        // idleFor runs everything due within the window, including frames that fall inside it; the
        // constant true return lets the call lead an && chain inside an idleUntil condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    /** Opens special 7001 the way a feed item does. */
    private static AppCompatActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the id and type are set; the id picks which special the server returns, and the
        // first test expects its title and summary.
        Content content = new Content();
        content.setContentId(7001);
        content.setTypeContent(TypeContent.SPECIAL);
        // Under Robolectric the launch is only recorded on home, so started() must read it back
        // and build the activity itself.
        OpenHandler.openContent(home, content);
        return started(home, SpecialTemplateActivity.class);
    }

    /**
     * Pops the next Intent recorded on from, asserts its target is screen, then sets the screen up
     * with that same Intent so it receives the extras the launch passed; if nothing was started,
     * the test fails at getComponent.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the list's row that shows title, as a reader does, and builds the screen it starts. */
    private static <T extends Activity> T tap(Activity list, String title, Class<T> screen) {
        View root = list.getWindow().getDecorView();
        // The row is looked up by its shown title after each 20 ms step for up to 5 seconds,
        // because the list fills from the server asynchronously.
        assertTrue(idleUntil(() -> frames(20) && VideoTestViews.row(root, title) != null, 5000));
        // The row is looked up again here because the condition lambda cannot hand out the view it
        // found.
        VideoTestViews.row(root, title).performClick();
        return started(list, screen);
    }

    /** A column's feed as the app opens it (推荐栏目, 查看更多) */
    private static Activity feed(int columnId, String name) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // started() asserts that this provider call opened HomeColumnRainbowMoreActivity; the
        // style-two test relies on column 2 listing its special.
        TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(host, columnId, name);
        return started(host, HomeColumnRainbowMoreActivity.class);
    }

    /** A series list as a column grid opens it */
    private static Activity series(int columnId, String name) {
        // Only id and name are set; started() checks that openMultipleColumn opened
        // MultipleColumnListActivity.
        ColumnBean column = new ColumnBean();
        column.setColumnId(columnId);
        column.setColumnName(name);
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpenHandler.openMultipleColumn(host, column);
        return started(host, MultipleColumnListActivity.class);
    }

    private static boolean titled(Activity activity, String text) {
        // findViewById returns null on a layout without txt_title, and the next line would then
        // throw instead of returning false.
        TextView title = activity.findViewById(R.id.txt_title);
        return text.equals(title.getText().toString());
    }

    @Test
    public void styleOneListsEveryColumnUnderItsTag() {
        AppCompatActivity activity = open();
        // The title appearing shows that the special has loaded, so the later reads of summary and
        // lists do not race the request.
        assertTrue(idleUntil(() -> frames(20) && titled(activity, "专题：重点项目建设"), 5000));
        assertEquals("聚焦全市重点项目。", ((TextView) activity.findViewById(R.id.txt_summary)).getText().toString());
        RecyclerView tags = activity.findViewById(R.id.fragment_tab);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One tag and one column section per column of special 7001, so two each.
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());
        // The first holder is created and bound by hand, so no layout pass is needed to read its
        // views.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("最新动态", ((TextView) first.itemView.findViewById(R.id.tv_column_name)).getText().toString());
        // The first column section is expected to hold three child rows under its name.
        assertEquals(3, ((ViewGroup) first.itemView.findViewById(R.id.ll_column_contents)).getChildCount());
    }

    @Test
    public void aStyleTwoSpecialOfTheFeedPagesEachColumnFromItsOwnList() {
        AppCompatActivity activity = tap(feed(2, "要闻"), "专题：滨江新貌", SpecialTemplateActivity.class);
        assertTrue(idleUntil(() -> frames(20) && titled(activity, "专题：滨江新貌"), 5000));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // One page per column, and the second page is titled with its column name.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("视频", pager.getAdapter().getPageTitle(1).toString());
        // Each column page loads its own list, so the check walks the child fragments of every
        // top-level fragment until some SpecialListFragment reports three items.
        assertTrue(idleUntil(() -> {
            frames(20);
            for (Fragment style : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment f : style.getChildFragmentManager().getFragments()) {
                    if (f instanceof SpecialListFragment && ((SpecialListFragment) f).getItemCount() == 3) return true;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void aStyleThreeSpecialOfTheSeriesListPicksAColumnFromTheOverlay() {
        AppCompatActivity activity = tap(series(411, "政务发布"), "专题：重点工程巡礼", SpecialTemplateActivity.class);
        assertTrue(idleUntil(() -> frames(20) && titled(activity, "专题：重点工程巡礼"), 5000));
        TabLayout tabs = activity.findViewById(R.id.fragment_tab);
        // Style three shows its columns as two tabs in a TabLayout instead of a RecyclerView.
        assertEquals(2, tabs.getTabCount());
        // The sub button opens the overlay; the grid view exists only while the overlay is shown,
        // which is why the waits check it for null.
        activity.findViewById(R.id.column_sub_btn).performClick();
        assertTrue(idleUntil(() -> frames(20) && activity.findViewById(R.id.column_grid_view) != null, 2000));
        GridView grid = activity.findViewById(R.id.column_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Picking the second column closes the overlay, so the grid leaves the hierarchy and
        // sub_bg_view is hidden.
        grid.performItemClick(null, 1, 1);
        assertTrue(idleUntil(() -> frames(20) && activity.findViewById(R.id.column_grid_view) == null, 2000));
        assertEquals(View.GONE, activity.findViewById(R.id.sub_bg_view).getVisibility());
    }

    @Test
    public void aVideoSpecialOfTheSeriesListShowsItsIntroThenItsColumns() {
        // A video special from the same series list opens SpecialVideoActivity, not the template
        // screen.
        AppCompatActivity activity = tap(series(411, "政务发布"), "视频专题：航拍新城", SpecialVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The wait ends only when the adapter holds all three items.
        assertTrue(idleUntil(() -> frames(20) && list.getAdapter().getItemCount() == 3, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) list.getAdapter();
        // Item 0 is the intro bean carrying the special's intro, and item 2 is a more bean whose
        // intro holds the column name.
        assertEquals("镜头里的重点项目新城。", ((com.ralralia.zaihezhou.ui.special.bean.SpecialVideoIntroBean) adapter.getItem(0)).getIntro());
        assertEquals("视频", ((com.ralralia.zaihezhou.ui.special.bean.SpecialVideoMoreBean) adapter.getItem(2)).getIntro());
    }
}
