package cms;

import static cms.Store.i;
import static cms.Store.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Citizen reports (爆料): channels, publishing (JSON body), the public list with the member's own
 * reports, the member's own list, the detail with its comments (contentType 16) and likes.
 * Seed: data/baoliao.json (discloseChannels, disclosures). A new report waits for review
 * (status 0, publishStatus 0): only its author sees it until it is published.
 */
public class BaoliaoRoutes extends Routes {
    static final int TYPE_BAOLIAO = 16;

    @Override
    public String area() {
        return "baoliao";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("listDiscloseChannel", req -> ok(map("list", store.all("discloseChannels"))));
        t.put("addDiscloseMaterial", this::add);
        t.put("listDiscloseMaterialByPublishAndmemberId", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : ofChannel(req)) {
                if (i(d.get("publishStatus")) == 1 || req.memberId() != 0 && i(d.get("memberId")) == req.memberId()) list.add(d);
            }
            return ok(map("list", shapes(req, page(list, req), 3), "totalCount", list.size()));
        });
        t.put("listDiscloseMaterialByFreChannelId", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : ofChannel(req)) {
                if (i(d.get("memberId")) == req.memberId()) list.add(d);
            }
            return ok(map("list", shapes(req, page(list, req), 3), "totalCount", list.size()));
        });
        t.put("getDiscloseMaterialInfo", req -> {
            Map<String, Object> d = store.find("disclosures", "id", req.intParam("id", 0));
            return d == null ? fail("爆料不存在") : ok(shape(req, d, Integer.MAX_VALUE));
        });
        // Likes of a report; every other content type goes on to the app's own route.
        Route contentTop = t.get("addTopDataByContent");
        t.put("addTopDataByContent", req -> {
            if (req.intParam("contentType", 0) != TYPE_BAOLIAO) return contentTop.handle(req);
            Map<String, Object> d = store.find("disclosures", "id", req.intParam("contentId", 0));
            if (d == null) return fail("爆料不存在");
            d.put("topCount", i(d.get("topCount")) + 1);
            return ok("点赞成功", map("topCount", d.get("topCount")));
        });
    }

    @SuppressWarnings("unchecked")
    private Object add(Req req) {
        Map<String, Object> member = Shapes.member(store, req.memberId());
        if (member == null) return fail("请先登录");
        if (s(member.get("mobile")).isEmpty()) return fail("请先绑定手机号");
        String description = req.param("description", "").trim();
        if (description.isEmpty()) return fail("爆料内容不能为空");
        List<Map<String, Object>> pictures = new ArrayList<>();
        Object given = req.json == null ? null : req.json.get("pictureList");
        if (given instanceof List) {
            for (Object o : (List<Object>) given) pictures.add(Store.obj(o));
        }
        pictures.sort(Comparator.comparingInt(p -> i(p.get("picSort"))));
        List<Object> paths = new ArrayList<>();
        for (Map<String, Object> p : pictures) {
            Map<String, Object> res = store.find("resources", "resourceId", i(p.get("picId")));
            if (res == null) return fail("图片不存在");
            paths.add(res.get("path"));
        }
        String video = "";
        if (req.intParam("streamId", 0) != 0) {
            Map<String, Object> res = store.find("resources", "resourceId", req.intParam("streamId", 0));
            if (res == null) return fail("视频不存在");
            video = s(res.get("path"));
        }
        Map<String, Object> d = store.insert("disclosures", "id", map("channelId", req.intParam("channelId", 0),
                "memberId", req.memberId(), "description", description, "address", req.param("address", ""),
                "longitude", req.param("longitude", ""), "latitude", req.param("latitude", ""),
                "province", req.param("province", ""), "city", req.param("city", ""), "ipTerritory", req.param("province", ""),
                "source", req.intParam("source", 0), "pictures", paths, "video", video,
                "status", 0, "publishStatus", 0, "topCount", 0, "publishTime", Store.now()));
        return ok("提交成功", map("id", d.get("id")));
    }

    /** The reports of the request's channel (all when channelId is 0), newest first. */
    private List<Map<String, Object>> ofChannel(Req req) {
        int channelId = req.intParam("channelId", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.all("disclosures")) {
            if (channelId == 0 || i(d.get("channelId")) == channelId) out.add(d);
        }
        out.sort((a, b) -> s(b.get("publishTime")).compareTo(s(a.get("publishTime"))));
        return out;
    }

    private List<Map<String, Object>> shapes(Req req, List<Map<String, Object>> list, int comments) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : list) out.add(shape(req, d, comments));
        return out;
    }

    /** A report with the fields of BaoLiaoListBean and NewBaoLiaoDetail; at most `comments` comments. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> shape(Req req, Map<String, Object> d, int comments) {
        Map<String, Object> author = Shapes.member(store, i(d.get("memberId")));
        String description = s(d.get("description"));
        List<Map<String, Object>> commentArr = new ArrayList<>();
        int commentCount = 0;
        for (Map<String, Object> c : store.findAll("comments", "contentId", d.get("id"))) {
            if (i(c.get("contentType")) != TYPE_BAOLIAO || i(c.get("parentId")) != 0) continue;
            if (commentCount++ < comments) commentArr.add(Shapes.comment(store, req, c));
        }
        String video = s(d.get("video"));
        Map<String, Object> media = store.find("mediaChannels", "id", d.get("selfMediaFreChannelId"));
        return map("id", d.get("id"), "title", description.length() > 30 ? description.substring(0, 30) : description,
                "description", description,
                "isExistStream", !video.isEmpty(), "address", s(d.get("address")),
                "longitude", s(d.get("longitude")), "latitude", s(d.get("latitude")),
                "status", i(d.get("status")), "publishStatus", i(d.get("publishStatus")),
                "topCount", i(d.get("topCount")), "commentCount", commentCount, "publishTime", s(d.get("publishTime")),
                "memberId", String.valueOf(d.get("memberId")),
                "memberNickname", author == null ? "网友" : s(author.get("memberName")),
                "memberResourceUrl", author == null ? "" : req.url(s(author.get("portrait"))),
                "ipTerritory", s(d.get("ipTerritory")), "shareUrl", req.url("baoliao/" + d.get("id")),
                "pictureList", pictures(req, d.get("pictures")),
                "streamInfo", video.isEmpty() ? map() : map("streamPlayUrl", req.url(video),
                        "samplePicUrl", req.url(s(d.get("videoPic"))), "videoWidth", 640, "videoHeight", 360),
                "commentArr", commentArr, "replyContent", s(d.get("replyContent")),
                "replyPictureList", pictures(req, d.get("replyPictures")),
                "SelfMediaFre", map("isSelfMediaFre", media != null, "selfMediaFreChannelId", media == null ? 0 : media.get("id"),
                        "selfMediaFreChannelName", media == null ? "" : s(media.get("name")),
                        "logoUrl", media == null ? "" : req.url(s(media.get("lconImagePath")))));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> pictures(Req req, Object paths) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (paths instanceof List) {
            for (Object p : (List<Object>) paths) {
                Map<String, Object> picture = Shapes.picture(store, req, s(p));
                out.add(map("picUrl", picture.get("url"), "originalPicUrl", picture.get("url"),
                        "picWidth", String.valueOf(picture.get("width")), "picHeight", String.valueOf(picture.get("height"))));
            }
        }
        return out;
    }
}
