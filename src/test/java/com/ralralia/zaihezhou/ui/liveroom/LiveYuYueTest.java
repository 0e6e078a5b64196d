/*
 * Checks the live reservation flow under Robolectric. The app provider launches the reservation
 * list, and tapping a row's reserve button schedules an AlarmManager alarm and stores a
 * LiveYuYueBean through LiveYuYueDao. The alarm's saved intent then starts LiveAlarmService, whose
 * notification opens LiveRoomTemplate2Activity for the reserved live. A second path sends the
 * alarm broadcast straight to LiveAlarmReceiver and expects the same notification, and a third
 * follows the title bar's right icon to the rules screen. The helpers click, find, row and toast
 * come from LiveRoomTest.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.click;
import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.find;
import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.row;
import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.db.LiveYuYueDao;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveYuYueBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * Reserving a live (Mine menu → LiveYuYueActivity): the alarm, the stored reservation, the
 * reminder that opens the room, and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveYuYueTest {

    @Before
    public void setUp() {
        // The list and the rules text arrive asynchronously from this server, so it must be up
        // before any activity is built.
        TestSupport.startServer();
    }

    @Test
    public void reservingSetsAnAlarmWhoseReminderOpensTheRoom() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The provider only records a start request on the host's shadow; the test takes that
        // intent and builds LiveYuYueActivity from it, so the same extras reach the screen.
        TJAppProviderImplWrap.getInstance().handleLiveYuYue(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveYuYueActivity.class.getName(), intent.getComponent().getClassName());
        LiveYuYueActivity activity = Robolectric.buildActivity(LiveYuYueActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // only lives that have not started are offered
        assertTrue(TestSupport.idleUntil(() -> find(root, "直播预告：龙舟邀请赛") != null, 5000));
        // Checked only after the wait above, because find returns null both before the reply and
        // when a started live is filtered out.
        assertTrue(find(root, "直播：重点项目开工现场") == null);

        // The reserve button sits inside the row that shows the title, so the lookup goes through
        // row rather than the activity's own view tree.
        click(row(root, "直播预告：龙舟邀请赛").findViewById(R.id.tv_yuyue));
        assertEquals("预约成功", toast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The alarm's trigger time must equal the live's start string parsed by
        // Utils.str2Calendar, so the reminder fires at the start itself.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(Utils.str2Calendar("2030-06-10 09:00:00").getTimeInMillis(), alarm.getTriggerAtMs());
        List<LiveYuYueBean> stored = new LiveYuYueDao().queryAll();
        // The test treats the last element that queryAll returns as the reservation just stored,
        // and expects live id 6002 there.
        assertEquals(6002, stored.get(stored.size() - 1).getLiveId());

        // A second tap on the same row must not store or schedule again; it shows the
        // already-reserved toast instead.
        click(row(root, "直播预告：龙舟邀请赛").findViewById(R.id.tv_yuyue));
        assertEquals("您已预约", toast());

        // the alarm starts the reminder service, whose notification opens the room
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // create() followed by startCommand(0, 1) runs onCreate and then onStartCommand with flags
        // 0 and start id 1, as the system would when the alarm goes off.
        Robolectric.buildService(LiveAlarmService.class, fired).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The broadcast test reads the notification under the same id 12234, so the service and
        // the receiver both post under it.
        Notification notification = shadowOf(manager).getNotification(12234);
        assertEquals("直播预告：龙舟邀请赛", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LiveRoomTemplate2Activity.class.getName(), open.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing roomId extra fails the comparison with
        // 6002.
        assertEquals(6002, open.getIntExtra("roomId", 0));
    }

    @Test
    public void theAlarmBroadcastsReminderOpensTheRoom() {
        Intent alarm = new Intent(LiveAlarmReceiver.ACTION_LIVE_ALARM);
        alarm.putExtra(LiveAlarmReceiver.EXTRA_LIVE_ID, 6002);
        alarm.putExtra(LiveAlarmReceiver.EXTRA_LIVE_TITLE, "直播预告：龙舟邀请赛");
        // The broadcast is built by hand with the receiver's own action and extra keys, and
        // onReceive is called directly, so no alarm or registration is involved.
        new LiveAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), alarm);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getNotification(12234).contentIntent).getSavedIntent();
        assertEquals(LiveRoomTemplate2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(6002, open.getIntExtra("roomId", 0));
    }

    @Test
    public void rulesPageShowsTheServersRules() throws Exception {
        // Built without an intent; the rules screen is reached from the title bar's right icon
        // alone.
        LiveYuYueActivity activity = Robolectric.buildActivity(LiveYuYueActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_wrap_right));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveYuYueRuleActivity.class.getName(), intent.getComponent().getClassName());
        Activity rules = Robolectric.buildActivity(LiveYuYueRuleActivity.class, intent).setup().get();
        TextView text = rules.findViewById(R.id.tv_rule);
        // The rules text is filled in after a reply, so the test waits until it begins with the
        // first rule rather than reading it at once.
        assertTrue(TestSupport.idleUntil(() -> text.getText().toString().startsWith("1. 预约的直播开始前会收到提醒通知。"), 5000));
    }
}
