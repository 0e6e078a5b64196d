package cms;

import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * In-app web pages: outer links (getOuterLinkById) and the plain service page the services open,
 * which shows the parameters it was given. Seed: data/web.json (outerLinks).
 */
public class WebRoutes extends Routes {
    @Override
    public String area() {
        return "web";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getOuterLinkById", req -> {
            Map<String, Object> link = store.find("outerLinks", "id", req.intParam("id", 0));
            if (link == null) return fail("外链不存在");
            return ok(map("id", i(link.get("id")), "title", s(link.get("title")), "linkUrl", req.url(s(link.get("linkUrl"))),
                    "contentType", 12, "shareUlr", req.url(s(link.get("linkUrl"))), "imgurl", req.url(s(link.get("imgurl"))),
                    "shareLogoUrl", req.url(s(link.get("imgurl"))), "contentCreationTime", s(link.get("publishTime")),
                    "publish_date", Store.num(link.get("publish_date"))));
        });
        t.put("h5/service.html", req -> {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                list.append("<li>").append(p.getKey()).append(": ").append(p.getValue()).append("</li>");
            }
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>服务</title></head><body><ul>" + list + "</ul></body></html>");
        });
    }
}
