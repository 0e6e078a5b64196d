/*
 * Tests the system settings screen, opened through the Mine menu route, with member 2 logged in
 * and saved to SharedUser before each test. Push switching is observed through the push refresh
 * event on LiveEventBus, and text size through the dialog fragment the screen shows and
 * ConfigKeep. Cache clearing is checked with a file written into the cache folder. The update
 * check and feedback are checked through the server's replies shown as toasts.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjuser.jumpsign.UserMuneJumpType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen, opened from the Mine menu: push switch, text size, cache, feedback, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(2);
        user.setUsername("李四");
        user.setIsLogined(true);
        // The member is also written to SharedUser so the log-out test can check that the stored
        // copy is removed.
        new SharedUser(host).writeUserInfo(user);
    }

    private UserSystemSettingsActivity openSettings() {
        // The route helper starts the settings screen with SettingType, and the recorded intent is
        // used to build it.
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.SettingType);
        return Robolectric.buildActivity(UserSystemSettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logOutForgetsTheMember() {
        UserSystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.logout_button).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        // Log out clears both the singleton and the stored user, shows its toast and finishes, all
        // without waiting.
        assertNull(new SharedUser(host).readUserInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pushSwitchIsHandedToJPush() {
        // Push starts allowed, so the first click turns it off and the second turns it on again.
        // Two events are expected, false then true, in that order.
        ConfigKeep.setAllowPush(true);
        List<Boolean> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every event the screen posts is added to the
        // list as it arrives.
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observeForever(event -> posted.add(event.isOpenState()));
        UserSystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.pushmessage_on).performClick();
        settings.findViewById(R.id.pushmessage_on).performClick();
        assertTrue(TestSupport.idleUntil(() -> posted.size() == 2, 2000));
        assertEquals(List.of(false, true), posted);
    }

    @Test
    public void pushTurnedOnThroughSystemSettingsStaysOffOnceTurnedOffAgain() {
        // Push starts off in the app and notifications start off in the system. The switch is
        // clicked, then notifications are enabled and the screen resumes, which must post true. A
        // second click and resume must post only false and leave the switch unchecked.
        ConfigKeep.setAllowPush(false);
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        List<Boolean> posted = new ArrayList<>();
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observeForever(event -> posted.add(event.isOpenState()));
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.SettingType);
        ActivityController<UserSystemSettingsActivity> settings =
                Robolectric.buildActivity(UserSystemSettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ToggleButton push = settings.get().findViewById(R.id.pushmessage_on);
        push.performClick();
        shadowOf(manager).setNotificationsEnabled(true);
        settings.pause().resume();
        push.performClick();
        settings.pause().resume();
        assertTrue(TestSupport.idleUntil(() -> posted.size() >= 2, 2000));
        // Idles another 200 ms with a condition that never holds, so any late extra event is
        // caught by the exact list check below.
        TestSupport.idleUntil(() -> false, 200);
        assertEquals(List.of(true, false), posted);
        assertFalse(push.isChecked());
    }

    @Test
    public void updateCheckAnswersFromTheServer() {
        UserSystemSettingsActivity settings = openSettings();
        // The build label shows the version name, and the update button's toast must match the
        // up-to-date string.
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_build)).getText().toString());
        settings.findViewById(R.id.user_setting_app_update).performClick();
        String latest = settings.getString(R.string.update_latest);
        assertTrue(TestSupport.idleUntil(() -> latest.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void textSizeChoiceIsKept() {
        UserSystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.textSize_set_layout).performClick();
        // The dialog fragment is added on the main looper, so the looper is idled before the
        // manager's last fragment is taken as the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> shown = settings.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        ((RadioButton) dialog.requireView().findViewById(com.tj.tjbase.R.id.rb_text_size_big)).setChecked(true);
        assertEquals("大", ((TextView) settings.findViewById(R.id.textSize_set_text)).getText().toString());
        // Choosing the big size updates the label and stores a text zoom of 115.
        assertEquals(115, ConfigKeep.getTextZoom(0));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(host.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writing 4096 bytes makes the cache size non-zero before the screen opens and reads
            // it.
            out.write(new byte[4096]);
        }
        UserSystemSettingsActivity settings = openSettings();
        assertFalse("0kb".equals(((TextView) settings.findViewById(R.id.app_cachesize)).getText().toString()));
        settings.findViewById(R.id.cleancache_layout).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while
        // waiting.
        assertTrue(TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("共清理"), 5000));
        assertFalse(cached.exists());
        assertEquals("0kb", ((TextView) settings.findViewById(R.id.app_cachesize)).getText().toString());
    }

    @Test
    public void feedbackNeedsTextAndIsSent() {
        UserSystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.feeback_layout).performClick();
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // An empty submit is refused at once with a prompt. With text entered, the server accepts
        // the feedback and the screen finishes with the thanks toast.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestSupport.idleUntil(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
