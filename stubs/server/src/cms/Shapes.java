package cms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cms.Store.i;
import static cms.Store.s;

/**
 * Reply shapes built from stored records, shared by every area: a content as the list parsers
 * read it, a column, a comment. Contents live in the "contents" collection, keyed by contentId
 * (id, when absent, is the contentId); contentType: 1 activity, 3 vote, 4 live room, 5 news,
 * 6 gallery, 7 special, 9 video, 10 survey, 11 audio, 16 report, 19 service.
 */
public final class Shapes {
    /** Seed keys that are not list fields. */
    private static final Set<String> DETAIL_ONLY = Set.of("text", "columnIds", "focus", "stick", "pictures",
            "classifys", "subtopicList", "flowersOption", "donationOption", "tabPages", "customTabPages",
            "playStreamInfo", "backers", "introductionHtml", "images", "tags", "voteId", "ads");

    private Shapes() {
    }

    public static Map<String, Object> content(Store store, int id) {
        Map<String, Object> c = store.find("contents", "contentId", id);
        if (c == null) {
            for (Map<String, Object> r : store.all("contents")) {
                if (i(r.get("id")) == id) return r;
            }
        }
        return c;
    }

    public static int id(Map<String, Object> c) {
        return c.containsKey("id") ? i(c.get("id")) : i(c.get("contentId"));
    }

