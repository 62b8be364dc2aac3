package common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import device.id.DeviceIdUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;

/** Device facts sent with the pay service's error logs. */
public class DeviceInfoUtils {
    /** The address the last checked host resolved to ("" when it did not resolve). */
    public static String cdn = "";

    /** The wired (eth0) MAC address, or "". */
    public static String getNetMac() {
        // Every failure, a SocketException included, gives "".
        try {
            NetworkInterface ne = NetworkInterface.getByName("eth0");
            return ne == null ? "" : DeviceIdUtil.formatMac(ne.getHardwareAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /** The system's device id (ANDROID_ID). */
    public static String getDevId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "" so callers can add it to log text without a null check.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing versionName also gives "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's MAC address as DeviceIdUtil finds it (eth0, wlan0, Wi-Fi). */
    public static String getMmac(Context context) {
        return DeviceIdUtil.getMacAddress(context);
    }

    /** Resolves a host that answered badly and keeps its address in cdn for the error log. */
    public static void checkHost(String host) {
        try {
            // getByName can block on a DNS lookup, so Android does not let this run on the main
            // thread.
            cdn = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            // A failed lookup clears cdn, so an older address never stays paired with a new host.
            cdn = "";
        }
    }
}
