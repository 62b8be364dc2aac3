package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes of the vendor pay SDK hosts: the Dangbei pay service (pay.service.example, backup
 * pay.backup.example: channel, order, status, timing) and its log host (api.paylog.example).
 * Orders are unpaid until /__control/paysdk/order pays (or fails) them; paying one pays the app's order
 * of that number too.
 */
final class PaySdkRoutes {
    private PaySdkRoutes() {}

    /** Order number -> "unpaid", "paid" or "failed". */
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>();
    /** Logs received (comm and timing, with the host and scheme they came on), and "host path" of every SDK call answered. */
    private static final List<Map<String, String>> LOGS = new ArrayList<>();
    private static final List<String> CALLS = new ArrayList<>();

    static void register() {
        StandInServer.route("/api/pay/channel.php", sdk(call -> {
            String channel = call.param("channel", "");
            if (channel.isEmpty()) return Map.of("error", "channel missing");
            return Map.of("channel", channel, "code", "0", "message", "ok");
        }));
        StandInServer.route("/api/pay/order.php", sdk(call -> {
            String order = call.param("order", "");
            if (order.isEmpty()) return Map.of("error", "order missing");
            String state = ORDERS.getOrDefault(order, "unpaid");
            return Map.of("order_no", order,
                    "status", state.equals("paid") ? "1" : state.equals("failed") ? "2" : "0",
                    "info", state.equals("paid") ? "" : state.equals("failed") ? "支付失败" : "未支付");
        }));
        StandInServer.route("/api/pay/status.php", sdk(call -> {
            String order = call.param("order", "");
            if (order.isEmpty()) return Map.of("error", "order missing");
            String state = ORDERS.getOrDefault(order, "unpaid");
            String status = "1".equals(call.param("mode"))
                    ? (state.equals("paid") ? "2" : state.equals("failed") ? "3" : "1")
                    : (state.equals("paid") ? "SUCCESS" : state.equals("failed") ? "PAYERROR" : "NOTPAY");
            return Map.of("back", "null", "order_no", order, "status", status);
        }));
        StandInServer.route("/api/pay/timing.php", sdk(call -> log("timing", call)));
        StandInServer.route("/api/down/pay_comlogs.php", sdk(call -> log("comm", call)));

        StandInServer.route("/__control/paysdk/order", call -> {
            ORDERS.put(call.param("order", ""), call.param("state", "paid"));
            if (call.param("state", "paid").equals("paid")) AppRoutes.pay(call.param("order", ""));
            return Map.of("order", call.param("order", ""), "state", ORDERS.get(call.param("order", "")));
        });
        StandInServer.route("/__control/paysdk/logs", call -> {
            synchronized (LOGS) {
                return new ArrayList<>(LOGS);
            }
        });
        StandInServer.route("/__control/paysdk/calls", call -> {
            synchronized (CALLS) {
                return new ArrayList<>(CALLS);
            }
        });
    }

    /** An SDK route that records the call (the server's /__control/fail makes it answer 500 first). */
    private static Route sdk(Route route) {
        return call -> {
            synchronized (CALLS) {
                CALLS.add(call.host() + " " + call.path());
            }
            return route.handle(call);
        };
    }

    private static Object log(String type, Call call) {
        Map<String, String> entry = new LinkedHashMap<>(call.params());
        entry.put("type", type);
        entry.put("host", call.host());
        entry.put("scheme", call.scheme());
        synchronized (LOGS) {
            LOGS.add(entry);
        }
        return Map.of("code", "0", "received", type);
    }
}
