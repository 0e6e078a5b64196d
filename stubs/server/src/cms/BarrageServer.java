package cms;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;

/**
 * The live rooms' danmaku service (ws://127.0.0.1:18081/websocket/server/&lt;key&gt;/1/&lt;roomId&gt;),
 * on the served Java-WebSocket library: a message sent into a room is passed as
 * {"checkStatus":ok,"content":message} to everyone in that room (sender too); a message that
 * is no JSON object or has no type fails the check.
 */
public final class BarrageServer extends WebSocketServer {
    public static final int PORT = 18081;
    private static BarrageServer running;

    private BarrageServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts the service once per server; a taken port means another one already runs. */
    public static synchronized void startOnce() {
        if (running != null) return;
        running = new BarrageServer(PORT);
        running.setDaemon(true);
        running.start();
    }

    private static String room(WebSocket conn) {
        String path = conn.getResourceDescriptor();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(room(conn));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        boolean ok;
        Object content;
        try {
            Map<String, Object> m = Json.parseObject(message);
            content = m;
            ok = m != null && m.get("type") != null;
        } catch (RuntimeException e) {
            content = message;
            ok = false;
        }
        String out = Json.write(Routes.map("checkStatus", ok, "content", content));
        for (WebSocket other : getConnections()) {
            if (conn.getAttachment().equals(other.getAttachment())) other.send(out);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) System.err.println("barrage service: " + ex);
    }

    @Override
    public void onStart() {
    }
}
