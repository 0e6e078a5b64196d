/*
 * Started service that turns a live-stream reminder into a notification opening the live room.
 * onStartCommand reads the live id and title from the start intent, calls showNotification, and
 * returns the base Service result. showNotification builds a LiveRoomTemplate2Activity intent with
 * the id and title and chooses a builder by API level. It posts the result under a fixed id.
 * Binding is not offered.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralralia.zaihezhou.R;

public class LiveAlarmService extends Service {

    // 启动 直播间 需要
    public static final String EXTRA_LIVE_ID = "extra_live_id";

    /**
     * Extra key for the title shown in the notification; it is the same string as the receiver's
     * title key.
     */
    public static final String EXTRA_LIVE_TITLE = "extra_live_title";


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can restart a service with a null intent; in that case no notification is
        // posted.
        if (intent != null) {

            // get LIVE info

            int liveId = intent.getIntExtra(EXTRA_LIVE_ID, 0);
            // A missing id extra gives 0, and a missing title gives null.
            String liveTitle = intent.getStringExtra(EXTRA_LIVE_TITLE);
            showNotification(getApplicationContext(), liveId,
                    liveTitle);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void showNotification(Context context,
                                 int liveId,
                                 String title) {
        // 1.0.get notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // 1.1.set pending intent
        Intent intent = new Intent(context, LiveRoomTemplate2Activity.class);
        intent.putExtra("roomId", liveId);
        intent.putExtra("countID", liveId);
        intent.putExtra("title", title);

        // Casting the current time in milliseconds to int keeps its low 32 bits. This gives a
        // request code that differs between calls, so each reminder gets its own PendingIntent and
        // earlier notifications keep their own extras.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        (int) System.currentTimeMillis(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 2.1.show in low api below 26
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT >= 22) {

            // API 22 to 25 set the title as the text, plus the icon and tap action, with no
            // heading.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setContentText(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    ;
            notification = notificationBuilder.build();

            //API16以上的适配方式
        } else if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 22) {

            // Only API 16 to 21 get here, since 22 is handled above. No title or text is set.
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

            // API 26 and above need a channel. Re-creating an existing channel id does not add a
            // duplicate.
            NotificationChannel defaultChannel = new NotificationChannel("my_channel_01",
                    "my_channel", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            defaultChannel.setDescription("This is my channel");
            defaultChannel.enableLights(true);
            defaultChannel.setLightColor(Color.RED);
            defaultChannel.enableVibration(true);
            defaultChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            defaultChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(defaultChannel);

            // On this path, unlike the lower-API ones, tapping the notification also dismisses it.
            notification = new NotificationCompat.Builder(context, "my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
        }
        // Fixed id 12234 makes each reminder replace the previous one on screen.
        notificationManager.notify(12234, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service is used only through start requests.
        return null;
    }
}
