package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.s;

/**
 * Live rooms beyond the app's own paths: the danmaku service (BarrageServer, started with the
 * server when the Java-WebSocket library is on its class path) and the picture-live page that
 * LiveRoomImageActivity shows. Rooms and speeches are seeded in data/app.json; data/live.json holds
 * two viewers of the live tests (61 with too few points for a rose, 62 with plenty).
 */
public class LiveRoutes extends Routes {
    @Override
    public String area() {
        return "live";
    }

    @Override
    public void register(Map<String, Route> t) {
        try {
            BarrageServer.startOnce();
        } catch (Throwable e) {
            System.err.println("danmaku service not started: " + e);
        }
        t.put("amc_share/views/live/detail_004.html", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("liveroomId", 0));
            if (c == null) return Reply.notFound();
            List<String> pictures = new ArrayList<>();
            for (Map<String, Object> sp : store.findAll("speeches", "liveroomId", Shapes.id(c))) {
                for (Object p : (List<?>) sp.getOrDefault("pictures", List.of())) pictures.add(req.url(s(p)));
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(s(c.get("title"))).append("</title></head><body>");
            for (String p : pictures) html.append("<img src=\"").append(p).append("\" onclick=\"java.onClickPicture(this.src)\"/>");
            return Reply.html(html.append("</body></html>").toString());
        });
    }
}
