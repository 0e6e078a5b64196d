package cms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The routes of one area (AppRoutes, later UserRoutes, VideoRoutes ...). A subclass named
 * *Routes in this package is found and registered by CmsServer; its seed data is
 * data/&lt;area()&gt;.json. Paths may end in or contain '*' (any text).
 */
public abstract class Routes {
    protected Store store;

    /** The name of this area's seed file, without ".json". */
    public abstract String area();

    /** Adds this area's paths to the table. */
    public abstract void register(Map<String, Route> table);

    void init(Store store) {
        this.store = store;
    }

    /** {"suc":1,"message":"操作成功","data":data} */
    public static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("suc", 1);
        m.put("message", message);
        m.put("data", data == null ? new LinkedHashMap<>() : data);
        return m;
    }

    /** {"suc":0,"message":why} */
    public static Map<String, Object> fail(String why) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("suc", 0);
        m.put("message", why);
        return m;
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    /** The request's page (pageNo from 0, pageSize) of list. */
    public static <T> List<T> page(List<T> list, Req req) {
        int from = req.pageNo() * req.pageSize();
        if (from >= list.size()) return Collections.emptyList();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + req.pageSize())));
    }

    /** A list ("1,2, 3") of numbers. */
    public static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        if (text == null) return out;
        for (String part : text.split("[,，\\s]+")) {
            if (!part.isEmpty()) out.add(Store.i(part));
        }
        return out;
    }
}
