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
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.special.SpecialListFragment;
import com.ralralia.zaihezhou.ui.special.SpecialVideoActivity;
import com.tj.tjbase.bean.TypeContent;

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
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the given time pass on the main looper, frames included. */
    private static boolean frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    /** Opens special 7001 the way a feed item does, in the given style (1-3) or as a video special. */
    private static AppCompatActivity open(int styleType, int isVideo) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setContentId(7001);
        content.setTypeContent(TypeContent.SPECIAL);
        content.setStyleType(styleType);
        content.setIsVideoSpecial(isVideo);
        OpenHandler.openContent(home, content);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Class<? extends AppCompatActivity> screen = isVideo == 1 ? SpecialVideoActivity.class : SpecialTemplateActivity.class;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean titled(Activity activity) {
        TextView title = activity.findViewById(R.id.txt_title);
        return "专题：重点项目建设".equals(title.getText().toString());
    }

    @Test
    public void styleOneListsEveryColumnUnderItsTag() {
        AppCompatActivity activity = open(1, 0);
        assertTrue(idleUntil(() -> frames(20) && titled(activity), 5000));
        assertEquals("聚焦全市重点项目。", ((TextView) activity.findViewById(R.id.txt_summary)).getText().toString());
        RecyclerView tags = activity.findViewById(R.id.fragment_tab);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("最新动态", ((TextView) first.itemView.findViewById(R.id.tv_column_name)).getText().toString());
        assertEquals(3, ((ViewGroup) first.itemView.findViewById(R.id.ll_column_contents)).getChildCount());
    }

    @Test
    public void styleTwoPagesEachColumnFromItsOwnList() {
        AppCompatActivity activity = open(2, 0);
        assertTrue(idleUntil(() -> frames(20) && titled(activity), 5000));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("视频", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(idleUntil(() -> {
            frames(20);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SpecialListFragment && ((SpecialListFragment) f).getItemCount() == 3) return true;
            }
            return false;
        }, 5000));
    }

    @Test
    public void styleThreePicksAColumnFromTheOverlay() {
        AppCompatActivity activity = open(3, 0);
        assertTrue(idleUntil(() -> frames(20) && titled(activity), 5000));
        TabLayout tabs = activity.findViewById(R.id.fragment_tab);
        assertEquals(2, tabs.getTabCount());
        activity.findViewById(R.id.column_sub_btn).performClick();
        assertTrue(idleUntil(() -> frames(20) && activity.findViewById(R.id.column_grid_view) != null, 2000));
        GridView grid = activity.findViewById(R.id.column_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertTrue(idleUntil(() -> frames(20) && activity.findViewById(R.id.column_grid_view) == null, 2000));
        assertEquals(View.GONE, activity.findViewById(R.id.sub_bg_view).getVisibility());
    }

    @Test
    public void aVideoSpecialShowsItsIntroThenItsColumns() {
        AppCompatActivity activity = open(1, 1);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(idleUntil(() -> frames(20) && list.getAdapter().getItemCount() == 3, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) list.getAdapter();
        assertEquals("聚焦全市重点项目。", ((com.ralralia.zaihezhou.ui.special.bean.SpecialVideoIntroBean) adapter.getItem(0)).getIntro());
        assertEquals("视频", ((com.ralralia.zaihezhou.ui.special.bean.SpecialVideoMoreBean) adapter.getItem(2)).getIntro());
    }
}
