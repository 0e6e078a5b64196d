/*
 * Turns a live-stream reminder broadcast into a system notification that opens the live room.
 * onReceive shows a toast for every broadcast. Only for ACTION_LIVE_ALARM does it read the live
 * id, title and image extras and pass them to showNotification. That method builds an intent for
 * LiveRoomTemplate2Activity carrying the id and title, wraps it in a PendingIntent, and picks a
 * notification builder by API level. It then posts the result under a fixed id.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralralia.zaihezhou.R;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 监听广播，显示通知
 */
public class LiveAlarmReceiver extends BroadcastReceiver {


    /**
     * The sender must set exactly this action. Broadcasts with any other action end after the
     * toast.
     */
    public static final String ACTION_LIVE_ALARM = "com.ralralia.zaihezhou.receiver.AlarmReceiver";

    /**
     * Extra keys the sender must use for the live id, title and image.
     */
    public static final String EXTRA_LIVE_ID = "extra_live_id";

    public static final String EXTRA_LIVE_TITLE = "extra_live_title";

    public static final String EXTRA_LIVE_IMAGE = "extra_live_image";

    @Override
    public void onReceive(Context context, Intent intent) {

        ToastUtils.showToast("收到广播");

        if (intent != null) {
            String action = intent.getAction();
            // 接收 闹钟的广播
            if (ACTION_LIVE_ALARM.equals(action)) {
                // get LIVE info

                int liveId = intent.getIntExtra(EXTRA_LIVE_ID, 0);
                // A missing id extra gives 0. Missing title or image extras give null, which is
                // passed on unchanged.
                String liveTitle = intent.getStringExtra(EXTRA_LIVE_TITLE);
                String liveImage = intent.getStringExtra(EXTRA_LIVE_IMAGE);
                showNotification(context, liveId,
                        liveTitle, liveImage
                );

            }
        }

    }

    public void showNotification(Context context,
                                 int liveId,
                                 String title,
                                 String uid) {
        // 1.0.get notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // 1.1.set pending intent
        Intent intent = new Intent(context, LiveRoomTemplate2Activity.class);
        // The same live id is sent under both the roomId and countID keys.
        intent.putExtra("roomId", liveId);
        intent.putExtra("countID", liveId);
        intent.putExtra("title", title);
        // Request code 1 never changes. Combined with FLAG_UPDATE_CURRENT, each new alarm
        // therefore reuses the same PendingIntent and overwrites its extras. FLAG_IMMUTABLE stops
        // others from changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 2.1.show in low api below 26
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT >= 22) {

            // API 22 to 25 use the compat builder, with 直播预约 as the heading and the live title as
            // the text.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setContentTitle("直播预约")
                    .setContentText(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    ;
            notification = notificationBuilder.build();

            //API16以上的适配方式
        } else if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 22) {

            // Only API 16 to 21 reach here, because 22 is already taken by the branch above. This
            // notification sets the icon, time and tap action, with no title or text.
            Notification.Builder notificationBuilder = new Notification.Builder(context)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    ;

            notification = notificationBuilder.build();
        }
        // 2.2.show in  up android 8.0
        else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From API 26 a notification must belong to a channel. Creating a channel whose id
            // already exists does not make a second one, so this can run on every alarm.
            NotificationChannel defaultChannel = new NotificationChannel("my_channel_01",
                    "my_channel", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            defaultChannel.setDescription("This is my channel");
            defaultChannel.enableLights(true);
            defaultChannel.setLightColor(Color.RED);
            defaultChannel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with off: wait
            // 100, vibrate 200, pause 300, vibrate 400, and so on.
            defaultChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            defaultChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(defaultChannel);

            notification = new NotificationCompat.Builder(context, "my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .build();
        }
        // Fixed id 12234 means a new reminder replaces one still on screen rather than stacking
        // beside it.
        notificationManager.notify(12234, notification);
    }
}
