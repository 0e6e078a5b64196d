package cms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The CT fusion SDK's feed server. Its request paths are hidden in the SDK, so every request goes
 * to CtConf.baseUrl ("ctsdk") and is told apart by its fields: the topic by appkey alone, the
 * linked topic's feed by subjectId, 智荐广西 by bid, 市县精选 by none of them. Replies are the SDK's
 * {"code":0,"data":...} / {"code":500,"msg":why}. Article pages: CtConf.detailUrl ("ctsdk/detail").
 * Seed: data/ct.json (ctFeeds; settings.ctTopic).
 */
public class CtRoutes extends Routes {
    @Override
    public String area() {
        return "ct";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("ctsdk", req -> {
            if (req.param("page") == null) {
                if (req.param("appkey", "").isEmpty()) return map("code", 500, "msg", "appkey为空");
                Map<String, Object> topic = new LinkedHashMap<>(Store.obj(store.settings().get("ctTopic")));
                topic.put("cover", req.url(Store.s(topic.get("cover"))));
                topic.put("icon", req.url(Store.s(topic.get("icon"))));
                return map("code", 0, "data", topic);
            }
            String feed = req.param("subjectId") != null ? "联动专题" : req.param("bid") != null ? "智荐广西" : "市县精选";
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> f : store.findAll("ctFeeds", "feed", feed)) {
                if (feed.equals("联动专题") && Store.i(f.get("columnId")) != req.intParam("columnId", 0)) continue;
                Map<String, Object> item = new LinkedHashMap<>(f);
                List<Object> thumbs = new ArrayList<>();
                if (f.get("thumbnail") instanceof List) {
                    for (Object p : (List<?>) f.get("thumbnail")) thumbs.add(map("path", req.url(Store.s(p))));
                }
                item.put("thumbnail", thumbs);
                all.add(item);
            }
            int size = Math.max(1, req.intParam("size", 10));
            int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
            List<Map<String, Object>> page = from >= all.size() ? new ArrayList<>()
                    : all.subList(from, Math.min(all.size(), from + size));
            return map("code", 0, "data", map("list", page));
        });
        t.put("ctsdk/detail", req -> {
            Map<String, Object> f = store.find("ctFeeds", "originalId", req.param("originalId", ""));
            if (f == null) return Reply.notFound();
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + f.get("title") + "</title></head><body><h3>"
                    + f.get("title") + "</h3><p>" + f.get("source") + "</p>" + Store.s(f.get("text")) + "</body></html>");
        });
    }
}