    /** The contents of a column, newest first. */
    public static List<Map<String, Object>> ofColumn(Store store, int columnId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.all("contents")) {
            Object cols = c.get("columnIds");
            if (cols instanceof List && ((List<?>) cols).stream().anyMatch(o -> i(o) == columnId)) out.add(c);
        }
        newestFirst(out);
        return out;
    }

    public static void newestFirst(List<Map<String, Object>> contents) {
        contents.sort(Comparator.comparing((Map<String, Object> c) -> s(c.get("publishTime"))).reversed());
    }

    public static String defaultStyle(int contentType) {
        switch (contentType) {
            case 1: return "1_1_0";
            case 3: return "1_3_0";
            case 4: return "1_4_0";
            case 6: return "1_6_0";
            case 7: return "1_7_0";
            case 8: return "1_8_0";
            case 9: return "1_9_0";
            case 10: return "1_10_0";
            case 11: return "1_11_0";
            case 12: return "1_12_0";
            case 19: return "1_13_0";
            default: return "1_5_1";
        }
    }

    /** The image paths of a content: its "images", else its imgUrl. */
    @SuppressWarnings("unchecked")
    public static List<String> images(Map<String, Object> c) {
        List<String> out = new ArrayList<>();
        if (c.get("images") instanceof List) {
            for (Object o : (List<Object>) c.get("images")) out.add(s(o));
        } else if (c.get("pictures") instanceof List) {
            for (Object o : (List<Object>) c.get("pictures")) out.add(s(((Map<String, Object>) o).get("imagePath")));
        }
        if (out.isEmpty() && !s(c.get("imgUrl")).isEmpty()) out.add(s(c.get("imgUrl")));
        return out;
    }

    public static int commentCount(Store store, Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> m : store.all("comments")) {
            if (i(m.get("contentId")) == i(c.get("contentId")) && i(m.get("parentId")) == 0) n++;
        }
        return n;
    }

    /** A content with every field the list parsers read. */
    public static Map<String, Object> item(Store store, Req req, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : c.entrySet()) {
            if (!DETAIL_ONLY.contains(e.getKey())) m.put(e.getKey(), e.getValue());
        }
        int type = i(c.get("contentType"));
        int id = id(c);
        List<Map<String, Object>> imgList = new ArrayList<>();
        for (String path : images(c)) {
            imgList.add(Routes.map("url", req.url(path), "bigUrl", req.url(path), "listThumbnail", req.url(path)));
        }
        String img = imgList.isEmpty() ? "" : s(imgList.get(0).get("url"));
        String share = req.url("share/" + c.get("contentId"));
        String time = s(c.get("publishTime"));
        m.put("id", id);
        m.put("originalId", id);
        m.put("contentId", i(c.get("contentId")));
        m.put("contentType", type);
        m.put("title", s(c.get("title")));
        m.put("contentTitle", s(c.get("title")));
        m.putIfAbsent("subTitle", "");
        m.put("subtitle", s(m.get("subTitle")));
        m.putIfAbsent("summary", "");
        m.put("introduction", s(m.get("summary")));
        m.put("publishTime", time);
        m.put("appPublishTime", time);
        m.put("createdTime", time);
        m.putIfAbsent("startTime", "");
        m.putIfAbsent("endTime", "");
        m.putIfAbsent("startDate", s(m.get("startTime")));
        m.putIfAbsent("endDate", s(m.get("endTime")));
        m.putIfAbsent("status", 0);
        m.put("commentCount", commentCount(store, c));
        m.putIfAbsent("topCount", 0);
        m.putIfAbsent("playCount", 0);
        m.putIfAbsent("participantsNumber", 0);
        m.put("partCount", m.get("participantsNumber"));
        m.put("imgCount", imgList.size());
        m.put("imgUrl", img);
        m.put("listThumbnail", img);
        m.put("imgList", imgList);
        m.put("style", s(c.get("style")).isEmpty() ? defaultStyle(type) : s(c.get("style")));
        m.putIfAbsent("source", "");
        m.putIfAbsent("sourceType", 1);
        m.put("shareUrl", share);
        m.put("shareUlr", share);
        m.putIfAbsent("keyword", "");
        m.putIfAbsent("content_type", String.valueOf(type));
        m.putIfAbsent("is_original", "1");
        m.putIfAbsent("duration", "");
        m.putIfAbsent("city", "");
        m.putIfAbsent("fromFlag", 0);
        m.putIfAbsent("isVideo", 0);
        m.putIfAbsent("isShowAdwords", true);
        m.putIfAbsent("liveRoomType", 0);
        m.putIfAbsent("thirdPartyUrl", "");
        m.putIfAbsent("isRelatedDrawRaffle", false);
        m.putIfAbsent("initiatingUnit", "");
        m.put("initiatingUnitImgUrl", req.url(s(c.get("initiatingUnitImgUrl"))));
        m.put("playUrl", req.url(s(c.get("playUrl"))));
        m.put("replayUrl", req.url(s(c.get("replayUrl"))));
        m.putIfAbsent("urlMemberParam", new LinkedHashMap<>());
        if (!s(c.get("playUrl")).isEmpty() && type != 4) {
            m.put("playInfo", Routes.map("playUrl", m.get("playUrl"), "coverUrl", img,
                    "videoWidth", c.containsKey("videoWidth") ? c.get("videoWidth") : 1280,
                    "videoHeight", c.containsKey("videoHeight") ? c.get("videoHeight") : 720));
            m.put("videoList", List.of(Routes.map("title", s(c.get("title")), "playUrls", List.of(m.get("playInfo")))));
        }
        return m;
    }

    public static List<Map<String, Object>> items(Store store, Req req, List<Map<String, Object>> contents) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : contents) out.add(item(store, req, c));
        return out;
    }

    /** A column as the column parsers read it. */
    public static Map<String, Object> column(Store store, Req req, Map<String, Object> col) {
        int id = i(col.get("columnId"));
        return Routes.map("columnId", id, "columnName", s(col.get("columnName")), "parentId", i(col.get("parentId")),
                "contentType", i(col.get("contentType")),
                "listDisplayStyle", col.containsKey("listDisplayStyle") ? i(col.get("listDisplayStyle")) : 1,
                "defaultSubscribe", !Boolean.FALSE.equals(col.get("defaultSubscribe")),
                "subscribed", col.containsKey("subscribed") ? i(col.get("subscribed")) : 1,
                "columnType", col.containsKey("columnType") ? i(col.get("columnType")) : 2,
                "externalLink", s(col.get("externalLink")),
                "existSubcolumn", !store.findAll("columns", "parentId", id).isEmpty(),
                "imageUrl", req.url(s(col.get("imageUrl"))));
    }

    public static Map<String, Object> member(Store store, int memberId) {
        return store.find("members", "memberId", memberId);
    }

    /** A picture with its own size: an uploaded one's, else that of the seeded media's placeholder. */
    public static Map<String, Object> picture(Store store, Req req, String path) {
        Store.Stored f = store.file(path);
        return Routes.map("url", req.url(path), "width", f == null ? FileRoutes.PLACEHOLDER_WIDTH : f.width,
                "height", f == null ? FileRoutes.PLACEHOLDER_HEIGHT : f.height);
    }

    /** A comment with the fields of every comment parser. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> comment(Store store, Req req, Map<String, Object> c) {
        Map<String, Object> author = member(store, i(c.get("memberId")));
        String name = author == null ? "网友" : s(author.get("memberName"));
        String portrait = author == null ? "" : req.url(s(author.get("portrait")));
        List<Map<String, Object>> pictures = new ArrayList<>();
        if (c.get("pictures") instanceof List) {
            for (Object p : (List<Object>) c.get("pictures")) {
                pictures.add(picture(store, req, s(p)));
            }
        }
        List<Object> replyIds = new ArrayList<>();
        for (Map<String, Object> r : store.findAll("comments", "parentId", c.get("id"))) replyIds.add(r.get("id"));
        return Routes.map("id", String.valueOf(c.get("id")), "commentId", String.valueOf(c.get("id")),
                "contentId", c.get("contentId"), "contentType", c.get("contentType"),
                "memberId", i(c.get("memberId")), "userId", i(c.get("memberId")),
                "memberName", name, "memberImg", portrait, "portrait", portrait,
                "comment", s(c.get("comment")), "text", s(c.get("comment")),
                "createTime", s(c.get("createdTime")), "createdTime", s(c.get("createdTime")),
                "topCount", i(c.get("topCount")), "parentId", s(c.get("parentId")).isEmpty() ? "0" : s(c.get("parentId")),
                "address", s(c.get("address")), "pictureList", pictures,
                "replyCount", replyIds.size(), "replyIds", replyIds);
    }
}
