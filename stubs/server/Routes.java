// Stand-in for the app's backend: the table of endpoint paths.
package server;

import java.util.Map;
import java.util.TreeMap;

/** Path -> handler. Paths are served at the root of the base URL. */
final class Routes {

    interface Handler {
        /** Returns the value whose JSON goes (encrypted) into the envelope's data field. */
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Handler handler;
        /** Login and refresh calls: the Authorization header is not looked at. */
        final boolean open;

        Route(String method, Handler handler, boolean open) {
            this.method = method;
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new TreeMap<>();

    void get(String path, Handler h) {
        add(path, new Route("GET", h, false));
    }

    void post(String path, Handler h) {
        add(path, new Route("POST", h, false));
    }

    void openGet(String path, Handler h) {
        add(path, new Route("GET", h, true));
    }

    void openPost(String path, Handler h) {
        add(path, new Route("POST", h, true));
    }

    private void add(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("route twice: " + path);
        }
    }

    Route find(String path) {
        Route r = routes.get(path);
        if (r == null && path.length() > 1 && path.endsWith("/")) {
            r = routes.get(path.substring(0, path.length() - 1));
        }
        return r;
    }

    Map<String, Route> all() {
        return routes;
    }
}
