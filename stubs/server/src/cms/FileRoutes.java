package cms;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import static cms.Store.s;

/**
 * Files: seeded media (data/media/NAME when present; otherwise a placeholder picture for image
 * names and a second of silence for audio names), uploaded files, share pages, the login
 * captcha, the plain h5 pages (settings.h5Pages) and the static JSON files of the json host (settings.jsonFiles).
 */
public class FileRoutes extends Routes {
    /** The size of the placeholder picture served for a seeded image name. */
    static final int PLACEHOLDER_WIDTH = 320, PLACEHOLDER_HEIGHT = 180;

    @Override
    public String area() {
        return "files";
    }

    @Override
    public void register(Map<String, Route> table) {
        table.put("media/*", this::media);
        table.put("upload/*", req -> {
            Store.Stored f = store.file(req.path);
            return f == null ? Reply.notFound() : Reply.of(f.contentType, f.bytes);
        });
        table.put("share/*", req -> {
            String id = req.path.substring(6);
            if (id.startsWith("c")) {
                StringBuilder list = new StringBuilder();
                for (Map<String, Object> c : Shapes.ofColumn(store, Store.i(id.substring(1)))) {
                    list.append("<li><a href=\"").append(req.url("share/" + c.get("contentId"))).append("\">").append(s(c.get("title"))).append("</a></li>");
                }
                return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><ul>" + list + "</ul></body></html>");
            }
            Map<String, Object> c = Shapes.content(store, Store.i(id));
            if (c == null) return Reply.notFound();
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + s(c.get("title")) + "</title></head><body><h1>"
                    + s(c.get("title")) + "</h1><p>" + s(c.get("summary")) + "</p>" + s(c.get("text")) + "</body></html>");
        });
        table.put("h5/*", req -> {
            String title = s(((Map<?, ?>) store.settings().getOrDefault("h5Pages", Map.of())).get(req.path.substring(3)));
            return title.isEmpty() ? Reply.notFound() : Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>");
        });
        table.put("v2/getValidateCode", req -> Reply.of("image/png",
                Png.captcha(store.newCaptcha(req.param("randomStr", "")))));
        table.put("*/json/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".json", "");
            Object file = ((Map<?, ?>) store.settings().getOrDefault("jsonFiles", Map.of())).get(name);
            return file == null ? Reply.notFound() : file;
        });
    }

    private Object media(Req req) throws Exception {
        String name = req.path.substring(6).toLowerCase();
        byte[] file = store.data(req.path);
        if (file != null) return Reply.of(type(name), file);
        if (name.matches(".*\\.(png|jpe?g|gif|webp)$")) {
            int hash = name.hashCode();
            int rgb = (0x40 + (hash & 0x7f)) << 16 | (0x40 + ((hash >> 8) & 0x7f)) << 8 | (0x40 + ((hash >> 16) & 0x7f));
            return Reply.of("image/png", Png.solid(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, rgb));
        }
        if (name.matches(".*\\.(mp3|m4a|aac|wav)$")) return Reply.of("audio/wav", silence());
        return Reply.notFound();
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    /** One second of 8 kHz mono 8-bit silence as WAV. */
    private static byte[] silence() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, n, 4);
        for (int k = 0; k < n; k++) out.write(128);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) out.write(v >> (8 * k) & 255);
    }
}
