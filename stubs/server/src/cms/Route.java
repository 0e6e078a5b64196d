package cms;

/**
 * Answers one path. Returns a Map or List (sent as JSON), a Reply (bytes as they are), or a
 * String (sent as text).
 */
public interface Route {
    Object handle(Req req) throws Exception;
}
