package cms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cms.Store.b;
import static cms.Store.i;
import static cms.Store.s;

/**
 * The paths of the app's own API (Api, MMSApi, BaseApi) and the update check. Seed: data/app.json
 * (columns, contents, comments, members, scoreLogs, liveroomTags, guests, speeches, services,
 * mediaChannels, raffles, settings).
 */
public class AppRoutes extends Routes {
    @Override
    public String area() {
        return "app";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getListMemberSubscribe", this::listMemberSubscribe);
        t.put("getSubscribeFreChannelIds", req -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) ids.add(r.get("freChannelId"));
            return ok(map("ids", ids));
        });
        t.put("listSubscribeColumn", req -> {
            List<Integer> types = ids(req.param("contentType"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> col : columns(0)) {
                if (types.isEmpty() || types.contains(i(col.get("contentType")))) list.add(Shapes.column(store, req, col));
            }
            return ok(map("list", list));
        });
        t.put("listChannelByParentId", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> col : columns(req.intParam("parentId", 0))) list.add(Shapes.column(store, req, col));
            return ok(map("list", list));
        });
        t.put("getChildrenByParentId", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> col : columns(req.intParam("parentId", 0))) {
                Map<String, Object> m = Shapes.column(store, req, col);
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> child : columns(i(col.get("columnId")))) children.add(Shapes.column(store, req, child));
                m.put("children", children);
                list.add(m);
            }
            return ok(map("list", list));
        });
        t.put("getColumnHomePageData", this::columnHomePage);
        t.put("v1/getColumnHomePageData", this::columnHomePage);
        t.put("searchContent", this::search);
        t.put("getImageTextContentById", this::article);
        t.put("getAtlasContentById", this::gallery);
        t.put("getSpecialContentById", this::special);
        t.put("listSpecialContentsByContentClassifyId", this::specialClassify);
        t.put("getVideoContentById", this::video);
        t.put("listContentByEssenceChannel", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("contentId", 0));
            if (c == null) return fail("内容不存在");
            return ok(map("style", 1, "contentList", Shapes.items(store, req, related(c, 9, 10))));
        });
        t.put("getVideoRecommendList", req -> {
            List<Map<String, Object>> ugc = new ArrayList<>();
            for (Map<String, Object> c : store.all("contents")) if (b(c.get("ugc"))) ugc.add(c);
            Shapes.newestFirst(ugc);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(ugc, req)) {
                Map<String, Object> m = Shapes.item(store, req, c);
                list.add(map("id", m.get("id"), "contentId", m.get("contentId"), "title", m.get("title"),
                        "address", s(c.get("address")), "publishTime", m.get("publishTime"), "shareUrl", m.get("shareUrl"),
                        "topCount", m.get("topCount"), "commentCount", m.get("commentCount"), "imgUrl", m.get("imgUrl"),
                        "content_type", m.get("content_type"), "playInfo", m.get("playInfo")));
            }
            return ok(map("list", list, "total", ugc.size()));
        });
        t.put("listLiveroomTags", req -> ok(map("list", store.all("liveroomTags"))));
        t.put("listLiveroomsByTags", req -> {
            String tag = req.param("tags", "");
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> c : ofType(4)) {
                if (tag.isEmpty() || c.get("tags") instanceof List && ((List<?>) c.get("tags")).contains(tag)) rooms.add(c);
            }
            return ok(map("list", Shapes.items(store, req, page(rooms, req)), "total", rooms.size()));
        });
        t.put("listLiveRoomVerticalList", req -> {
            List<Map<String, Object>> rooms = ofType(4);
            Map<String, Object> top = Shapes.content(store, req.intParam("liveroomId", 0));
            if (top != null && rooms.remove(top)) rooms.add(0, top);
            return ok(map("list", Shapes.items(store, req, page(rooms, req)), "total", rooms.size()));
        });
        t.put("getLiveroomInfo", this::liveroom);
        t.put("getRewardLogByliveroomId", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("liveroomId", 0));
            if (c == null) return fail("直播间不存在");
            return ok(map("flowerTimes", i(c.get("flowerTimes")), "donationTimes", i(c.get("donationTimes")),
                    "topTimes", i(c.get("topTimes")), "viewTimes", i(c.get("viewTimes"))));
        });
        t.put("listGuestReviewByLiveroomidAndSpeechId", this::speeches);
        t.put("getGuestInfoByGuestid", req -> {
            Map<String, Object> g = store.find("guests", "guestId", req.intParam("guestId", 0));
            if (g == null) return fail("嘉宾不存在");
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("portrait", req.url(s(g.get("portrait"))));
            return ok(m);
        });
        t.put("getIntegralData", req -> {
            Map<String, Object> member = Shapes.member(store, req.memberId());
            if (member == null) return fail("请先登录");
            List<Map<String, Object>> logs = store.findAll("scoreLogs", "memberId", req.memberId());
            logs.sort((x, y) -> s(y.get("createdTime")).compareTo(s(x.get("createdTime"))));
            return ok(map("totalScore", i(member.get("score")), "list", page(logs, req), "total", logs.size()));
        });
        t.put("addScoreByOpenClient", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            int points = award(req.memberId(), i(store.settings().get("openClientPoints")), "打开客户端",
                    "open:" + Store.now().substring(0, 10));
            return ok(map("points", points));
        });
        t.put("addBallotData", this::ballot);
        t.put("listCommentByCommentIds", req -> {
            List<Object> list = new ArrayList<>();
            for (int id : ids(req.param("commentIds"))) {
                Map<String, Object> c = store.find("comments", "id", id);
                if (c != null) list.add(Shapes.comment(store, req, c));
            }
            return ok(map("list", list));
        });
        t.put("listCommentByContentIdAndType", req -> {
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> c : store.findAll("comments", "contentId", req.intParam("contentId", 0))) {
                if (i(c.get("parentId")) == 0) top.add(0, c);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(top, req)) list.add(Shapes.comment(store, req, c));
            return ok(map("list", list, "totalCount", top.size()));
        });
        t.put("addCommentData", req -> {
            int contentId = req.intParam("contentId", req.intParam("id", 0));
            return addComment(req, contentId, req.intParam("contentType", 0), "评论成功");
        });
        t.put("saveComment", req -> {
            Map<String, Object> r = addComment(req, req.intParam("baoliaoId", 0), 16, "评论成功，审核通过后显示");
            r.put("success", i(r.get("suc")) == 1);
            return r;
        });
        t.put("addLiveComment", req -> {
            Map<String, Object> r = addComment(req, req.intParam("channelId", 0), 17, "评论成功，审核通过后显示");
            r.put("result", String.valueOf(r.get("suc")));
            return r;
        });
        t.put("uploadResourcePicFile", req -> {
            if (req.files.isEmpty()) return fail("没有文件");
            Req.Upload f = req.files.values().iterator().next();
            boolean video = s(f.contentType).startsWith("video") || f.fileName.toLowerCase().matches(".*\\.(mp4|3gp|mov)$");
            String path = store.putFile(f.fileName, f.contentType, f.bytes);
            Map<String, Object> res = store.insert("resources", "resourceId", map("path", path, "video", video));
            return ok("上传成功", map("pictureId", video ? 0 : res.get("resourceId"), "streamId", video ? res.get("resourceId") : 0,
                    "url", req.url(path)));
        });
        t.put("addTopDataByContent", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("contentId", 0));
            if (c == null) return fail("内容不存在");
            c.put("topCount", i(c.get("topCount")) + 1);
            if (i(c.get("contentType")) == 4) c.put("topTimes", i(c.get("topTimes")) + 1);
            return ok("点赞成功", map("topCount", c.get("topCount")));
        });
        t.put("addTopDataComment", req -> {
            Map<String, Object> c = store.find("comments", "id", req.intParam("commentId", 0));
            if (c == null) return fail("评论不存在");
            c.put("topCount", i(c.get("topCount")) + 1);
            return ok("点赞成功", map("topCount", c.get("topCount")));
        });
        t.put("addMemberCollect", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            int id = req.intParam("contentId", 0);
            if (collect(req.memberId(), id) == null) {
                store.all("collects").add(map("memberId", req.memberId(), "contentId", id,
                        "contentType", req.intParam("contentType", 0), "createdTime", Store.now()));
            }
            return ok("收藏成功", null);
        });
        t.put("cancelMemberCollect", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            store.all("collects").remove(collect(req.memberId(), req.intParam("contentId", 0)));
            return ok("取消收藏", null);
        });
        t.put("checkMemberCollect", req -> ok(collect(req.memberId(), req.intParam("rId", 0)) != null));
        t.put("addFlowersLog", this::flowers);
        t.put("addDonationLog", req -> {
            Map<String, Object> c = Shapes.content(store, req.intParam("liveroomId", 0));
            if (c == null) return fail("直播间不存在");
            c.put("donationTimes", i(c.get("donationTimes")) + 1);
            store.insert("donations", "id", map("memberId", req.memberId(), "liveroomId", c.get("contentId"),
                    "name", req.param("name", ""), "amount", req.param("amount", "0"), "payType", req.param("payType", ""),
                    "paid", false, "createdTime", Store.now()));
            return ok("打赏成功", order(req));
        });
        t.put("isSubscribe", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            int channel = req.intParam("freChannelId", 0);
            if (store.find("mediaChannels", "id", channel) == null) return fail("媒体号不存在");
            for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) {
                if (i(r.get("freChannelId")) == channel) {
                    store.all("mediaSubscriptions").remove(r);
                    return ok("已取消订阅", map("subState", 0));
                }
            }
            store.all("mediaSubscriptions").add(map("memberId", req.memberId(), "freChannelId", channel));
            return ok("订阅成功", map("subState", 1));
        });
        t.put("addScoreByShare", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            int points = award(req.memberId(), i(store.settings().get("sharePoints")), "分享：" + req.param("title", ""),
                    "share:" + req.intParam("contentType", 0) + ":" + req.intParam("contentId", 0));
            return ok(map("points", points));
        });
        t.put("getDrawRaffleChance", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            Map<String, Object> raffle = store.find("raffles", "raffleId", req.intParam("raffleId", 0));
            if (raffle == null) return fail("抽奖不存在");
            String key = req.memberId() + ":" + raffle.get("raffleId") + ":" + req.intParam("contentId", 0) + ":" + req.intParam("type", 0);
            if (store.find("raffleChances", "key", key) != null) return fail("已领取过抽奖机会");
            store.all("raffleChances").add(map("key", key, "createdTime", Store.now()));
            return ok("获得一次抽奖机会", map("raffleForm", i(raffle.get("raffleForm"))));
        });
        t.put("getSystemConfig", req -> {
            Map<String, Object> config = new LinkedHashMap<>(Store.obj(store.settings().get("systemConfig")));
            Map<String, Object> extre = new LinkedHashMap<>(Store.obj(config.get("extre")));
            extre.put("paperAddress", req.url(s(extre.get("paperAddress"))));
            config.put("extre", extre);
            return ok(config);
        });
        t.put("getAppVersion", req -> {
            // a version published for the request's node (MainRoutes.publishAppVersion), else the seeded one
            Object published = store.settings().get("appVersion:" + req.param("nodeCode", ""));
            Map<String, Object> v = new LinkedHashMap<>(Store.obj(published != null ? published : store.settings().get("appVersion")));
            v.put("url", req.url(s(v.get("url"))));
            v.put("downloadUrl", v.get("url"));
            v.put("updateContent", v.get("content"));
            return ok(v);
        });
    }

    private List<Map<String, Object>> columns(int parentId) {
        List<Map<String, Object>> out = store.findAll("columns", "parentId", parentId);
        out.sort((x, y) -> i(x.get("sort")) - i(y.get("sort")));
        return out;
    }

    private List<Map<String, Object>> ofType(int contentType) {
        List<Map<String, Object>> out = store.findAll("contents", "contentType", contentType);
        Shapes.newestFirst(out);
        return out;
    }

    /** The columns a member reads on the home page: the saved choice, else the default ones. */
    private Object listMemberSubscribe(Req req) {
        Map<String, Object> saved = store.find("columnSubscriptions", "memberId", req.memberId());
        List<Object> array = new ArrayList<>();
        if (saved != null) {
            for (int id : ids(s(saved.get("columnIds")).replaceAll("[\\[\\]]", ""))) {
                Map<String, Object> col = store.find("columns", "columnId", id);
                if (col != null) array.add(Shapes.column(store, req, col));
            }
        } else {
            for (Map<String, Object> col : columns(0)) {
                if (b(col.get("home")) && !Boolean.FALSE.equals(col.get("defaultSubscribe"))) array.add(Shapes.column(store, req, col));
            }
        }
        return ok(map("isEdit", true, "array", array));
    }

    private Object columnHomePage(Req req) {
        int columnId = req.intParam("column", req.intParam("columnId", 0));
        Map<String, Object> col = store.find("columns", "columnId", columnId);
        if (col == null) return fail("栏目不存在");
        boolean first = req.pageNo() == 0;
        List<Map<String, Object>> focus = new ArrayList<>(), stick = new ArrayList<>(), rest = new ArrayList<>();
        int focusNo = req.intParam("focusNo", 5);
        for (Map<String, Object> c : Shapes.ofColumn(store, columnId)) {
            if (b(c.get("focus")) && focus.size() < focusNo) focus.add(c);
            else if (b(c.get("stick"))) stick.add(c);
            else rest.add(c);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("style", col.containsKey("style") ? i(col.get("style")) : 1);
        data.put("total", rest.size());
        data.put("shareURL", req.url("share/c" + columnId));
        data.put("templateStyle", map("style", "1", "theme", "1", "isDisplayRecommended", !focus.isEmpty(),
                "recommend", RECOMMEND_STYLE));
        data.put("focusList", first ? Shapes.items(store, req, focus) : List.of());
        data.put("contentList", Shapes.items(store, req, page(rest, req)));
        data.put("stickList", first ? Shapes.items(store, req, stick) : List.of());
        data.put("hotColumnList", first ? sections(req, col.get("hotColumnIds")) : List.of());
        data.put("yaowenColumnList", first ? sections(req, col.get("yaowenColumnIds")) : List.of());
        data.put("defaultServiceList", first && col.get("serviceIds") != null
                ? List.of(map("serviceInfoArray", services(req, col.get("serviceIds")))) : List.of());
        data.put("countyServiceList", first ? services(req, col.get("countyServiceIds")) : List.of());
        List<Object> media = new ArrayList<>();
        if (first && b(col.get("mediaRecommend"))) {
            for (Map<String, Object> ch : store.all("mediaChannels")) {
                boolean sub = false;
                for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) {
                    sub |= i(r.get("freChannelId")) == i(ch.get("id"));
                }
                media.add(map("id", ch.get("id"), "name", ch.get("name"), "lconImagePath", req.url(s(ch.get("lconImagePath"))),
                        "isubscribe", sub ? 1 : 0));
            }
        }
        data.put("selfMediaFreChannelList", media);
        if (first) inner(req, col, data);
        return ok(data);
    }

    private static final String RECOMMEND_STYLE = "1_0_1";

    /** The recommended column, specials and slow live rooms placed at rows of a column's first page. */
    @SuppressWarnings("unchecked")
    private void inner(Req req, Map<String, Object> col, Map<String, Object> data) {
        Map<String, Object> rc = (Map<String, Object>) col.get("recommendColumn");
        if (rc != null) {
            Map<String, Object> other = store.find("columns", "columnId", rc.get("columnId"));
            List<Map<String, Object>> contents = Shapes.ofColumn(store, i(rc.get("columnId")));
            data.put("innerChannel", map("channelId", rc.get("columnId"), "channelName", other == null ? "" : other.get("columnName"),
                    "currentPageRow", rc.get("row"), "contentList", Shapes.items(store, req, contents.subList(0, Math.min(4, contents.size())))));
        }
        Map<String, Object> rs = (Map<String, Object>) col.get("recommendSpecials");
        if (rs != null) {
            List<Object> specials = new ArrayList<>();
            for (int id : ids(s(rs.get("ids")).replaceAll("[\\[\\]]", ""))) {
                Map<String, Object> sp = Shapes.content(store, id);
                if (sp != null) {
                    specials.add(map("specialId", sp.get("contentId"), "specialName", sp.get("title"),
                            "url", req.url(s(sp.get("imgUrl")))));
                }
            }
            data.put("innerSpecial", map("channelName", col.get("columnName"), "channelId", col.get("columnId"),
                    "list", List.of(map("specialList", specials, "currentPageRow", rs.get("row"), "picType", 1,
                            "scrollSpeed", 3, "hight", 0))));
        }
        Map<String, Object> rl = (Map<String, Object>) col.get("recommendLive");
        if (rl != null) {
            List<Object> rooms = new ArrayList<>();
            for (Map<String, Object> c : ofType(4)) {
                rooms.add(map("id", Shapes.id(c), "title", c.get("title"), "listPictureUrl", req.url(s(c.get("imgUrl"))),
                        "liveRoomType", i(c.get("liveRoomType")), "liveState", i(c.get("status")),
                        "partCount", String.valueOf(i(c.get("participantsNumber"))), "playUrl", req.url(s(c.get("playUrl"))),
                        "startTime", s(c.get("startTime"))));
            }
            data.put("innerSlowLive", map("name", s(rl.get("name")), "currentPageRow", rl.get("row"), "list", rooms));
        }
    }

    /** Hot / key-news sections: each listed column with its three newest contents. */
    private List<Object> sections(Req req, Object columnIds) {
        List<Object> out = new ArrayList<>();
        for (int id : ids(s(columnIds).replaceAll("[\\[\\]]", ""))) {
            Map<String, Object> col = store.find("columns", "columnId", id);
            if (col == null) continue;
            List<Map<String, Object>> contents = Shapes.ofColumn(store, id);
            out.add(map("id", id, "name", col.get("columnName"),
                    "contentList", Shapes.items(store, req, contents.subList(0, Math.min(3, contents.size())))));
        }
        return out;
    }

    private List<Object> services(Req req, Object serviceIds) {
        List<Object> out = new ArrayList<>();
        for (int id : ids(s(serviceIds).replaceAll("[\\[\\]]", ""))) {
            Map<String, Object> sv = store.find("services", "id", id);
            if (sv == null) continue;
            Map<String, Object> m = new LinkedHashMap<>(sv);
            m.put("pictureUrl", req.url(s(sv.get("pictureUrl"))));
            if (sv.containsKey("url")) m.put("url", req.url(s(sv.get("url"))));
            out.add(m);
        }
        return out;
    }

    /**
     * Contents whose title, summary or keyword holds the word; searchType 2 specials, 3 media accounts' contents.
     * Pages of searchType 1 (the default, 资讯) count from 1, the others from 0.
     */
    private Object search(Req req) {
        String word = req.param("word", "").trim();
        String type = req.param("searchType", "1");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : store.all("contents")) {
            String text = s(c.get("title")) + " " + s(c.get("summary")) + " " + s(c.get("keyword"));
            if (word.isEmpty() || !text.contains(word)) continue;
            if (type.equals("2") && i(c.get("contentType")) != 7) continue;
            if (type.equals("3") && i(c.get("sourceType")) != 2) continue;
            found.add(c);
        }
        Shapes.newestFirst(found);
        int from = (type.equals("1") ? Math.max(1, req.pageNo()) - 1 : req.pageNo()) * req.pageSize();
        List<Map<String, Object>> page = from >= found.size() ? List.of()
                : found.subList(from, Math.min(found.size(), from + req.pageSize()));
        return ok(map("list", Shapes.items(store, req, page), "total", found.size()));
    }

    /** Other contents of the content's columns (of the same type when type > 0), up to n. */
    private List<Map<String, Object>> related(Map<String, Object> c, int type, int n) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object col : (List<?>) c.getOrDefault("columnIds", List.of())) {
            for (Map<String, Object> r : Shapes.ofColumn(store, i(col))) {
                if (r != c && !out.contains(r) && (type == 0 || i(r.get("contentType")) == type) && out.size() < n) out.add(r);
            }
        }
        return out;
    }

    private List<Object> relatedList(Req req, Map<String, Object> c, int type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : related(c, type, 5)) {
            Map<String, Object> m = Shapes.item(store, req, r);
            out.add(map("contentType", m.get("contentType"), "id", m.get("id"), "contentId", m.get("contentId"),
                    "title", m.get("title"), "summary", m.get("summary"), "duration", m.get("duration"),
                    "publishTime", m.get("publishTime"), "playCount", m.get("playCount"), "imgUrl", m.get("imgUrl"),
                    "fromFlag", 0));
        }
        return out;
    }

    private Map<String, Object> collect(int memberId, int contentId) {
        for (Map<String, Object> r : store.findAll("collects", "memberId", memberId)) {
            if (i(r.get("contentId")) == contentId) return r;
        }
        return null;
    }

    /** Gives a member points once per key; returns the points given. */
    private int award(int memberId, int points, String why, String key) {
        Map<String, Object> member = Shapes.member(store, memberId);
        if (member == null || points == 0) return 0;
        for (Map<String, Object> log : store.findAll("scoreLogs", "memberId", memberId)) {
            if (key.equals(log.get("key"))) return 0;
        }
        member.put("score", i(member.get("score")) + points);
        store.all("scoreLogs").add(map("memberId", memberId, "content", why, "score", String.valueOf(points),
                "createdTime", Store.now(), "key", key));
        return points;
    }

    /** The fields every detail reply shares; reading gives points once. */
    private Map<String, Object> detail(Req req, Map<String, Object> c) {
        Map<String, Object> m = Shapes.item(store, req, c);
        m.put("code", s(c.get("code")).isEmpty() ? "C" + c.get("contentId") : c.get("code"));
        m.put("text", s(c.get("text")).replace("src=\"media/", "src=\"" + req.url("media/")));
        m.put("allowComment", !Boolean.FALSE.equals(c.get("allowComment")));
        m.put("commentTotal", m.get("commentCount"));
        m.put("isCollect", collect(req.memberId(), i(c.get("contentId"))) != null);
        m.put("shareLogoUrl", m.get("imgUrl"));
        m.put("points", award(req.memberId(), i(store.settings().get("readPoints")), "阅读", "read:" + c.get("contentId")));
        m.put("templateStyle", map("style", "1", "theme", s(c.get("theme")).isEmpty() ? "1" : s(c.get("theme")),
                "isDisplayRecommended", false, "recommend", RECOMMEND_STYLE, "isDisplayCollection", true,
                "isDisplayShare", true, "isSupportComment", true, "isSupportRelatedVideo", true, "isSupportDescription", true));
        m.put("ads", c.getOrDefault("ads", List.of()));
        return m;
    }

    private Object article(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("contentId", req.intParam("countId", 0)));
        if (c == null) return fail("内容不存在");
        Map<String, Object> m = detail(req, c);
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> cm : store.findAll("comments", "contentId", c.get("contentId"))) {
            if (i(cm.get("parentId")) == 0) top.add(0, cm);
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> cm : top.subList(0, Math.min(5, top.size()))) comments.add(Shapes.comment(store, req, cm));
        m.put("commentList", comments);
        m.put("relatedList", relatedList(req, c, 0));
        Map<String, Object> ch = store.find("mediaChannels", "id", c.get("mediaId"));
        if (ch != null) {
            boolean sub = false;
            for (Map<String, Object> r : store.findAll("mediaSubscriptions", "memberId", req.memberId())) {
                sub |= i(r.get("freChannelId")) == i(ch.get("id"));
            }
            m.put("SelfMediaFre", map("isSelfMediaFre", true, "subscribeStatus", sub, "selfMediaFreChannelId", ch.get("id"),
                    "selfMediaFreChannelName", ch.get("name"), "logoUrl", req.url(s(ch.get("lconImagePath")))));
        }
        Map<String, Object> vote = Shapes.content(store, i(c.get("voteId")));
        if (vote != null) m.put("vote", vote(vote));
        return ok(m);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> vote(Map<String, Object> vote) {
        List<Object> subtopics = new ArrayList<>();
        for (Object o : (List<Object>) vote.getOrDefault("subtopicList", List.of())) {
            Map<String, Object> st = (Map<String, Object>) o;
            subtopics.add(map("subtopicId", st.get("subtopicId"), "subtopicTitle", st.get("subtopicTitle"),
                    "multiselect", i(st.get("multiselect")), "itemList", st.get("itemList")));
        }
        return map("voteId", vote.get("contentId"), "title", vote.get("title"), "subtopicList", subtopics);
    }

    /** One ballot per member and vote; each chosen item's count goes up by one. */
    @SuppressWarnings("unchecked")
    private Object ballot(Req req) {
        int memberId = req.memberId();
        Map<String, Object> vote = Shapes.content(store, req.intParam("ballotId", 0));
        if (Shapes.member(store, memberId) == null) return fail("请先登录");
        if (vote == null) return fail("投票不存在");
        for (Map<String, Object> r : store.findAll("ballots", "memberId", memberId)) {
            if (i(r.get("ballotId")) == i(vote.get("contentId"))) {
                Map<String, Object> again = fail("您已经投过票了");
                again.put("data", map("suc", 2, "message", "您已经投过票了", "points", 0, "vote", vote(vote)));
                return again;
            }
        }
        List<Integer> chosen = ids(req.param("voteItemIds"));
        if (chosen.isEmpty()) return fail("请选择投票选项");
        for (Object o : (List<Object>) vote.getOrDefault("subtopicList", List.of())) {
            for (Object it : (List<Object>) ((Map<String, Object>) o).get("itemList")) {
                Map<String, Object> item = (Map<String, Object>) it;
                if (chosen.contains(i(item.get("itemId")))) item.put("count", i(item.get("count")) + 1);
            }
        }
        vote.put("participantsNumber", i(vote.get("participantsNumber")) + 1);
        store.all("ballots").add(map("memberId", memberId, "ballotId", vote.get("contentId"), "itemIds", chosen, "createdTime", Store.now()));
        int points = award(memberId, i(store.settings().get("votePoints")), "投票", "vote:" + vote.get("contentId"));
        return ok("投票成功", map("suc", 1, "message", "投票成功", "points", points, "vote", vote(vote)));
    }

    private Object gallery(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("contentId", req.intParam("countId", 0)));
        if (c == null) return fail("内容不存在");
        Map<String, Object> m = detail(req, c);
        List<Object> pictures = new ArrayList<>();
        for (Object o : (List<?>) c.getOrDefault("pictures", List.of())) {
            Map<?, ?> p = (Map<?, ?>) o;
            pictures.add(map("imagePath", req.url(s(p.get("imagePath"))), "desc", s(p.get("desc"))));
        }
        m.put("pictureList", pictures);
        m.put("editorName", s(c.get("editorName")));
        m.put("nodeUserNickName", s(c.get("source")));
        m.put("auditor", s(c.get("auditor")));
        m.put("relatedList", relatedList(req, c, 6));
        return ok(m);
    }

    @SuppressWarnings("unchecked")
    private Object special(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("specialId", 0));
        if (c == null || i(c.get("contentType")) != 7) return fail("专题不存在");
        Map<String, Object> m = detail(req, c);
        m.put("specialTitle", s(c.get("title")));
        m.put("createTime", s(c.get("publishTime")));
        m.put("bigResouceUrl", m.get("imgUrl"));
        m.put("backgroundResouceUrl", req.url(s(c.getOrDefault("backgroundResouceUrl", c.get("imgUrl")))));
        m.put("pageSize", c.getOrDefault("pageSize", 10));
        m.put("specialContentStyle", m.get("templateStyle"));
        List<Object> classifys = new ArrayList<>();
        for (Object o : (List<Object>) c.getOrDefault("classifys", List.of())) {
            Map<String, Object> cl = (Map<String, Object>) o;
            List<Object> contents = new ArrayList<>();
            for (Object id : (List<Object>) cl.get("contentIds")) {
                Map<String, Object> sc = Shapes.content(store, i(id));
                if (sc != null) contents.add(Shapes.item(store, req, sc));
            }
            classifys.add(map("classifyId", cl.get("classifyId"), "classifyName", cl.get("classifyName"),
                    "total", contents.size(), "contents", contents));
        }
        m.put("contentClassifys", classifys);
        return ok(m);
    }

    /** One page of a special's classify (column): its contents in the classify's order. */
    @SuppressWarnings("unchecked")
    private Object specialClassify(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("specialId", 0));
        if (c == null || i(c.get("contentType")) != 7) return fail("专题不存在");
        for (Object o : (List<Object>) c.getOrDefault("classifys", List.of())) {
            Map<String, Object> cl = (Map<String, Object>) o;
            if (i(cl.get("classifyId")) != req.intParam("contentClassifyId", 0)) continue;
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Object id : (List<Object>) cl.get("contentIds")) {
                Map<String, Object> sc = Shapes.content(store, i(id));
                if (sc != null) contents.add(sc);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : Shapes.items(store, req, page(contents, req))) {
                m.put("appPublishedTime", m.get("publishTime"));
                m.put("hits", m.get("playCount"));
                m.put("subhead", m.get("subtitle"));
                list.add(m);
            }
            return ok(map("list", list, "total", contents.size()));
        }
        return fail("栏目不存在");
    }

    private Object video(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("contentId", req.intParam("countId", 0)));
        if (c == null) return fail("内容不存在");
        Map<String, Object> d = detail(req, c);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "contentId", "contentType", "code", "title", "subtitle", "summary", "text",
                "imgUrl", "publishTime", "topCount", "shareUlr", "shareUrl", "commentCount", "allowComment", "source",
                "isCollect", "points", "duration", "playCount", "templateStyle"}) {
            m.put(k, d.get(k));
        }
        m.put("videoList", List.of(map("title", s(c.get("title")), "playUrls",
                List.of(map("bitStreamName", "标清", "playUrl", req.url(s(c.get("playUrl"))))))));
        m.put("relatedList", relatedList(req, c, 9));
        List<Object> ads = new ArrayList<>();
        for (Object o : (List<?>) c.getOrDefault("ads", List.of())) {
            Map<String, Object> ad = new LinkedHashMap<>(Store.obj(o));
            for (String k : new String[]{"imagePath", "videoUrl", "videoPictureUrl", "url"}) ad.put(k, req.url(s(ad.get(k))));
            ads.add(ad);
        }
        m.put("ads", ads);
        m.put("ad", List.of());
        return ok(m);
    }

    @SuppressWarnings("unchecked")
    private Object liveroom(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("liveroomId", req.intParam("countId", 0)));
        if (c == null || i(c.get("contentType")) != 4) return fail("直播间不存在");
        c.put("viewTimes", i(c.get("viewTimes")) + 1);
        Map<String, Object> m = detail(req, c);
        m.put("address", s(c.get("address")));
        m.put("description", s(c.get("description")));
        m.put("introductionHtml", s(c.get("introductionHtml")));
        List<Object> backers = new ArrayList<>();
        for (Object o : (List<Object>) c.getOrDefault("backers", List.of())) {
            Map<String, Object> bk = new LinkedHashMap<>((Map<String, Object>) o);
            bk.put("backerThumbnail", req.url(s(bk.get("backerThumbnail"))));
            backers.add(bk);
        }
        m.put("backers", backers);
        m.put("vote", map("relatedVoteId", i(c.get("voteId")), "relatedVoteRaffleId", i(c.get("voteRaffleId"))));
        m.put("bindRaffleId", 0);
        m.put("bindRaffleForm", 0);
        m.put("supportFlowers", b(c.get("supportFlowers")));
        List<Object> flowers = new ArrayList<>();
        for (Object o : (List<Object>) c.getOrDefault("flowersOption", List.of())) {
            Map<String, Object> f = new LinkedHashMap<>((Map<String, Object>) o);
            f.put("picUrl", req.url(s(f.get("picUrl"))));
            flowers.add(f);
        }
        m.put("flowersOption", flowers);
        m.put("supportDonation", b(c.get("supportDonation")));
        m.put("donationOption", c.getOrDefault("donationOption", map("supportCustom", false, "options", List.of())));
        m.put("supportBarrage", b(c.get("supportBarrage")));
        m.put("barrageServerUrl", s(c.get("barrageServerUrl")));
        m.putIfAbsent("payType", "");
        List<Object> streams = new ArrayList<>();
        for (Object o : (List<Object>) c.getOrDefault("playStreamInfo", List.of())) {
            Map<String, Object> st = new LinkedHashMap<>((Map<String, Object>) o);
            st.put("url", req.url(s(st.get("url"))));
            st.put("coverResourceUrl", req.url(s(st.get("coverResourceUrl"))));
            streams.add(st);
        }
        m.put("playStreamInfo", streams);
        m.put("tabPages", c.getOrDefault("tabPages", List.of()));
        m.put("customTabPages", c.getOrDefault("customTabPages", List.of()));
        return ok(m);
    }

    /** A live room's guest posts after speechId, oldest first (listOrder 1) or newest first (0). */
    private Object speeches(Req req) {
        int room = req.intParam("liveroomId", 0), after = req.intParam("speechId", 0);
        boolean oldestFirst = req.intParam("listOrder", 1) == 1;
        List<Map<String, Object>> all = store.findAll("speeches", "liveroomId", room);
        all.sort((x, y) -> oldestFirst ? i(x.get("speechId")) - i(y.get("speechId")) : i(y.get("speechId")) - i(x.get("speechId")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> sp : all) {
            int id = i(sp.get("speechId"));
            if (after > 0 && (oldestFirst ? id <= after : id >= after)) continue;
            if (list.size() >= req.pageSize()) break;
            Map<String, Object> g = store.find("guests", "guestId", sp.get("guestId"));
            List<Object> pictures = new ArrayList<>();
            for (Object p : (List<?>) sp.getOrDefault("pictures", List.of())) {
                pictures.add(Shapes.picture(store, req, s(p)));
            }
            list.add(map("speechId", id, "guestId", sp.get("guestId"), "guestName", g == null ? "" : g.get("guestName"),
                    "guestImgUrl", g == null ? "" : req.url(s(g.get("portrait"))), "roleName", g == null ? "" : g.get("roleName"),
                    "createTime", s(sp.get("createTime")), "text", s(sp.get("text")), "topCount", i(sp.get("topCount")),
                    "speechCommentCount", store.findAll("comments", "guestSpeechId", id).size(), "pictureList", pictures,
                    "videoUrl", req.url(s(sp.get("videoUrl"))), "videoPictureUrl", req.url(s(sp.get("videoPictureUrl"))),
                    "videoHeight", 720, "videoWidth", 1280, "videos", List.of()));
        }
        return ok(map("list", list));
    }

    private Map<String, Object> addComment(Req req, int contentId, int contentType, String message) {
        if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
        String text = req.param("comment", "").trim();
        List<Object> pictures = new ArrayList<>();
        for (int id : ids(req.param("pictureIds"))) {
            Map<String, Object> res = store.find("resources", "resourceId", id);
            if (res != null) pictures.add(res.get("path"));
        }
        if (text.isEmpty() && pictures.isEmpty()) return fail("请填写评论内容");
        Map<String, Object> c = store.insert("comments", "id", map("contentId", contentId, "contentType", contentType,
                "memberId", req.memberId(), "comment", text, "createdTime", Store.now(), "topCount", 0,
                "parentId", req.intParam("parentId", 0), "guestSpeechId", req.intParam("guestSpeechId", 0),
                "pictures", pictures, "address", req.param("address", ""), "location", req.param("location", "")));
        return ok(message, Shapes.comment(store, req, c));
    }

    /** Flowers: free ones, ones paid with points (chargeType 1, taken from the score) or paid orders. */
    private Object flowers(Req req) {
        Map<String, Object> c = Shapes.content(store, req.intParam("liveroomId", 0));
        Map<String, Object> member = Shapes.member(store, req.memberId());
        if (c == null) return fail("直播间不存在");
        if (member == null) return fail("请先登录");
        Map<String, Object> flower = Json.parseObject(req.param("flowerJson", "{}"));
        int cost = i(flower.get("amount")) * Math.max(1, req.intParam("number", 1));
        boolean paid = !req.param("payType", "").isEmpty();
        if (!paid && req.intParam("chargeType", 0) == 1) {
            if (i(member.get("score")) < cost) return fail("积分不足");
            member.put("score", i(member.get("score")) - cost);
            store.all("scoreLogs").add(map("memberId", req.memberId(), "content", "送" + s(flower.get("name")),
                    "score", String.valueOf(-cost), "createdTime", Store.now(), "key", "flower:" + store.all("scoreLogs").size()));
        }
        c.put("flowerTimes", i(c.get("flowerTimes")) + 1);
        store.insert("flowers", "id", map("memberId", req.memberId(), "liveroomId", c.get("contentId"), "flower", flower,
                "number", req.intParam("number", 1), "payType", req.param("payType", ""), "createdTime", Store.now()));
        return ok("送花成功", paid ? order(req) : null);
    }

    /** A payment order for the pay SDKs; nothing ever marks it paid. */
    private Map<String, Object> order(Req req) {
        // The mchid and paySign fields are left empty and the prepay_id and out_trade_no are built
        // from a local order number rather than obtained from a payment service, so a pay SDK
        // handed this reply cannot complete a real payment.
        String no = "ORD" + System.nanoTime();
        return map("orderNo", no, "appId", s(store.settings().get("wxAppId")), "nonceStr", Long.toHexString(no.hashCode()),
                "mchid", "", "package", "prepay_id=" + no, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "paySign", "", "aliOrderinfo", "out_trade_no=" + no);
    }
}
