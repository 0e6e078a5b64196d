package cms;

import java.util.Map;

/**
 * Reports on contents (the report screen's addContentReport), kept in the "reports" collection.
 */
public class CommentRoutes extends Routes {
    @Override
    public String area() {
        return "comment";
    }

    @Override
    public void register(Map<String, Route> table) {
        table.put("addContentReport", req -> {
            if (req.param("reason", "").isEmpty()) return fail("请选择举报原因");
            store.insert("reports", "id", map("memberId", req.memberId(), "contentId", req.intParam("contentId", 0),
                    "contentType", req.intParam("contentType", 0), "title", req.param("title", ""),
                    "reason", req.param("reason", ""), "description", req.param("description", ""),
                    "createdTime", Store.now()));
            return ok("举报成功", null);
        });
    }
}
