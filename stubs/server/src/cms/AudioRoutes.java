package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * The audio module's own path (AudioApi.getAudionContentById): an audio content with its play URL,
 * text and the other audio of its columns. The radio channels (listChannel, getChannelInfo, type 2)
 * and essence columns (getEssenceChannel, type 2) are served by VideoRoutes. Seed: data/audio.json
 * (radio channels, radio essence columns, audio contents).
 */
public class AudioRoutes extends Routes {
    @Override
    public String area() {
        return "audio";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getAudionContentById", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("contentId", req.intParam("countId", 0)));
            if (c == null || i(c.get("contentType")) != 11) return fail("音频不存在");
            Map<String, Object> m = Shapes.item(store, req, c);
            m.put("text", s(c.get("text")));
            m.put("shareUlr", req.url("share/" + c.get("contentId")));
            m.put("isCollect", collected(req.memberId(), i(c.get("contentId"))));
            m.put("audioList", List.of(map("title", s(c.get("title")), "playUrls",
                    List.of(map("playUrl", req.url(s(c.get("playUrl"))))))));
            m.put("relatedList", related(req, c));
            return ok(m);
        });
    }

    private boolean collected(int memberId, int contentId) {
        for (Map<String, Object> r : store.findAll("collects", "memberId", memberId)) {
            if (i(r.get("contentId")) == contentId) return true;
        }
        return false;
    }

    /** The other audio of the content's columns, newest first. */
    private List<Object> related(Req req, Map<String, Object> c) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object col : (List<?>) c.getOrDefault("columnIds", List.of())) {
            for (Map<String, Object> r : Shapes.ofColumn(store, i(col))) {
                if (r != c && !found.contains(r) && i(r.get("contentType")) == 11) found.add(r);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : found) {
            Map<String, Object> m = Shapes.item(store, req, r);
            out.add(map("id", m.get("id"), "contentId", m.get("contentId"), "contentType", 11, "fromFlag", 0,
                    "title", m.get("title"), "imgUrl", m.get("imgUrl"), "duration", s(r.get("duration")),
                    "playCount", m.get("playCount")));
        }
        return out;
    }
}
