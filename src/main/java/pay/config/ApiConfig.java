package pay.config;

/** Endpoint of the pay service that receives the timing reports. */
public class ApiConfig {
    /**
     * Not final, so code can reassign it at run time.
     */
    public static String timingUrl = "http://pay.service.example/api/pay/timing.php";
}
