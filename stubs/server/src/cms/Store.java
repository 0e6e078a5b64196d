package cms;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The server's data, in memory: named collections of records (maps), one settings map, uploaded
 * files and captcha codes. Seeded from data/&lt;area&gt;.json: each top-level array is added to
 * the collection of that name, the "settings" object is merged into the settings.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, Stored> files = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Path dataDir;
    private final Random random = new Random();

    /** A stored file, its content type and, for a picture, its size in pixels (else 0). */
    public static final class Stored {
        public final String contentType;
        public final byte[] bytes;
        public final int width;
        public final int height;

        Stored(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
            BufferedImage image = null;
            try {
                image = ImageIO.read(new ByteArrayInputStream(bytes));
            } catch (IOException e) {
                // not a picture
            }
            width = image == null ? 0 : image.getWidth();
            height = image == null ? 0 : image.getHeight();
        }
    }

    /** dataDir null: seed files are read from the class path, under /cmsdata/. */
    Store(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    void seed(String area) throws IOException {
        byte[] bytes = data(area + ".json");
        if (bytes == null) return;
        Map<String, Object> seed = Json.parseObject(new String(bytes, StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings.putAll((Map<String, Object>) e.getValue());
            } else if (e.getValue() instanceof List) {
                for (Object o : (List<Object>) e.getValue()) all(e.getKey()).add((Map<String, Object>) o);
            }
        }
    }

    /** A file of the data folder (seed files, media/...), or null. */
    public byte[] data(String name) throws IOException {
        if (name.contains("..")) return null;
        if (dataDir != null) {
            Path p = dataDir.resolve(name);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        }
        try (InputStream in = Store.class.getResourceAsStream("/cmsdata/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The records of a collection; the list is live, records are changed in place. */
    public List<Map<String, Object>> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The first record whose key holds value (compared as text), or null. */
    public Map<String, Object> find(String collection, String key, Object value) {
        for (Map<String, Object> r : all(collection)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        }
        return null;
    }

    public List<Map<String, Object>> findAll(String collection, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(collection)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) out.add(r);
        }
        return out;
    }

    /** Adds record to the collection, giving it the next free number under idKey. */
    public Map<String, Object> insert(String collection, String idKey, Map<String, Object> record) {
        long max = 0;
        for (Map<String, Object> r : all(collection)) max = Math.max(max, num(r.get(idKey)));
        record.put(idKey, max + 1);
        all(collection).add(record);
        return record;
    }

    public Map<String, Object> settings() {
        return settings;
    }

    /** Keeps an uploaded file; returns its path on this server. */
    public String putFile(String fileName, String contentType, byte[] bytes) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String path = "upload/" + (files.size() + 1) + ext.toLowerCase();
        files.put(path, new Stored(contentType == null ? "application/octet-stream" : contentType, bytes));
        return path;
    }

    public Stored file(String path) {
        return files.get(path);
    }

    /** A new captcha code for key (the client's random string). */
    public String newCaptcha(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(key, code);
        return code;
    }

    /** True when code is the one last drawn for key; a code is good for one check. */
    public boolean checkCaptcha(String key, String code) {
        String expected = captchas.remove(key);
        return expected != null && expected.equalsIgnoreCase(code == null ? "" : code.trim());
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try {
            return v == null ? 0 : Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int i(Object v) {
        return (int) num(v);
    }

    public static String s(Object v) {
        return v == null ? "" : v.toString();
    }

    /** v as a JSON object (an empty one when it is none). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> obj(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    public static boolean b(Object v) {
        return v instanceof Boolean ? (Boolean) v : v != null && (v.toString().equals("true") || v.toString().equals("1"));
    }
}
