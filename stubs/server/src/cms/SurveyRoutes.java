package cms;

import java.util.List;
import java.util.Map;

import static cms.Store.b;
import static cms.Store.i;
import static cms.Store.obj;
import static cms.Store.s;

/**
 * Questionnaires: a content of type 10 (app.json) with its texts, rules and subjects in
 * "surveys" (data/survey.json). Answers are kept in "surveyAnswers", one per member: answering
 * needs a member with a phone, and every subject answered.
 */
public class SurveyRoutes extends Routes {
    @Override
    public String area() {
        return "survey";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getQuestionnaireDetail", req -> {
            Map<String, Object> sv = store.find("surveys", "id", req.intParam("questionnaireId", 0));
            Map<String, Object> c = sv == null ? null : Shapes.content(store, i(sv.get("id")));
            if (c == null) return fail("问卷不存在");
            int total = answers(sv).size();
            int limit = i(sv.get("limitNumber"));
            return ok(map("id", i(sv.get("id")), "title", s(c.get("title")), "focusPicUrl", req.url(s(c.get("imgUrl"))),
                    "introduction", s(sv.get("introduction")), "description", s(sv.get("description")),
                    "shareUrl", req.url("share/" + sv.get("id")), "startTime", s(c.get("startTime")),
                    "startDate", s(c.get("startTime")).split(" ")[0], "endDate", s(c.get("endTime")).split(" ")[0],
                    "status", i(c.get("status")), "participateNumber", total, "isSubmitDraw", b(sv.get("isSubmitDraw")),
                    "isGradeDraw", b(sv.get("isGradeDraw")), "isFlagInvolvement", limit > 0 && total >= limit,
                    "isSubmittedAnswer", answered(sv, req.memberId()), "isMemberInfo", b(sv.get("isMemberInfo")),
                    "isMultiagent", b(sv.get("isMultiagent")), "points", 0));
        });
        t.put("listQuestionnaire", req -> {
            List<Map<String, Object>> contents = store.findAll("contents", "contentType", 10);
            Shapes.newestFirst(contents);
            return ok(map("list", Shapes.items(store, req, page(contents, req)), "total", contents.size()));
        });
        t.put("isSubmittedAnswer", req -> {
            Map<String, Object> sv = store.find("surveys", "id", req.intParam("questionnaireId", 0));
            if (sv == null) return fail("问卷不存在");
            return ok(map("isSubmittedAnswer", answered(sv, req.memberId()), "total", answers(sv).size()));
        });
        t.put("getQuestionnaireSubjects", req -> {
            Map<String, Object> sv = store.find("surveys", "id", req.intParam("questionnaireId", 0));
            return sv == null ? fail("问卷不存在") : ok(map("subjects", sv.getOrDefault("subjects", List.of())));
        });
        t.put("submitAnswer", req -> {
            Map<String, Object> sv = store.find("surveys", "id", req.intParam("questionnaireId", 0));
            Map<String, Object> member = Shapes.member(store, req.memberId());
            if (member == null) return fail("请登录");
            if (s(member.get("mobile")).isEmpty()) return fail("请绑定手机号");
            if (sv == null) return fail("问卷不存在");
            if (answered(sv, req.memberId())) return fail("您已经参与过了哦~");
            int limit = i(sv.get("limitNumber"));
            if (limit > 0 && answers(sv).size() >= limit) return fail("参与人数已经到达上限");
            Object parsed = Json.parse(req.param("answers", "[]"));
            List<?> given = parsed instanceof List ? (List<?>) parsed : List.of();
            List<?> subjects = (List<?>) sv.getOrDefault("subjects", List.of());
            for (int k = 0; k < subjects.size(); k++) {
                boolean done = false;
                for (Object g : given) {
                    Map<String, Object> a = obj(g);
                    done |= i(a.get("subjectId")) == i(obj(subjects.get(k)).get("subjectId"))
                            && !(s(a.get("optionIds")).isEmpty() && s(a.get("text")).trim().isEmpty());
                }
                if (!done) return fail("请回答第" + (k + 1) + "题");
            }
            store.all("surveyAnswers").add(map("memberId", req.memberId(), "questionnaireId", i(sv.get("id")), "answers", given,
                    "name", req.param("name", ""), "phone", req.param("phone", ""), "createdTime", Store.now()));
            return ok("提交成功", map("points", 0));
        });
    }

    private List<Map<String, Object>> answers(Map<String, Object> sv) {
        return store.findAll("surveyAnswers", "questionnaireId", sv.get("id"));
    }

    private boolean answered(Map<String, Object> sv, int memberId) {
        for (Map<String, Object> a : answers(sv)) {
            if (i(a.get("memberId")) == memberId) return true;
        }
        return false;
    }
}
