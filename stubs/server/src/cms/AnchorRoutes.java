package cms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cms.Store.s;

/**
 * The anchor module's paths (AnchorApi): a finished anchor live's replay and its text danmaku
 * log. Seed: data/anchor.json (anchorLives, textBarrages).
 */
public class AnchorRoutes extends Routes {
    @Override
    public String area() {
        return "anchor";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getLiveInform", req -> {
            Map<String, Object> live = store.find("anchorLives", "anchorLiveId", req.intParam("anchorLiveId", 0));
            if (live == null) return fail("直播不存在");
            Map<String, Object> m = new LinkedHashMap<>(live);
            for (String key : new String[]{"imageUrl", "headPictureUrl", "replayUrl"}) m.put(key, req.url(s(live.get(key))));
            return ok(m);
        });
        t.put("getTextBarrageLogList", req -> {
            List<Map<String, Object>> all = store.findAll("textBarrages", "anchorLiveId", req.intParam("anchorLiveId", 0));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : page(all, req)) {
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("memberImageUrl", req.url(s(b.get("memberImageUrl"))));
                list.add(m);
            }
            return ok(map("list", list, "total", all.size()));
        });
    }
}
