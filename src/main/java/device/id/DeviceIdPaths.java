/*
 * Builds, once at class load, the external-storage directory that holds the device-ID property
 * files.
 */
package device.id;

import android.os.Environment;

public class DeviceIdPaths
{
    public static final String deviceIdDir;
    static {
        deviceIdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.deviceid/";
    }
}
