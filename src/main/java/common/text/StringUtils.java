package common.text;

/**
 * String helpers shared by the pay report and device id code.
 */
public class StringUtils {

    /**
     * concat("a", null) gives "anull"; a null first argument throws, because StringBuilder(null)
     * does.
     */
    public static String concat(String first, String second) {
        return newBuilder(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
