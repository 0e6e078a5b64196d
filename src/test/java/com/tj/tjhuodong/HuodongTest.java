/*
 * Tests the activity module against activity 8001: opening it from the list, signing up, uploading
 * a work and voting. Screens are reached by following the intents each click starts, through next.
 * List contents are checked with layout and then find, because rows only exist after the list has
 * been laid out. Member state lives in the User singleton, which setUp clears and login sets.
 */
package com.tj.tjhuodong;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activities (activity 8001 of data/huodong.json): the list, the page, signing up, a work, votes on works. */
@RunWith(RobolectricTestRunner.class)
public class HuodongTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Sets a member id, phone and login flag on the shared User, which is what the member-only
     * actions check.
     */
    private static void login(int memberId, String phone) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setPhone(phone);
        User.getInstance().setIsLogined(true);
    }

    /**
     * Unlike the audio test's helper, this asserts an intent was started first, so a click that
     * started nothing fails with a clear assertion.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens activity 8001's page and waits up to 15 s for its title to load, so callers can click
     * its buttons right away.
     */
    private HuodongDetailActivity openDetail() {
        TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(host, 8001, 0,
                new BaseContent(8001, 8001, TypeContent.ACTIVITY.value(), 0));
        HuodongDetailActivity detail = next(host, HuodongDetailActivity.class);
        assertTrue(idleUntil(() -> "活动：全民健步走".contentEquals(((TextView) detail.findViewById(R.id.title_huodongdetail)).getText()), 15000));
        return detail;
    }

    @Test
    public void theListOpensAnActivityPage() {
        TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(host);
        HuodongHomeActivity home = next(host, HuodongHomeActivity.class);
        // The list is laid out on every poll so newly loaded rows get bound; the title's
        // grandparent is clicked because that is the view the row's click is set on.
        assertTrue(idleUntil(() -> find(layout(home.findViewById(R.id.refreshView)), "活动：全民健步走") != null, 15000));
        ((View) find(home.findViewById(R.id.refreshView), "活动：全民健步走").getParent().getParent()).performClick();
        HuodongDetailActivity detail = next(home, HuodongDetailActivity.class);
        assertTrue(idleUntil(() -> "滨江公园".contentEquals(((TextView) detail.findViewById(R.id.site_huodongdetail)).getText()), 15000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.icon_huodongdetail_ongoing).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_huodongdetail_vote).getVisibility());
        assertNotNull(find(layout(detail.findViewById(R.id.rl_sponsor)), "河洲市体育局"));
    }

    @Test
    public void aMemberSignsUpThenUploadsAWork() {
        login(2, "13800000002");
        HuodongDetailActivity detail = openDetail();
        detail.findViewById(R.id.button_signuphuodong).performClick();
        // The sign-up button waits for a reply before starting the next screen, so the test polls
        // for a started activity before taking it.
        assertTrue(idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        HuodongSignActivity sign = next(detail, HuodongSignActivity.class);
        ViewGroup fields = sign.findViewById(R.id.ll_fields);
        // The form's fields arrive from the server; the test waits for six children, then fills
        // child 1 and child 3.
        assertTrue(idleUntil(() -> fields.getChildCount() == 6, 5000));
        ((EditText) fields.getChildAt(1)).setText("李四");
        sign.findViewById(R.id.tv_submit).performClick();
        // Submitting with only child 1 filled is refused with a phone-required toast, and the
        // screen stays open.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(3)).setText("13800000002");
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(idleUntil(sign::isFinishing, 5000));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // Once signed up, the same button opens the work upload screen and tells the member that 3
        // more works may be submitted.
        detail.findViewById(R.id.button_signuphuodong).performClick();
        assertTrue(idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        assertEquals("您还可以提交3个作品", ShadowToast.getTextOfLatestToast());
        HuodongUploadWorkActivity upload = next(detail, HuodongUploadWorkActivity.class);
        ((EditText) upload.findViewById(R.id.et_title)).setText("滨江晨练");
        upload.findViewById(R.id.tv_submit).performClick();
        assertTrue(idleUntil(upload::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The uploaded work then appears both in this activity's entry list and in the general
        // works list.
        detail.findViewById(R.id.button_joinlist).performClick();
        HuodongJoinlistActivity list = next(detail, HuodongJoinlistActivity.class);
        assertTrue(idleUntil(() -> find(layout(list.findViewById(R.id.rv_list)), "滨江晨练") != null, 5000));

        TJHuodongProviderImplWrap.getInstance().launchHuodongWorkActivity(host);
        HuodongWorkActivity works = next(host, HuodongWorkActivity.class);
        assertTrue(idleUntil(() -> find(layout(works.findViewById(R.id.refreshView)), "滨江晨练") != null, 5000));
    }

    @Test
    public void aMemberVotesOncePerWork() {
        login(1, "13800000001");
        HuodongDetailActivity detail = openDetail();
        detail.findViewById(R.id.button_joinlist).performClick();
        HuodongJoinlistActivity list = next(detail, HuodongJoinlistActivity.class);
        assertTrue(idleUntil(() -> find(layout(list.findViewById(R.id.rv_list)), "万步挑战") != null, 5000));
        // The vote button is looked up inside the row that holds the work's title.
        View row = (View) find(list.findViewById(R.id.rv_list), "万步挑战").getParent();
        row.findViewById(R.id.tv_vote_btn).performClick();
        assertTrue(idleUntil(() -> "投票成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the vote the list shows "3票" for the work.
        assertTrue(idleUntil(() -> find(layout(list.findViewById(R.id.rv_list)), "3票") != null, 5000));
        // The row is found again before the second click because the list is redrawn after the
        // vote; the second vote is refused with an already-voted toast.
        row = (View) find(list.findViewById(R.id.rv_list), "万步挑战").getParent();
        row.findViewById(R.id.tv_vote_btn).performClick();
        assertTrue(idleUntil(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Gives the view a fixed 480×4000 size and lays it out, so lists inside it create and bind
     * their rows.
     */
    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string, or null if none has it; contentEquals compares styled text by its characters.
     */
    private static TextView find(View view, String text) {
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
