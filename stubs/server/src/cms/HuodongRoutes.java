package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.b;
import static cms.Store.i;
import static cms.Store.obj;
import static cms.Store.s;

/**
 * Activities (huodong module). An activity is a content of type 1 (app.json) with its details
 * in "huodongs" (data/huodong.json: sign-up form "custom", sponsors, backers, organizers, the
 * linked voteId, workLimit, signUpLimit). Sign-ups are kept in "huodongApplies" (read by the
 * member's activity list), works in "applyForms" and "huodongWorks" (the member's works), and
 * votes on works in "applyVotes", one per member and work.
 */
public class HuodongRoutes extends Routes {
    @Override
    public String area() {
        return "huodong";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getHuodongListData", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : store.all("huodongs")) {
                Map<String, Object> c = Shapes.content(store, i(h.get("id")));
                if (c == null) continue;
                List<Object> sponsors = new ArrayList<>();
                for (Object o : (List<?>) h.getOrDefault("sponsors", List.of())) {
                    sponsors.add(map("sponsor", s(obj(o).get("sponsorName")), "linkAddress", s(obj(o).get("sponsorURL"))));
                }
                list.add(map("id", i(h.get("id")), "activityName", s(c.get("title")), "startTime", s(c.get("startTime")),
                        "endTime", s(c.get("endTime")), "subject", s(h.get("subject")), "form", s(h.get("form")),
                        "pictureUrl", req.url(s(c.get("imgUrl"))), "status", s(h.getOrDefault("status", c.get("status"))), "description", s(c.get("summary")),
                        "address", s(h.get("address")), "city", s(h.get("city")), "participantsNumber", applies(h).size(),
                        "shareUrl", req.url("share/" + h.get("id")), "sponsorUrlList", sponsors));
            }
            List<Object> page = page(list, req);
            return ok(map("total", list.size(), "pageNo", req.pageNo(), "count", page.size(), "activityList", page));
        });
        t.put("getHuodongDetailData", req -> {
            Map<String, Object> h = store.find("huodongs", "id", req.intParam("activityId", 0));
            Map<String, Object> c = h == null ? null : Shapes.content(store, i(h.get("id")));
            if (c == null) return fail("活动不存在");
            boolean open = open(c);
            List<Object> sponsors = new ArrayList<>();
            for (Object o : (List<?>) h.getOrDefault("sponsors", List.of())) {
                Map<String, Object> sp = obj(o);
                sponsors.add(map("id", i(sp.get("id")), "sponsorName", s(sp.get("sponsorName")), "sponsorURL", s(sp.get("sponsorURL")),
                        "sponsorThumbnail", req.url(s(sp.get("sponsorThumbnail"))), "sponsorResourceId", i(sp.get("id"))));
            }
            return ok(map("id", i(h.get("id")), "activityName", s(c.get("title")), "applyCount", applies(h).size(),
                    "startTime", s(c.get("startTime")), "endTime", s(c.get("endTime")), "subject", s(h.get("subject")),
                    "form", s(h.get("form")), "address", s(h.get("address")), "longitude", 0, "latitude", 0,
                    "pictureUrl", req.url(s(c.get("imgUrl"))), "shareUrl", req.url("share/" + h.get("id")),
                    "status", s(h.getOrDefault("status", c.get("status"))), "description", s(c.get("summary")),
                    "isSupportApply", b(h.get("isSupportApply")), "isSupportSignUp", b(h.get("isSupportSignUp")),
                    "isApplyValid", open, "isVoteValid", open, "applyType", i(h.get("applyType")),
                    "applyFormType", i(h.get("applyFormType")), "liveRoomId", s(h.get("liveRoomId")),
                    "signUpRaffleId", i(h.get("signUpRaffleId")), "applyRaffleId", i(h.get("applyRaffleId")),
                    "applyRaffleTimes", i(h.get("applyRaffleTimes")), "activityDetail", s(h.get("activityDetail")),
                    "relatedSignedRaffleId", i(h.get("relatedSignedRaffleId")), "raffleId", i(h.get("raffleId")),
                    "raffleForm", i(h.get("raffleForm")), "isMultiselect", i(h.get("isMultiselect")),
                    "multiselectNumber", i(h.get("multiselectNumber")), "voteTimes", i(h.get("voteTimes")),
                    "sponsorUrlList", sponsors, "backers", urls(req, h.get("backers"), "backerThumbnail"),
                    "organizers", urls(req, h.get("organizers"), "organizerThumbnail"), "adVideo", List.of(),
                    "vote", map("voteId", i(h.get("voteId")), "voteRaffleId", i(h.get("voteRaffleId"))), "points", 0));
        });
        t.put("getUserApplyStatus", req -> {
            Map<String, Object> h = store.find("huodongs", "id", req.intParam("activityId", 0));
            if (h == null) return fail("活动不存在");
            Map<String, Object> apply = apply(h, req.memberId());
            int limit = i(h.get("signUpLimit"));
            return ok(map("isApply", apply != null, "checkStatus", apply == null ? 0 : i(apply.get("checkStatus")),
                    "count", works(h, req.memberId()), "total", i(h.get("workLimit")),
                    "timesOver", apply == null && limit > 0 && applies(h).size() >= limit));
        });
        t.put("getApplyCustom", req -> {
            Map<String, Object> h = store.find("huodongs", "id", req.intParam("activityId", 0));
            return h == null ? fail("活动不存在") : ok(map("custom", h.getOrDefault("custom", List.of())));
        });
        t.put("signUpActivity", req -> {
            Map<String, Object> h = store.find("huodongs", "id", req.intParam("activityId", 0));
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            if (h == null) return fail("活动不存在");
            if (apply(h, req.memberId()) != null) return fail("您已经报过名了!");
            Object parsed = Json.parse(req.param("custom", "[]"));
            List<?> given = parsed instanceof List ? (List<?>) parsed : List.of();
            for (Object o : (List<?>) h.getOrDefault("custom", List.of())) {
                Map<String, Object> field = obj(o);
                String value = "";
                for (Object g : given) {
                    if (s(obj(g).get("customUUID")).equals(s(field.get("customUUID")))) value = s(obj(g).get("value")).trim();
                }
                if (b(field.get("isRequired")) && value.isEmpty()) return fail("请填写" + s(field.get("displayName")));
            }
            store.all("huodongApplies").add(map("memberId", req.memberId(), "contentId", i(h.get("id")), "custom", given,
                    "checkStatus", 1, "createdTime", Store.now()));
            return ok("报名成功", map("points", 0));
        });
        t.put("uploadWork", req -> {
            Map<String, Object> h = store.find("huodongs", "id", req.intParam("activityId", 0));
            Map<String, Object> member = Shapes.member(store, req.memberId());
            if (member == null) return fail("请先登录");
            if (h == null) return fail("活动不存在");
            Map<String, Object> apply = apply(h, req.memberId());
            if (apply == null || i(apply.get("checkStatus")) != 1) return fail("请先报名");
            if (req.param("title", "").trim().isEmpty()) return fail("请输入作品标题");
            if (i(h.get("workLimit")) > 0 && works(h, req.memberId()) >= i(h.get("workLimit"))) return fail("您提交的作品已达到上限");
            String now = Store.now();
            store.insert("applyForms", "applyFormId", map("activityId", i(h.get("id")), "memberId", req.memberId(),
                    "memberNickName", s(member.get("memberName")), "title", req.param("title", "").trim(),
                    "profile", req.param("profile", ""), "imgUrl", "", "supportCount", 0, "applyTime", now));
            store.all("huodongWorks").add(map("memberId", req.memberId(), "contentId", i(h.get("id")), "contentType", 1,
                    "title", req.param("title", "").trim(), "imgUrl", "", "createdTime", now));
            return ok("提交成功", map("points", 0));
        });
        t.put("getHuodongJoinListData", req -> {
            String nick = req.param("nickName", "");
            List<Map<String, Object>> forms = new ArrayList<>();
            for (Map<String, Object> f : store.findAll("applyForms", "activityId", req.intParam("activityId", 0))) {
                if (s(f.get("memberNickName")).contains(nick)) forms.add(f);
            }
            if (req.intParam("sortByWhat", 0) == 1) {
                forms.sort((x, y) -> i(y.get("supportCount")) - i(x.get("supportCount")));
            } else {
                forms.sort((x, y) -> s(y.get("applyTime")).compareTo(s(x.get("applyTime"))));
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : page(forms, req)) {
                list.add(map("applyFormId", i(f.get("applyFormId")), "title", s(f.get("title")), "imgUrl", req.url(s(f.get("imgUrl"))),
                        "memberNickName", s(f.get("memberNickName")), "supportCount", i(f.get("supportCount"))));
            }
            return ok(map("total", forms.size(), "applyFormList", list));
        });
        t.put("getApplyFormDetail", req -> {
            Map<String, Object> f = store.find("applyForms", "applyFormId", req.intParam("applyFormId", 0));
            if (f == null) return fail("作品不存在");
            return ok(map("id", i(f.get("applyFormId")), "memberId", i(f.get("memberId")), "topTimes", i(f.get("supportCount")),
                    "title", s(f.get("title")), "profile", s(f.get("profile")), "applyTime", s(f.get("applyTime")),
                    "memberNickName", s(f.get("memberNickName")), "memberProfile", "", "custom", List.of()));
        });
        t.put("topApplyForm", req -> {
            Map<String, Object> f = store.find("applyForms", "applyFormId", req.intParam("applyFormId", 0));
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            if (f == null) return fail("作品不存在");
            for (Map<String, Object> v : store.findAll("applyVotes", "memberId", req.memberId())) {
                if (i(v.get("applyFormId")) == i(f.get("applyFormId"))) return fail("您已经投过票了");
            }
            f.put("supportCount", i(f.get("supportCount")) + 1);
            store.all("applyVotes").add(map("memberId", req.memberId(), "applyFormId", i(f.get("applyFormId")), "createdTime", Store.now()));
            return ok("投票成功", map("supportCount", i(f.get("supportCount"))));
        });
    }

    private static boolean open(Map<String, Object> c) {
        String now = Store.now();
        return s(c.get("startTime")).compareTo(now) <= 0 && now.compareTo(s(c.get("endTime"))) <= 0;
    }

    private List<Map<String, Object>> applies(Map<String, Object> h) {
        return store.findAll("huodongApplies", "contentId", h.get("id"));
    }

    private Map<String, Object> apply(Map<String, Object> h, int memberId) {
        for (Map<String, Object> a : applies(h)) {
            if (i(a.get("memberId")) == memberId) return a;
        }
        return null;
    }

    private int works(Map<String, Object> h, int memberId) {
        int n = 0;
        for (Map<String, Object> f : store.findAll("applyForms", "activityId", h.get("id"))) {
            if (i(f.get("memberId")) == memberId) n++;
        }
        return n;
    }

    /** The records of a list with their picture path (key) as a URL. */
    private static List<Object> urls(Req req, Object records, String key) {
        List<Object> out = new ArrayList<>();
        for (Object o : records instanceof List ? (List<?>) records : List.of()) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(obj(o));
            m.put(key, req.url(s(m.get(key))));
            out.add(m);
        }
        return out;
    }
}
