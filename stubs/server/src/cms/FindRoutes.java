package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * The services tab: services by classify, the top level (parentId 0) or the services listed under
 * one service (enctype 0204, its originalContentId). Seed: data/find.json (serviceClassifies, more
 * services); a service's detail is getServiceDetail (NewsRoutes).
 */
public class FindRoutes extends Routes {
    @Override
    public String area() {
        return "find";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getServiceClassifyList", req -> {
            int parentId = req.intParam("parentId", 0);
            List<Map<String, Object>> classifies = new ArrayList<>(store.all("serviceClassifies"));
            classifies.sort((x, y) -> i(x.get("sort")) - i(y.get("sort")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cl : classifies) {
                List<Object> buttons = new ArrayList<>();
                for (Map<String, Object> sv : store.findAll("services", "classifyId", cl.get("id"))) {
                    if (i(sv.get("parentId")) != parentId) continue;
                    buttons.add(map("id", i(sv.get("id")), "classifyId", i(sv.get("classifyId")), "name", s(sv.get("name")),
                            "pictureUrl", req.url(s(sv.get("pictureUrl")))));
                }
                if (!buttons.isEmpty()) out.add(map("id", i(cl.get("id")), "name", s(cl.get("name")), "serviceInfoArray", buttons));
            }
            return ok(out);
        });
    }
}
