/*
 * Tests the search flow. The home tabs' search box opens SearchActivity, and a typed or hot word
 * starts a result screen carrying it in the key_word extra, while searched words are kept as
 * history for the next visit. The result screens are built from hand-made intents:
 * SearchResultPagingListActivity shows tabs whose pages list news and specials, and a tapped
 * special opens in its own template style. Views are measured and laid out at fixed sizes before
 * they are read, since a RecyclerView or ViewPager creates its children only during layout.
 */
package com.ralralia.zaihezhou.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowActivity;
import com.ralralia.zaihezhou.ui.search.activity.SearchActivity;
import com.ralralia.zaihezhou.ui.search.activity.SearchResultActivity;
import com.ralralia.zaihezhou.ui.search.activity.SearchResultPagingListActivity;
import com.ralralia.zaihezhou.ui.search.fragment.SearchRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.search.fragment.SearchSpecialRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.special.SpecialVideoActivity;
import com.ralralia.zaihezhou.ui.special.newtemplate.SpecialStyle003Fragment;
import com.ralralia.zaihezhou.ui.special.newtemplate.SpecialTemplateActivity;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjvideo.VideoTestViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Children exist only after this layout pass; 4000 px of height lets every row of a short
        // list be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            // Children that lack the given id are skipped, so the list can be shorter than the
            // child count.
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    /** Lays the screen out, so that a pager makes its current pages */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to RainbowBean, so any other item type throws ClassCastException.
        for (Object item : items) titles.add(((RainbowBean) item).getTitle());
        return titles;
    }

    /** The search box of the home tabs opens the search page */
    private static SearchActivity openSearch() throws InterruptedException {
        HomeColumnRainbowActivity home = Robolectric.buildActivity(HomeColumnRainbowActivity.class).setup().get();
        Thread.sleep(400);
        home.findViewById(R.id.ll_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static String search(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.search_commit).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        // Returns null when the tap started nothing, as when the word is refused.
        return result == null ? null : result.getStringExtra("key_word");
    }

    @Test
    public void searchedWordsAreKeptInTheHistoryAndHotWordsSearchToo() throws Exception {
        SearchActivity search = openSearch();
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        assertTrue(TestSupport.idleUntil(() -> texts(hot, R.id.keyword_title).contains("公交"), 5000));
        // The nanoTime suffix gives each run its own word, so the newest history entry can only
        // come from this search.
        String word = "公园" + System.nanoTime();
        assertEquals(word, search(search, word));

        SearchActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.rv_history);
        // The word searched last is expected first in the history list.
        assertEquals(word, texts(history, R.id.title).get(0));
        RecyclerView hotAgain = again.findViewById(R.id.rv_hot);
        assertTrue(TestSupport.idleUntil(() -> texts(hotAgain, R.id.keyword_title).contains("公交"), 5000));
        // The index from texts picks the child to tap; it matches only while every hot child
        // carries keyword_title, since texts skips children without it.
        hotAgain.getChildAt(texts(hotAgain, R.id.keyword_title).indexOf("公交")).findViewById(R.id.keyword_title).performClick();
        assertEquals("公交", shadowOf(again).getNextStartedActivity().getStringExtra("key_word"));
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        SearchActivity search = openSearch();
        assertNull(search(search, "   "));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultTabsListNewsAndSpecialsOfTheWordAndASpecialOpensInItsStyle() throws Exception {
        Intent intent = new Intent().putExtra("key_word", "重点项目");
        // An explicit component is set so the result screen is built with the key_word extra.
        intent.setClassName("com.ralralia.zaihezhou", SearchResultPagingListActivity.class.getName());
        SearchResultPagingListActivity result = Robolectric.buildActivity(SearchResultPagingListActivity.class, intent).setup().get();
        TabLayout tabs = result.findViewById(R.id.column_tab_layout);
        assertEquals("资讯", tabs.getTabAt(0).getText().toString());
        // Tab 0 lists news and tab 2 lists specials; the tab between them is not checked here.
        assertEquals("专题", tabs.getTabAt(2).getText().toString());
        ViewPager pager = result.findViewById(R.id.vp_search);
        layout(result);
        // After the layout pass, instantiateItem returns the pager's existing page for position 0
        // instead of making a new one.
        SearchRainbowPagingListFragment news = (SearchRainbowPagingListFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(TestSupport.idleUntil(() -> titles(news.getViewListData())
                .containsAll(List.of("全市重点项目集中开工", "直播：重点项目开工现场", "您最期待哪个重点项目？")), 5000));
        // The specials page is only built after the pager moves to it and is laid out again.
        pager.setCurrentItem(2);
        layout(result);
        Fragment specials = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertTrue(specials instanceof SearchSpecialRainbowPagingListFragment);
        assertTrue(TestSupport.idleUntil(() -> titles(((SearchSpecialRainbowPagingListFragment) specials).getViewListData())
                .equals(List.of("专题：重点项目建设", "专题：重点工程巡礼", "视频专题：航拍新城")), 5000));

        // a special opens in its own style
        VideoTestViews.row(specials.getView(), "专题：重点工程巡礼").performClick();
        Intent opened = shadowOf(result).getNextStartedActivity();
        ShadowChoreographer.setPaused(true); // the special lays out again on every frame (SpecialTemplateActivityTest)
        SpecialTemplateActivity special = Robolectric.buildActivity(SpecialTemplateActivity.class, opened).setup().get();
        // This special is shown in the template screen through SpecialStyle003Fragment.
        assertTrue(special.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SpecialStyle003Fragment);
        // The video special does not use the template screen: it starts SpecialVideoActivity.
        VideoTestViews.row(specials.getView(), "视频专题：航拍新城").performClick();
        assertEquals(SpecialVideoActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultListShowsTheFirstPageOfTheWord() {
        Intent intent = new Intent().putExtra("key_word", "公园");
        intent.setClassName("com.ralralia.zaihezhou", SearchResultActivity.class.getName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.loadmore_recycler_view);
        // The first wait ends once the first page has items, and the second once the rows are
        // bound with their titles.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0, 5000));
        assertTrue(TestSupport.idleUntil(() -> texts(list, R.id.tv_title).toString().contains("滨江公园改造完成"), 5000));
    }
}
