/*
 * Android Service that keeps one WebSocket client open for barrage messages. onStartCommand builds
 * the address from intent extras, closes any previous client and connects. Each text frame
 * received is posted to the main thread and broadcast inside this app. The client and the
 * closedByUser flag are static, so sendMsg and closeWebsocket work without binding. An unexpected
 * close schedules a reconnect five seconds later unless closeWebsocket(true) has run.
 */
package com.tj.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 弹幕长连接：连接 web_socket_host（%1$s 为弹幕服务地址 barrage_node_url，%2$s 为直播间 anchor_live_id），
 * 收到的消息以广播 WEBSOCKET_ACTION（extra message）发给本应用；意外断开后重连。
 */
public class WebSocketService2 extends Service {
    private static final String TAG = "WebSocketService2";
    public static final String ACTION = "WEBSOCKET_ACTION";
    private static final long RECONNECT_TIME = 5000;

    /**
     * Static so that the static sendMsg and closeWebsocket reach the live client. It is null
     * between a close and the next connect.
     */
    private static WebSocketClient client;
    /**
     * Set to true by a deliberate close and checked both in onClose and in the delayed reconnect,
     * so a reconnect that is already queued is dropped after a user close.
     */
    private static boolean closedByUser;

    /**
     * Main-looper handler: message broadcasts and delayed reconnects run on the main thread, not
     * on the socket thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;

    @Override
    public IBinder onBind(Intent intent) {
        // Used as a started service only, so binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String host = intent.getStringExtra("web_socket_host");
            String nodeUrl = intent.getStringExtra("barrage_node_url");
            // A missing anchor_live_id puts 0 into the address.
            int liveId = intent.getIntExtra("anchor_live_id", 0);
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(nodeUrl)) {
                url = String.format(host, nodeUrl, liveId);
                // closeWebsocket sets client to null before it closes the old client. That
                // client's later onClose then fails the client == this check, so it cannot
                // schedule a reconnect even after connect clears the flag.
                closeWebsocket(true);
                connect();
            }
        }
        // START_NOT_STICKY: after killing the process, the system does not recreate the service
        // unless new start intents are pending.
        return START_NOT_STICKY;
    }

    private void connect() {
        // Cleared before each attempt, so a connection that fails or drops later will retry.
        closedByUser = false;
        try {
            // If new URI throws on a bad address, the catch only prints the error. No new client
            // is made and no retry is scheduled.
            client = new WebSocketClient(new URI(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    Log.d(TAG, "open " + url);
                }

                @Override
                public void onMessage(final String message) {
                    // onMessage runs on the library's socket thread, and posting moves the
                    // broadcast to the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ACTION);
                            // setPackage limits delivery to receivers in this app.
                            intent.setPackage(getPackageName());
                            intent.putExtra("message", message);
                            sendBroadcast(intent);
                        }
                    });
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // client == this ignores the close of a client that has been replaced, so only
                    // the current connection reconnects.
                    if (client == this && !closedByUser) {
                        handler.postDelayed(reconnect, RECONNECT_TIME);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "error " + url, ex);
                }
            };
            // connect() returns before the handshake is done, so sendMsg drops messages until the
            // client reports isOpen.
            client.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked again when it runs, because closeWebsocket(true) may arrive during the five-second
     * wait.
     */
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            if (!closedByUser) {
                connect();
            }
        }
    };

    /**
     * 发送一条弹幕；未连接时丢弃
     */
    public static void sendMsg(String msg) {
        // Read into a local, so a concurrent close that nulls the field cannot cut in between the
        // check and the send.
        WebSocketClient c = client;
        if (c != null && c.isOpen()) {
            c.send(msg);
        }
    }

    /**
     * 关闭连接；byUser 为 true 时不再重连
     */
    public static void closeWebsocket(boolean byUser) {
        closedByUser = byUser;
        WebSocketClient c = client;
        // Cleared before close so that this client's onClose sees client != this and does not
        // reconnect.
        client = null;
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void onDestroy() {
        // Pending reconnects and broadcasts are removed before closing, so none of them runs after
        // the service is gone.
        handler.removeCallbacksAndMessages(null);
        closeWebsocket(true);
        super.onDestroy();
    }
}
