/*
 * Tests the column feed that the app opens for a column. openFeed launches
 * HomeColumnRainbowMoreActivity through the provider, takes NewsRainbowPagingListFragment from its
 * container and waits until the first page's data is present. The row and subscribeButton helpers
 * force a measure and layout pass so that RecyclerView creates and binds the holders a test taps.
 * Before each test the server is started and the shared User is cleared, so every test begins as a
 * guest unless it logs in itself.
 */
package com.ralralia.zaihezhou.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.bean.RainbowServiceRecommendBean;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowMoreActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RecommendColumnBean;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clearing first makes the guest case hold even if an earlier test left a user logged in.
        User.getInstance().clearUserInfo();
    }

    /** A column's feed as the app opens it (推荐栏目, 查看更多): title bar over NewsRainbowPagingListFragment */
    private static NewsRainbowPagingListFragment openFeed(Activity host, int columnId, String name) {
        // The provider records the start on the host, and its intent is replayed into a real
        // HomeColumnRainbowMoreActivity.
        TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(host, columnId, name);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HomeColumnRainbowMoreActivity more = Robolectric.buildActivity(HomeColumnRainbowMoreActivity.class, intent).setup().get();
        NewsRainbowPagingListFragment feed = (NewsRainbowPagingListFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.column_fragment_container);
        // The feed loads asynchronously, so callers only get it back once getViewListData holds at
        // least one item.
        assertTrue(TestSupport.idleUntil(() -> !feed.getViewListData().isEmpty(), 5000));
        return feed;
    }

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static int indexOf(List<?> items, Class<?> type) {
        // Returns the first index whose item is an instance of the type, or -1 when no item is.
        for (int i = 0; i < items.size(); i++) if (type.isInstance(items.get(i))) return i;
        return -1;
    }

    /** The row at the position, laid out on a tall screen so that every row exists */
    private static View row(NewsRainbowPagingListFragment feed, int position) {
        RecyclerView list = feed.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, which
        // the tall bounds above avoid.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View subscribeButton(NewsRainbowPagingListFragment feed, int channel) {
        // The media block is a row holding its own horizontal list, which needs its own layout
        // pass before its children exist.
        RecyclerView media = row(feed, indexOf(feed.getViewListData(), RainbowMediaRecommendBean.class)).findViewById(R.id.rv_media);
        media.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        media.layout(0, 0, 1080, 400);
        // Channel numbers start at 1: channel 2 is the child at index 1 of the laid-out media
        // list.
        return media.getChildAt(channel - 1).findViewById(R.id.tv_sub);
    }

    @Test
    public void firstPageSplicesTheBlocksAroundTheColumnsContents() {
        List<RainbowBean> items = openFeed(host(), 1, "推荐").getViewListData();
        // The column's first item stays first, followed by the recommend block.
        assertTrue(items.get(0) instanceof RainbowItemNewsBean);
        assertTrue(items.get(1) instanceof RainbowRecommendBean);
        // recommended column, special and live go to their rows 3, 5 and 7 of the page
        assertTrue(items.get(2) instanceof RecommendColumnBean);
        assertTrue(items.get(4) instanceof RecommendSpecialBean);
        assertTrue(items.get(6) instanceof RecommendLiveBean);
        // The service and media blocks only need to appear somewhere after the first item, not at
        // a fixed index.
        assertTrue(indexOf(items, RainbowServiceRecommendBean.class) > 0);
        assertTrue(indexOf(items, RainbowMediaRecommendBean.class) > 0);
    }

    @Test
    public void tappedItemOpensItsContent() {
        NewsRainbowPagingListFragment feed = openFeed(host(), 412, "政策解读");
        row(feed, 0).performClick();
        Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), opened.getComponent().getClassName());
        // Column 412's first item is article 1007, passed to the detail screen in EXTRA_COUNTID.
        assertEquals(1007, opened.getIntExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, 0));
    }

    @Test
    public void serviceButtonLoadsTheServiceAndOpensIt() {
        NewsRainbowPagingListFragment feed = openFeed(host(), 1, "推荐");
        // The service row holds its own button list, laid out at 1080 by 400 before its children
        // are read.
        RecyclerView buttons = row(feed, indexOf(feed.getViewListData(), RainbowServiceRecommendBean.class)).findViewById(R.id.rv_service);
        buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        buttons.layout(0, 0, 1080, 400);
        assertEquals("公积金", ((TextView) buttons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        buttons.getChildAt(0).performClick();
        // The tap loads the service before starting anything, so the test polls with
        // peekNextStartedActivity, which leaves the intent in place.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(feed.getActivity()).peekNextStartedActivity() != null, 5000));
    }

    @Test
    public void followingAMediaAccountNeedsLoginAndAPhone() {
        NewsRainbowPagingListFragment guest = openFeed(host(), 1, "推荐");
        subscribeButton(guest, 2).performClick();
        // A guest's tap starts another screen, the login screen, instead of following.
        assertNotNull(shadowOf(guest.getActivity()).getNextStartedActivity());

        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        // A fresh feed is opened after logging in, so the button reads the new user state.
        NewsRainbowPagingListFragment noPhone = openFeed(host(), 1, "推荐");
        subscribeButton(noPhone, 2).performClick();
        // A logged-in user without a phone is refused with a toast asking to bind one.
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedMediaAccountIsStoredAndCanBeUnfollowed() {
        User.getInstance().setUserId(1);
        User.getInstance().setPhone("13800000001");
        User.getInstance().setIsLogined(true);
        NewsRainbowPagingListFragment feed = openFeed(host(), 1, "推荐");
        TextView follow = (TextView) subscribeButton(feed, 2);
        assertEquals("订阅", follow.getText().toString());
        follow.performClick();
        // A reopened feed is used next, so the followed state comes from the server rather than
        // from the tapped button.
        assertTrue(TestSupport.idleUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        NewsRainbowPagingListFragment again = openFeed(host(), 1, "推荐");
        // the followed state arrives with a later reply, which binds the row anew: tap it once bound
        assertTrue(TestSupport.idleUntil(() -> "已订阅".equals(((TextView) subscribeButton(again, 2)).getText().toString()), 5000));
        // Tapping the bound button of a followed account unfollows it.
        subscribeButton(again, 2).performClick();
        assertTrue(TestSupport.idleUntil(() -> "已取消订阅".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aFailedReplyShowsTheServerErrorPage() {
        Activity host = host();
        // Column 999 gets a failed reply, and the feed is expected to show no list.
        TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(host, 999, "不存在");
        HomeColumnRainbowMoreActivity more = Robolectric.buildActivity(HomeColumnRainbowMoreActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup container = more.findViewById(R.id.paginglist_container);
        String error = more.getString(R.string.tjbase_server_error);
        // On failure the container holds exactly one TextView with the server error string in
        // place of the list.
        assertTrue(TestSupport.idleUntil(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof TextView
                && error.equals(((TextView) container.getChildAt(0)).getText().toString()), 5000));
    }
}
