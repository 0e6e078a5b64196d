/*
 * Tests the comment widgets. For CommentLayout, one bar is clicked repeatedly while the shared
 * User and the bean change between clicks, so each branch the bar checks is reached in turn:
 * guest, member without phone, member with phone, and item closed to comments. For
 * CommentNumLayout, it checks how the count is shown and that a click goes through the listener it
 * was given.
 */
package com.tj.tjbase.function.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralralia.zaihezhou.ui.comment.CommentEditTextActivity;
import com.ralralia.zaihezhou.ui.comment.HtmlCommentActivity;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentLayoutTest {

    /**
     * Takes the next started activity off the shadow's queue, so each call sees what the latest
     * click started, not an earlier one.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void writeBarNeedsAMemberWithAPhoneAndAnOpenItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentBean bean = new CommentBean(1001, 1001, TypeContent.NEWS.value());
        CommentLayout bar = new CommentLayout(activity);
        bar.setReference(activity);
        bar.setCommentBean(bean);
        User user = User.getInstance();
        user.clearUserInfo();

        bar.performClick();
        assertEquals(UserLoginSimActivity.class.getName(), opened(activity));

        user.setUserId(1);
        user.setIsLogined(true);
        // A logged-in member with no phone gets a toast and is sent to the personal settings
        // screen instead of the editor.
        bar.performClick();
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(UserPersonalSettingsActivity.class.getName(), opened(activity));

        user.setPhone("13800000001");
        bar.performClick();
        assertEquals(CommentEditTextActivity.class.getName(), opened(activity));

        // Login and phone are still set here, so the refusal comes only from the bean's
        // allow-comment flag.
        bean.setAllowComment(false);
        bar.performClick();
        assertEquals("该内容暂不支持评论", ShadowToast.getTextOfLatestToast());
        // Clears the singleton User so the member set here does not carry into other tests.
        user.clearUserInfo();
    }

    @Test
    public void commentCountShowsAndOpensTheList() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CommentBean bean = new CommentBean(1001, 1001, TypeContent.NEWS.value());
        CommentNumLayout count = new CommentNumLayout(activity);
        TextView number = count.findViewById(R.id.tv_comment_num);
        // A count of 0 hides the number; 1200 is capped and shown as "999+".
        count.setCommentNum(0);
        assertEquals(View.GONE, number.getVisibility());
        count.setCommentNum(1200);
        assertEquals("999+", number.getText().toString());
        // The layout itself does not decide where a click goes; the listener set here routes it to
        // the comment list screen.
        count.setCommentNumListener(() -> TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(activity, bean));
        count.performClick();
        assertEquals(HtmlCommentActivity.class.getName(), opened(activity));
    }
}
