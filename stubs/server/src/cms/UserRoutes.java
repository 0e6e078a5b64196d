package cms;

import static cms.Store.i;
import static cms.Store.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Members: phone/password login (with the picture captcha), registration and password reset with
 * SMS codes, third-party and one-key login, the profile, and the member's lists on the Mine tab.
 * Members live in the "members" collection (seeded by app.json); SMS codes are kept in "authCodes"
 * and, as no SMS can be sent, can be read back from smsOutbox (the phone's inbox).
 */
public class UserRoutes extends Routes {
    private final Random random = new Random();

    @Override
    public String area() {
        return "user";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(Map<String, Route> t) {
        Object pages = store.settings().get("h5Pages");
        if (pages instanceof Map) ((Map<String, Object>) pages).putAll(Store.obj(store.settings().get("userH5Pages")));

        t.put("isMobilePhoneExist", req -> byMobile(req.param("mobile", "")) == null
                ? ok("手机号码可用", null) : fail("手机号码已被注册"));
        t.put("getAuthCode", req -> {
            String mobile = req.param("mobile", "");
            int type = req.intParam("type", 0);
            if (!mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
            if (type == 3 && byMobile(mobile) == null) return fail("该手机号未注册");
            if (type != 3 && byMobile(mobile) != null) return fail("手机号码已被注册");
            String code = String.format("%06d", random.nextInt(1000000));
            store.all("authCodes").add(map("mobile", mobile, "type", type, "code", code, "createdTime", Store.now()));
            return ok("验证码已发送", null);
        });
        t.put("smsOutbox", req -> {
            List<Map<String, Object>> sent = store.findAll("authCodes", "mobile", req.param("mobile", ""));
            return sent.isEmpty() ? "" : s(sent.get(sent.size() - 1).get("code"));
        });
        t.put("memberRegister", req -> {
            String mobile = req.param("mobile", "");
            if (byMobile(mobile) != null) return fail("手机号码已被注册");
            if (req.param("password", "").isEmpty()) return fail("请输入密码");
            if (!checkCode(mobile, 2, req.param("authCode", ""))) return fail("验证码错误或已失效");
            String inviter = req.param("inviterInvitationCode", "");
            if (!inviter.isEmpty() && store.find("members", "invitationCode", inviter) == null) return fail("邀请码不存在");
            Map<String, Object> m = newMember(mobile, "用户" + mobile.substring(mobile.length() - 4));
            m.put("password", req.param("password", ""));
            m.put("inviterInvitationCode", inviter);
            int points = i(store.settings().get("registerPoints"));
            if (points > 0) {
                m.put("score", i(m.get("score")) + points);
                store.all("scoreLogs").add(map("memberId", m.get("memberId"), "content", "注册", "score", String.valueOf(points),
                        "createdTime", Store.now(), "key", "register"));
            }
            return ok("注册成功", map("points", points));
        });
        t.put("memberLogin", req -> login(req));
        t.put("memberLoginV2", req -> {
            if (!store.checkCaptcha(req.param("randomStr", ""), req.param("validateCode", ""))) return fail("图片验证码错误");
            return login(req);
        });
        t.put("thirdPlatformLogin", req -> {
            String key = req.param("types", "") + ":" + req.param("openid", "");
            if (req.param("openid", "").isEmpty()) return fail("授权失败");
            Map<String, Object> m = store.find("members", "thirdKey", key);
            if (m == null) {
                m = newMember("", req.param("nickname", "网友"));
                m.put("thirdKey", key);
                m.put("portrait", req.param("headimg", ""));
                m.put("sex", req.param("sex", ""));
            }
            return ok("登录成功", profile(req, m, 0));
        });
        t.put("oneKeyPlatformLogin", req -> fail("本机号码认证失败，请使用其他方式登录"));
        t.put("resetPassword", req -> {
            Map<String, Object> m = byMobile(req.param("mobile", ""));
            if (m == null) return fail("该手机号未注册");
            if (req.param("password", "").isEmpty()) return fail("请输入密码");
            if (!checkCode(s(m.get("mobile")), 3, req.param("authCode", ""))) return fail("验证码错误或已失效");
            m.put("password", req.param("password", ""));
            return ok("密码修改成功", null);
        });
        t.put("bindMobilePhone", req -> {
            Map<String, Object> m = Shapes.member(store, req.memberId());
            if (m == null) return fail("请先登录");
            String mobile = req.param("mobile", "");
            if (byMobile(mobile) != null) return fail("手机号码已被注册");
            if (!checkCode(mobile, 4, req.param("authCode", ""))) return fail("验证码错误或已失效");
            m.put("mobile", mobile);
            return ok("绑定成功", profile(req, m, 0));
        });
        t.put("modifyMemberInfo", req -> {
            Map<String, Object> m = Shapes.member(store, req.memberId());
            if (m == null) return fail("请先登录");
            if (req.param("memberName", "").isEmpty()) return fail("请输入昵称");
            m.put("memberName", req.param("memberName", ""));
            m.put("sex", req.param("sex", ""));
            m.put("realName", req.param("realName", ""));
            m.put("portrait", req.param("portrait", s(m.get("portrait"))));
            return ok("修改成功", profile(req, m, 0));
        });
        t.put("saveMemberCompany", req -> {
            Map<String, Object> m = Shapes.member(store, req.memberId());
            if (m == null) return fail("请先登录");
            if (req.param("unitName", "").isEmpty()) return fail("请输入单位名称");
            for (String k : new String[]{"unitName", "unitType", "unitCounty"}) m.put(k, req.param(k, ""));
            return ok("保存成功", profile(req, m, 0));
        });
        t.put("listPortrait", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object p : (List<Object>) store.settings().getOrDefault("portraits", List.of())) {
                list.add(map("resourceUrl", req.url(s(p))));
            }
            return ok(map("list", list));
        });
        t.put("addFeedback", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            if (req.param("content", "").isEmpty()) return fail("请输入反馈内容");
            store.insert("feedbacks", "id", map("memberId", req.memberId(), "content", req.param("content", ""),
                    "contact", req.param("contact", ""), "createdTime", Store.now()));
            return ok("感谢您的反馈", null);
        });
        t.put("getReceiveAddress", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            Map<String, Object> a = store.find("addresses", "memberId", req.memberId());
            return a == null ? fail("暂无收货地址") : ok(a);
        });
        t.put("saveReceiveAddress", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            if (req.param("receiverName", "").isEmpty() || req.param("detailAddress", "").isEmpty()) return fail("请填写完整的收货地址");
            Map<String, Object> a = store.find("addresses", "memberId", req.memberId());
            if (a == null) a = store.insert("addresses", "addressId", map("memberId", req.memberId()));
            for (String k : new String[]{"receiverName", "phone", "province", "city", "county", "detailAddress"}) a.put(k, req.param(k, ""));
            return ok("保存成功", a);
        });
        t.put("listMemberCollect", req -> memberContents(req, "collects"));
        t.put("listMemberHuodong", req -> memberContents(req, "huodongApplies"));
        t.put("listMemberHuodongWork", req -> memberRows(req, "huodongWorks"));
        t.put("listLotteryRecord", req -> memberRows(req, "lotteryRecords"));
        t.put("listMemberComment", req -> {
            if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(store.findAll("comments", "memberId", req.memberId()))) {
                Map<String, Object> content = Shapes.content(store, i(c.get("contentId")));
                if (content == null) continue;
                Map<String, Object> row = Shapes.item(store, req, content);
                row.put("comment", s(c.get("comment")));
                row.put("createdTime", s(c.get("createdTime")));
                out.add(row);
            }
            return ok(map("list", page(out, req), "total", out.size()));
        });
    }

    private Map<String, Object> byMobile(String mobile) {
        return mobile.isEmpty() ? null : store.find("members", "mobile", mobile);
    }

    private Map<String, Object> newMember(String mobile, String name) {
        Map<String, Object> m = store.insert("members", "memberId", map("mobile", mobile, "memberName", name,
                "password", "", "portrait", "", "score", 0));
        m.put("invitationCode", String.format("YQ%05d", i(m.get("memberId"))));
        return m;
    }

    /** True when code is the last one sent to mobile for this use; a good code is used up. */
    private boolean checkCode(String mobile, int type, String code) {
        List<Map<String, Object>> sent = store.findAll("authCodes", "mobile", mobile);
        if (sent.isEmpty()) return false;
        Map<String, Object> last = sent.get(sent.size() - 1);
        if (i(last.get("type")) != type || !s(last.get("code")).equals(code.trim())) return false;
        store.all("authCodes").remove(last);
        return true;
    }

    private Object login(Req req) {
        Map<String, Object> m = byMobile(req.param("mobile", ""));
        if (m == null || !s(m.get("password")).equals(req.param("password", ""))) return fail("账号或密码错误");
        return ok("登录成功", profile(req, m, 0));
    }

    /** The member as the login parser reads it. */
    private Map<String, Object> profile(Req req, Map<String, Object> m, int points) {
        return map("memberId", i(m.get("memberId")), "mobile", s(m.get("mobile")), "memberName", s(m.get("memberName")),
                "portrait", req.url(s(m.get("portrait"))), "sex", s(m.get("sex")), "email", s(m.get("email")),
                "realName", s(m.get("realName")), "invitationCode", s(m.get("invitationCode")),
                "inviterInvitationCode", s(m.get("inviterInvitationCode")),
                "shareUrl", req.url("h5/invite.html?code=" + s(m.get("invitationCode"))),
                "unitName", s(m.get("unitName")), "unitType", s(m.get("unitType")), "unitCounty", s(m.get("unitCounty")),
                "points", points);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> s(b.get("createdTime")).compareTo(s(a.get("createdTime"))));
        return out;
    }

    /** The contents a member keeps in collection (collects, activity sign-ups), newest first. */
    private Object memberContents(Req req, String collection) {
        if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : newestFirst(store.findAll(collection, "memberId", req.memberId()))) {
            Map<String, Object> content = Shapes.content(store, i(r.get("contentId")));
            if (content == null) continue;
            Map<String, Object> row = Shapes.item(store, req, content);
            row.put("createdTime", s(r.get("createdTime")));
            out.add(row);
        }
        return ok(map("list", page(out, req), "total", out.size()));
    }

    /** A member's own records in collection, newest first, with picture paths as URLs. */
    private Object memberRows(Req req, String collection) {
        if (Shapes.member(store, req.memberId()) == null) return fail("请先登录");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : newestFirst(store.findAll(collection, "memberId", req.memberId()))) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(r);
            for (String k : new String[]{"imgUrl", "prizeImg"}) {
                if (row.containsKey(k)) row.put(k, req.url(s(row.get(k))));
            }
            out.add(row);
        }
        return ok(map("list", page(out, req), "total", out.size()));
    }
}
