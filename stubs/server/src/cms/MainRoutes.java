package cms;

import java.util.Map;

/**
 * The start screen's back office: publishing a new app version for a node (the version check at
 * start, getAppVersion, answers it to that node's clients).
 */
public class MainRoutes extends Routes {
    @Override
    public String area() {
        return "main";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("publishAppVersion", req -> {
            String node = req.param("nodeCode", "");
            if (node.isEmpty() || req.intParam("versionCode", 0) <= 0) return fail("请填写节点和版本号");
            store.settings().put("appVersion:" + node, map("versionCode", req.intParam("versionCode", 0),
                    "versionName", req.param("versionName", ""), "url", req.param("url", "media/zaihezhou.apk"),
                    "content", req.param("content", "")));
            return ok(null);
        });
    }
}
