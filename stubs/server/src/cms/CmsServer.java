package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's CMS server, which can't be had: a small HTTP server on
 * 127.0.0.1:18080 that keeps columns, contents, comments and members in memory, seeded from
 * data/*.json, and answers the paths the app calls from that store. Every *Routes class in this
 * package is one area's paths; it is found and registered at start.
 * Run: java -cp &lt;classes&gt; cms.CmsServer [data folder]; tests call ensureStarted().
 */
public final class CmsServer {
    public static final int PORT = 18080;
    private static final String PING = "__cms";

    private final Store store;
    private final Map<String, Route> table = new LinkedHashMap<>();
    private final Map<Pattern, Route> globs = new LinkedHashMap<>();

    private CmsServer(Path dataDir) throws Exception {
        store = new Store(dataDir);
        table.put(PING, req -> "cms");
        for (Routes area : areas()) {
            area.init(store);
            store.seed(area.area());
            area.register(table);
        }
        for (Map.Entry<String, Route> e : table.entrySet()) {
            if (e.getKey().contains("*")) {
                globs.put(Pattern.compile(Pattern.quote(e.getKey()).replace("*", "\\E.*\\Q")), e.getValue());
            }
        }
    }

    /** Every concrete *Routes class beside this one, by name. */
    private static List<Routes> areas() throws Exception {
        URL self = CmsServer.class.getResource("CmsServer.class");
        String[] names = new File(self.toURI()).getParentFile().list();
        Arrays.sort(names);
        List<Routes> out = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith("Routes.class") || name.equals("Routes.class") || name.contains("$")) continue;
            Class<?> c = Class.forName("cms." + name.substring(0, name.length() - 6));
            if (Routes.class.isAssignableFrom(c)) out.add((Routes) c.getDeclaredConstructor().newInstance());
        }
        return out;
    }

    /**
     * Starts the server once per machine: when the port already answers as this server (started
     * by another test sandbox, the start command or an earlier call) nothing happens. The server
     * runs in a class loader of its own, outside any Robolectric sandbox, so one store serves
     * every test class.
     */
    public static synchronized void ensureStarted() {
        if (running()) return;
        try {
            String self = CmsServer.class.getResource("CmsServer.class").toString();
            URL root = new URL(self.substring(0, self.length() - "cms/CmsServer.class".length()));
            List<URL> urls = new ArrayList<>(List.of(root));
            // the danmaku service (BarrageServer) runs on the served Java-WebSocket library
            for (String lib : new String[]{"org/java_websocket/WebSocket.class", "org/slf4j/Logger.class"}) {
                URL u = CmsServer.class.getClassLoader().getResource(lib);
                if (u != null && u.getProtocol().equals("jar")) urls.add(new URL(u.getPath().substring(0, u.getPath().indexOf("!/"))));
            }
            URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
            loader.loadClass("cms.CmsServer").getMethod("start", int.class, Path.class).invoke(null, PORT, null);
        } catch (InvocationTargetException e) {
            if (!running()) throw new IllegalStateException("port " + PORT + " is taken", e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when this server answers on the port. */
    public static boolean running() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + PING).openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).equals("cms");
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts a server on port; dataDir null reads the seed data from the class path. */
    public static HttpServer start(int port, Path dataDir) throws Exception {
        CmsServer cms = new CmsServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", cms::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cms-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data");
        start(PORT, Files.isDirectory(data) ? data : null);
        System.out.println("CMS stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req req = new Req(ex);
            Route route = table.get(req.path);
            if (route == null) {
                for (Map.Entry<Pattern, Route> e : globs.entrySet()) {
                    if (e.getKey().matcher(req.path).matches()) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                out = req.method.equals("GET") ? Reply.notFound()
                        : new Reply(404, "application/json; charset=utf-8", Json.write(Routes.fail("no such path: " + req.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = route.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, "application/json; charset=utf-8", Json.write(Routes.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : out instanceof String ? Reply.of("text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8))
                : Reply.of("application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }
}
