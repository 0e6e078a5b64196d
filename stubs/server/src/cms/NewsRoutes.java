package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.b;
import static cms.Store.i;
import static cms.Store.s;

/**
 * The home tab's paths beyond AppRoutes: editing the member's columns, hot search words, a
 * service's detail and following a media account. Seed: data/news.json (hotSearchWords, columns).
 */
public class NewsRoutes extends Routes {
    @Override
    public String area() {
        return "news";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getListMemberUnSubscribe", req -> {
            List<Integer> mine = memberColumnIds(req.memberId());
            List<Object> array = new ArrayList<>();
            for (Map<String, Object> col : topColumns()) {
                if (mine.contains(i(col.get("columnId")))) continue;
                Map<String, Object> m = Shapes.column(store, req, col);
                m.put("subscribed", 0);
                array.add(m);
            }
            return ok(map("array", array));
        });
        t.put("saveMemberSubscribe", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            List<Integer> ids = ids(req.param("columnIds"));
            if (ids.isEmpty()) return fail("至少订阅1个栏目");
            Map<String, Object> saved = store.find("columnSubscriptions", "memberId", req.memberId());
            if (saved == null) {
                saved = map("memberId", req.memberId());
                store.all("columnSubscriptions").add(saved);
            }
            saved.put("columnIds", ids.toString());
            return ok("保存成功", null);
        });
        t.put("listHotSearchWord", req -> ok(map("listWord", store.all("hotSearchWords"))));
        t.put("getServiceDetail", req -> {
            Map<String, Object> sv = store.find("services", "id", req.intParam("id", 0));
            if (sv == null) return fail("服务不存在");
            Map<String, Object> m = map();
            m.putAll(sv);
            m.put("id", String.valueOf(sv.get("id")));
            m.put("pictureUrl", req.url(s(sv.get("pictureUrl"))));
            if (sv.containsKey("url")) m.put("url", req.url(s(sv.get("url"))));
            return ok(m);
        });
    }

    private List<Map<String, Object>> topColumns() {
        List<Map<String, Object>> out = store.findAll("columns", "parentId", 0);
        out.sort((x, y) -> i(x.get("sort")) - i(y.get("sort")));
        return out;
    }

    /** The member's home columns as getListMemberSubscribe gives them: the saved choice, else the default ones. */
    private List<Integer> memberColumnIds(int memberId) {
        Map<String, Object> saved = store.find("columnSubscriptions", "memberId", memberId);
        if (saved != null) return ids(s(saved.get("columnIds")).replaceAll("[\\[\\]]", ""));
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> col : topColumns()) {
            if (b(col.get("home")) && !Boolean.FALSE.equals(col.get("defaultSubscribe"))) out.add(i(col.get("columnId")));
        }
        return out;
    }
}
