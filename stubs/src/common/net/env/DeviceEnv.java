// Stand-in for the "baseproject" HTTP library's device flags (no registry serves it).
package common.net.env;

public class DeviceEnv {
    public static boolean isTV;
}
