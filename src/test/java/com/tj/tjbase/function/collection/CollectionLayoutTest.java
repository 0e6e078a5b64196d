/*
 * Tests CollectionLayout's collect button for news item 1003. A guest's click routes to login,
 * while a member's clicks collect and then uncollect it. Each step is confirmed three ways: the
 * bean's flag, the toast, and a separate server query made by checked.
 */
package com.tj.tjbase.function.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollectionLayoutTest {
    private Activity activity;
    private CollectionLayout layout;
    private CollectionBean bean;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // User is a singleton, so it is cleared before each test; every test starts as a guest
        // until it sets a member id and login flag itself.
        User.getInstance().clearUserInfo();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new CollectionLayout(activity);
        bean = new CollectionBean(1003, 1003, TypeContent.NEWS.value(), 0, false);
        layout.setCollectionBean(bean);
    }

    @Test
    public void guestIsSentToLogin() {
        // With no logged-in user, the click starts the login screen instead of sending a request.
        layout.findViewById(R.id.iv_collection).performClick();
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberCollectsThenUncollects() {
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        layout.findViewById(R.id.iv_collection).performClick();
        // The bean's collection flag flips only once the server's reply is handled, so polling it
        // waits for the request to finish.
        assertTrue(TestSupport.idleUntil(bean::getIsCollection, 5000));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", checked());

        // The second click goes the other way because it reads the flag the first reply set on the
        // same bean.
        layout.findViewById(R.id.iv_collection).performClick();
        assertTrue(TestSupport.idleUntil(() -> !bean.getIsCollection(), 5000));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("false", checked());
    }

    /**
     * Asks the server for the member's collect state of rId 1003 and keeps only the data boolean:
     * a reply containing "data":true becomes "true". A reply without that field stays unchanged,
     * and null is returned if no reply comes within 5 s. The one-element array lets the anonymous
     * callback hand its result back.
     */
    private String checked() {
        final String[] data = new String[1];
        BaseApi.checkMemberCollect(activity, Collections.singletonMap("rId", (Object) 1003), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                data[0] = result.replaceAll(".*\"data\":(true|false).*", "$1");
            }
        });
        TestSupport.idleUntil(() -> data[0] != null, 5000);
        return data[0];
    }
}
