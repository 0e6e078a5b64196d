package cms;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The analytics server (sensors_server_url, "sa"), which the Sensors SDK posts its events to as
 * the form fields crc, gzip and data_list: a JSON array of events, gzipped and base64-encoded when
 * gzip is 1. Each event is kept in saEvents; a request without data_list lists the kept events of
 * the name given as event.
 */
public class SaRoutes extends Routes {
    @Override
    public String area() {
        return "sa";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(Map<String, Route> t) {
        t.put("sa", req -> {
            String data = req.param("data_list");
            if (data == null) return ok(store.findAll("saEvents", "event", req.param("event", "")));
            if ("1".equals(req.param("gzip"))) {
                data = new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)))
                        .readAllBytes(), StandardCharsets.UTF_8);
            }
            for (Object event : (List<Object>) Json.parse(data)) store.all("saEvents").add((Map<String, Object>) event);
            return ok(null);
        });
    }
}
