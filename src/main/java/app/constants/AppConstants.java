/*
 * Holds the device identifier as a process-wide static, read when events are reported.
 */
package app.constants;

public class AppConstants {
    public static String deviceId;
}
