/*
 * Tests a media account's home page for account 2: the account name loads, its content list shows
 * an item, and the follow button toggles. A guest's follow click routes to login. After login,
 * each click flips the label between the followed and not-followed strings, and each reply is
 * polled for within 5 s.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.activity.MediaDetailActivity;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A media account's home: its contents (MediaContentListFragment) and following it. */
@RunWith(RobolectricTestRunner.class)
public class MediaSubTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void accountHomeListsItsContentsAndAMemberFollowsAndUnfollows() {
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(host, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), intent.getComponent().getClassName());
        MediaDetailActivity media = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        TextView name = media.findViewById(R.id.media_anthor_title);
        // The name and the content list load separately, so each is polled for on its own.
        assertTrue(TestSupport.idleUntil(() -> "企业之声".contentEquals(name.getText()), 5000));
        assertTrue(TestSupport.idleUntil(() -> {
            // The refresh view is looked up on every poll because it may not exist yet when the
            // page first loads.
            SmartRefreshView list = media.findViewById(R.id.srv_refresh);
            return list != null && hasText(list.getRecyclerView(), "本地企业新品发布");
        }, 5000));

        TextView follow = media.findViewById(R.id.tv_substate);
        // Before any action the label reads the not-followed string, and a guest's click opens
        // login instead of sending a request.
        assertEquals(media.getString(R.string.tjmediasub_nosub_text), follow.getText().toString());
        follow.performClick();
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());

        // Setting the member on the shared User is enough for the same button's next click to send
        // a follow request.
        User.getInstance().setUserId(2);
        User.getInstance().setPhone("13800000002");
        User.getInstance().setIsLogined(true);
        follow.performClick();
        assertTrue(TestSupport.idleUntil(() -> media.getString(R.string.tjmediasub_issub_text).contentEquals(follow.getText()), 5000));
        follow.performClick();
        assertTrue(TestSupport.idleUntil(() -> media.getString(R.string.tjmediasub_nosub_text).contentEquals(follow.getText()), 5000));
    }

    /**
     * Returns whether any TextView under view has exactly this text. A RecyclerView met on the way
     * is first measured and laid out at 480×2000 so its rows exist to be searched.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
