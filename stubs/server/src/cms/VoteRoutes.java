package cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cms.Store.i;
import static cms.Store.s;

/**
 * The vote module's list (contents of type 3), detail (a vote is a content of type 3 with its subtopicList, app.json; the
 * module shows its first subtopic) and whether the member has voted. Ballots are cast through
 * addBallotData (AppRoutes), which keeps one per member and vote in "ballots".
 */
public class VoteRoutes extends Routes {
    @Override
    public String area() {
        return "vote";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("ballotDetailed", req -> {
            Map<String, Object> vote = Shapes.content(store, req.intParam("voteId", 0));
            if (vote == null || i(vote.get("contentType")) != 3) return fail("投票不存在");
            Map<String, Object> subtopic = Store.obj(((List<?>) vote.getOrDefault("subtopicList", List.of(Map.of()))).get(0));
            List<Object> items = new ArrayList<>();
            for (Object o : (List<?>) subtopic.getOrDefault("itemList", List.of())) {
                Map<String, Object> item = Store.obj(o);
                items.add(map("itemId", i(item.get("itemId")), "title", s(item.get("title")),
                        "image", req.url(s(item.get("image"))), "count", i(item.get("count")), "isDefault", false));
            }
            String now = Store.now();
            boolean open = s(vote.get("startTime")).compareTo(now) <= 0 && now.compareTo(s(vote.get("endTime"))) <= 0;
            return ok(map("id", i(vote.get("contentId")), "title", s(vote.get("title")),
                    "question", s(subtopic.get("subtopicTitle")), "image", req.url(s(vote.get("imgUrl"))),
                    "shareUrl", req.url("share/" + vote.get("contentId")), "multiselect", i(subtopic.get("multiselect")),
                    "multiselectNumber", i(subtopic.get("multiselectNumber")), "drawRaffleId", i(vote.get("drawRaffleId")),
                    "isAllowVote", open, "isUserVoted", voted(req.memberId(), vote), "itemList", items, "points", 0));
        });
        t.put("listVote", req -> {
            List<Map<String, Object>> contents = store.findAll("contents", "contentType", 3);
            Shapes.newestFirst(contents);
            return ok(map("list", Shapes.items(store, req, page(contents, req)), "total", contents.size()));
        });
        t.put("validateHasBallotOrNotByMember", req -> {
            Map<String, Object> vote = Shapes.content(store, req.intParam("voteId", 0));
            if (vote == null) return fail("投票不存在");
            return ok(map("suc", voted(req.memberId(), vote) ? 2 : 1));
        });
    }

    private boolean voted(int memberId, Map<String, Object> vote) {
        for (Map<String, Object> r : store.findAll("ballots", "memberId", memberId)) {
            if (i(r.get("ballotId")) == i(vote.get("contentId"))) return true;
        }
        return false;
    }
}
