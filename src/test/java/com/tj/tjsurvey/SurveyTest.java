/*
 * Checks survey 9001 from its detail screen through its answer screen, with the shared User
 * singleton set for each test and the server keeping the answers. open() launches the detail
 * activity through the survey provider wrapper and waits for the join label to get text, which
 * marks the survey data as loaded. The first test answers as a member and then sees later attempts
 * refused, both on the still-open detail screen and on a freshly opened one. The second test
 * checks the login and phone rules that gate answering.
 */
package com.tj.tjsurvey;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A questionnaire (SurveyDetailActivity, survey 9001 of data/survey.json) and its answer screen. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // User is a process-wide singleton, so it is cleared before each test and every test
        // starts as a guest.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private SurveyDetailActivity open() {
        TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(host, 9001, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SurveyDetailActivity activity = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
        TextView join = activity.findViewById(R.id.tv_join_add);
        // The join label stays empty until the survey arrives from the server, so the wait allows
        // up to 15000 ms.
        assertTrue(idleUntil(() -> join.getText().length() > 0, 15000));
        assertEquals("问卷：公共交通满意度调查", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return activity;
    }

    /**
     * Sets the singleton directly instead of going through the login screen. Passing a null phone
     * leaves the member without a bound number.
     */
    private static void login(int memberId, String phone) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setPhone(phone);
        User.getInstance().setIsLogined(true);
    }

    @Test
    public void aMemberAnswersOnceAndASecondAnswerIsRefused() {
        login(9, "13800000009");
        SurveyDetailActivity detail = open();
        TextView join = detail.findViewById(R.id.tv_join_add);
        assertEquals("立即参与", join.getText().toString());
        join.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        SurveyAnswerActivity answer = Robolectric.buildActivity(SurveyAnswerActivity.class, intent).setup().get();
        ViewGroup subjects = answer.findViewById(R.id.ll_subjects);
        // The six subject views are built after the questions load. The first submit, with nothing
        // answered, must name question 1.
        assertTrue(idleUntil(() -> subjects.getChildCount() == 6, 5000));
        answer.findViewById(R.id.tv_submit).performClick();
        assertEquals("请回答第1题", ShadowToast.getTextOfLatestToast());

        ((RadioButton) ((ViewGroup) subjects.getChildAt(1)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) subjects.getChildAt(3)).getChildAt(1)).setChecked(true);
        ((EditText) subjects.getChildAt(5)).setText("增加夜班车");
        // Children 1, 3 and 5 of the subject list have now been answered, with a radio option, a
        // check box and a text field. With those answers the second submit is accepted and the
        // answer screen finishes.
        answer.findViewById(R.id.tv_submit).performClick();
        assertTrue(idleUntil(answer::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The detail screen opened before answering updates its own label, and the test waits for
        // that. It then checks that a click is refused and that a new detail screen, loaded fresh
        // from the server, shows the same state.
        assertTrue(idleUntil(() -> "您已经参与过".contentEquals(join.getText()), 5000));
        join.performClick();
        assertEquals("您已经参与过了哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("您已经参与过", open().<TextView>findViewById(R.id.tv_join_add).getText().toString());
    }

    @Test
    public void answeringNeedsAMemberWithAPhone() {
        SurveyDetailActivity detail = open();
        // No user is logged in yet, so the join click stops at the login toast.
        detail.findViewById(R.id.tv_join_add).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        login(2, null);
        detail.findViewById(R.id.tv_join_add).performClick();
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        // Besides showing the toast, the join click starts another activity, which the shadow
        // records.
        assertNotNull(shadowOf(detail).getNextStartedActivity());
    }
}
