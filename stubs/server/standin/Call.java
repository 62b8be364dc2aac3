package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the stand-in server: method, host, path, headers and the merged parameters. */
public final class Call {
    private final HttpExchange exchange;
    private final String body;
    private final Map<String, String> params = new LinkedHashMap<>();
    int status = 200;
    String type;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(body);
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    public String method() { return exchange.getRequestMethod(); }

    /** The Host header without its port. */
    public String host() {
        String host = header("Host");
        return host == null ? "" : host.replaceAll(":\\d+$", "");
    }

    public String path() { return exchange.getRequestURI().getPath(); }

    /** "https" when the call came in on the https port, else "http". */
    public String scheme() { return exchange instanceof HttpsExchange ? "https" : "http"; }

    /** The path segments after the route's prefix, for routes such as /pay/code/{device}/{order}. */
    public String[] tail(String prefix) {
        String rest = path().substring(Math.min(prefix.length(), path().length()));
        return rest.isEmpty() ? new String[0] : rest.split("/");
    }

    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    public String body() { return body; }

    /** A parameter from the query, the form body or a JSON body's top level; null if absent. */
    public String param(String name) { return params.get(name); }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public Map<String, String> params() { return params; }

    /** The JSON body as an object (empty when the body is not JSON). */
    public JsonObject json() {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public void status(int status) { this.status = status; }

    /** Another Content-Type for the answer than the one its kind gives. */
    public void type(String type) { this.type = type; }

    /** The caller's address. */
    public String remote() { return exchange.getRemoteAddress().getAddress().getHostAddress(); }
}
