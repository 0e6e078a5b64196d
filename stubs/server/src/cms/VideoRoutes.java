package cms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * The video module's own paths (VideoApi): TV and radio channels (type 1 TV, 2 radio) and the
 * essence columns. Its other paths (getVideoContentById, listContentByEssenceChannel,
 * getColumnHomePageData) are the app's, in AppRoutes. Seed: data/video.json (channels,
 * essenceColumns, and the columns and contents of the essence columns).
 */
public class VideoRoutes extends Routes {
    @Override
    public String area() {
        return "video";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("listChannel", req -> ok(map("videoList", channels(req, 1), "audioList", channels(req, 2))));
        t.put("getChannelInfo", req -> {
            Map<String, Object> ch = store.find("channels", "id", req.intParam("channelId", 0));
            if (ch == null) return fail("频道不存在");
            List<Object> streams = new ArrayList<>();
            for (Object o : (List<?>) ch.getOrDefault("streamList", List.of())) {
                Map<String, Object> st = new LinkedHashMap<>(Store.obj(o));
                st.put("streamURL", req.url(s(st.get("streamURL"))));
                streams.add(st);
            }
            return ok(map("id", i(ch.get("id")), "name", s(ch.get("name")), "currentProgram", s(ch.get("currentProgram")),
                    "amcShareUrl", req.url("share/c" + ch.get("id")), "shareUlr", req.url("share/c" + ch.get("id")), "commentCount", 0, "streamList", streams));
        });
        t.put("getEssenceChannel", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> col : store.findAll("essenceColumns", "type", req.intParam("type", 1))) list.add(column(req, col));
            return ok(map("list", list));
        });
        t.put("getColumnByColumnId", req -> {
            Map<String, Object> col = store.find("essenceColumns", "columnId", req.intParam("columnId", 0));
            return col == null ? fail("栏目不存在") : ok(column(req, col));
        });
    }

    private List<Object> channels(Req req, int type) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ch : store.findAll("channels", "type", type)) {
            list.add(map("id", i(ch.get("id")), "name", s(ch.get("name")), "imageUrl", req.url(s(ch.get("imageUrl"))),
                    "currentProgram", s(ch.get("currentProgram")), "nextProgram", s(ch.get("nextProgram")),
                    "nextTime", s(ch.get("nextTime"))));
        }
        return list;
    }

    private Map<String, Object> column(Req req, Map<String, Object> col) {
        return map("columnId", i(col.get("columnId")), "columnTitle", s(col.get("columnTitle")), "intro", s(col.get("intro")),
                "columnListPicUrl", req.url(s(col.get("columnListPicUrl"))));
    }
}
