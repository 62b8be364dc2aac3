package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every server the app names (its API hosts, the IP lookup, the payment and account
 * hosts): one process serving http on port 80 and https on port 443 of one loopback address, which
 * the hosts file the build writes points every host name at. Routes are matched by path, whatever
 * the host; a route registered with a trailing "/" matches every path below it. Paths under
 * /__control/ are the host's side (a phone scanning a QR code, a payment completed): only a test or
 * the start command calls them, never the app.
 *
 * Usage: StandInServer <ip> <keystore.p12> <password>
 */
public final class StandInServer {
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    /** Path -> how many of its next calls answer HTTP 500 (/__control/fail?path=&count=). */
    private static final Map<String, Integer> FAILING = new ConcurrentHashMap<>();
    static final Gson GSON = new Gson();

    private StandInServer() {}

    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    public static void main(String[] args) throws Exception {
        String ip = args[0];
        AppRoutes.register();
        LenovoRoutes.register();
        PaySdkRoutes.register();
        route("/__control/ping", call -> "pong");
        route("/__control/fail", call -> {
            FAILING.put(call.param("path"), Integer.parseInt(call.param("count", "1")));
            return "ok";
        });

        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 64);
        http.createContext("/", StandInServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());

        char[] password = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StandInServer::serve);
        https.setExecutor(Executors.newCachedThreadPool());

        http.start();
        https.start();
        System.out.println("stand-in server on " + ip + ":80 and :443");
    }

    private static Route find(String path) {
        Route exact = ROUTES.get(path);
        if (exact != null) return exact;
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/") && path.startsWith(key) && key.length() > bestLength) {
                best = e.getValue();
                bestLength = key.length();
            }
        }
        return best;
    }

    private static void serve(HttpExchange exchange) {
        try {
            Call call = new Call(exchange);
            Route route = find(call.path());
            Object answer;
            Integer failing = FAILING.remove(call.path());
            if (failing != null) {
                if (failing > 1) FAILING.put(call.path(), failing - 1);
                call.status(500);
                answer = "failing on request";
            } else if (route == null) {
                call.status(404);
                answer = "no route " + call.path();
            } else {
                answer = route.handle(call);
            }
            byte[] bytes;
            String type;
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = ((String) answer).startsWith("<!DOCTYPE html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            } else {
                bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            if (call.type != null) type = call.type;
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(call.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            exchange.close();
        }
    }
}
