package device.id;

import android.os.Environment;

public class DeviceIdPaths
{
    public static final String deviceIdDir;
    static {
        String dir;
        dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        dir = dir + "/.deviceid/";
        deviceIdDir = dir;
    }
}
