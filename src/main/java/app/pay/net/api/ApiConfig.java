package app.pay.net.api;

/** Endpoints of the pay service the pay screen asks (HttpPoster falls back to its backup host). */
public class ApiConfig {
    /**
     * These are non-final statics, so any caller can repoint the endpoints at runtime.
     */
    public static String channelUrl = "http://pay.service.example/api/pay/channel.php";
    public static String orderUrl = "http://pay.service.example/api/pay/order.php";
}
