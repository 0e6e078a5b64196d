package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * Media accounts (mediaChannels, app.json): their categories, their contents (contents whose
 * mediaId is the account), the member's subscriptions (mediaSubscriptions; isSubscribe toggles
 * them, NewsRoutes). Seed: data/mediasub.json (mediaCategories with their freChannelIds, more
 * accounts).
 */
public class MediaSubRoutes extends Routes {
    @Override
    public String area() {
        return "mediasub";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getSelfCategoryList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : store.all("mediaCategories")) out.add(map("id", i(c.get("id")), "name", s(c.get("name"))));
            return ok(map("array", out));
        });
        t.put("getSelfFreChannelList", req -> {
            Map<String, Object> category = store.find("mediaCategories", "id", req.intParam("categoryId", 0));
            if (category == null) return fail("分类不存在");
            List<Object> out = new ArrayList<>();
            for (int id : ids(s(category.get("freChannelIds")).replaceAll("[\\[\\]]", ""))) {
                Map<String, Object> ch = store.find("mediaChannels", "id", id);
                if (ch != null) out.add(channel(req, ch));
            }
            return ok(map("array", page(out, req)));
        });
        t.put("getSelfFreChannelDetail", req -> {
            Map<String, Object> ch = store.find("mediaChannels", "id", req.intParam("freChannelId", 0));
            return ch == null ? fail("媒体号不存在") : ok(channel(req, ch));
        });
        t.put("getSelfContentList", req -> {
            List<Map<String, Object>> contents = store.findAll("contents", "mediaId", req.intParam("freChannelId", 0));
            Shapes.newestFirst(contents);
            return ok(map("contentList", Shapes.items(store, req, page(contents, req))));
        });
        t.put("getMemberSubscribeList", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) {
                Map<String, Object> ch = store.find("mediaChannels", "id", r.get("freChannelId"));
                if (ch != null) out.add(channel(req, ch));
            }
            return ok(map("array", page(out, req)));
        });
    }

    private Map<String, Object> channel(Req req, Map<String, Object> ch) {
        boolean sub = false;
        for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) {
            sub |= i(r.get("freChannelId")) == i(ch.get("id"));
        }
        return map("id", i(ch.get("id")), "name", s(ch.get("name")), "introduce", s(ch.get("introduce")),
                "lconImagePath", req.url(s(ch.get("lconImagePath"))), "isubscribe", sub ? 1 : 0);
    }
}
