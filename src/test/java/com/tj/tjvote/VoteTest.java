/*
 * Tests vote 3002 against the local server. A guest's submit goes to login, a member is kept to
 * two choices, and a submitted vote updates the percentages and hides submit on later visits. The
 * vote list also opens the detail with the vote's id. setUp clears the shared User and builds a
 * plain host before each test, and open() launches the detail through the provider and waits for
 * its options. Lookups first lay the RecyclerView out at a fixed size so its rows exist, then
 * search it for a TextView with the exact text.
 */
package com.tj.tjvote;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A vote (VoteDetailActivity / VoteFragment, vote 3002 of data/vote.json: pick at most 2). */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clears any login left by other tests, so that the first submit here runs as a guest.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private VoteDetailActivity open() {
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(host, 3002, 0, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VoteDetailActivity activity = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        // Waits until a known option row is shown, so the options have loaded before choice()
        // looks any of them up.
        assertTrue(idleUntil(() -> find(list(activity), "北湖公园") != null, 15000));
        return activity;
    }

    @Test
    public void aMemberVotesOnceAndTheCountsUpdate() {
        VoteDetailActivity activity = open();
        View submit = activity.findViewById(R.id.vote_submit);
        CheckBox first = choice(activity, "滨江公园");
        first.performClick();
        submit.performClick();
        // A guest's submit records no vote. It starts the login screen instead.
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        User.getInstance().setUserId(9);
        User.getInstance().setPhone("13800000009");
        User.getInstance().setIsLogined(true);
        choice(activity, "北湖公园").performClick();
        CheckBox third = choice(activity, "古城公园");
        third.performClick();
        assertEquals("最多可选2项", ShadowToast.getTextOfLatestToast());
        // The third pick is refused with a toast and left unchecked, so only two choices go to the
        // server.
        assertTrue(!third.isChecked());
        // The server's counts become 7 and 4 out of 12, shown rounded: 7/12 ≈ 58.3 gives 58%, and
        // 4/12 ≈ 33.3 gives 33%.
        submit.performClick();
        // 滨江 6+1 and 北湖 3+1 of 12 votes
        assertTrue(idleUntil(() -> find(list(activity), "58%") != null && find(list(activity), "33%") != null, 5000));
        assertEquals(View.GONE, submit.getVisibility());

        // A freshly built activity reads the server's state again, so a hidden submit and 58% here
        // show that the vote was stored and not only drawn.
        VoteDetailActivity again = open();
        assertTrue(idleUntil(() -> again.findViewById(R.id.vote_submit).getVisibility() == View.GONE, 5000));
        assertTrue(find(list(again), "58%") != null);
    }

    @Test
    public void theVoteListOpensAVote() {
        TJVoteProviderImplWrap.getInstance().launchVoteList(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, intent).setup().get();
        SmartRefreshView refresh = list.findViewById(R.id.refreshView);
        // The list row's title TextView sits two levels below the clickable item view, hence the
        // two getParent calls.
        assertTrue(idleUntil(() -> find(layout(refresh.getRecyclerView()), "最喜爱的城市公园") != null, 15000));
        ((View) find(refresh.getRecyclerView(), "最喜爱的城市公园").getParent().getParent()).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is absent, so 3002 proves the list put the vote id
        // in EXTRA_ID.
        assertEquals(3002, detail.getIntExtra(VoteDetailActivity.EXTRA_ID, 0));
    }

    /**
     * Lays the list out again before every search, so rows bound since the last call are there to
     * be found.
     */
    private static View list(VoteDetailActivity activity) {
        SmartRefreshView refresh = activity.findViewById(R.id.smartRefreshView);
        return layout(refresh.getRecyclerView());
    }

    /**
     * An exact, tall size makes the RecyclerView create rows beyond one screen's worth.
     */
    private static View layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static CheckBox choice(VoteDetailActivity activity, String title) {
        // The title's grandparent is taken as the option row that holds vote_checkbox.
        View row = (View) find(list(activity), title).getParent().getParent();
        return row.findViewById(R.id.vote_checkbox);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * Unlike VideoTestViews.all, it does not skip hidden views.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
