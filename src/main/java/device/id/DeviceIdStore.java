/*
 * Persists device-ID values to SharedPreferences and to one property file per key on external
 * storage. The first file error is kept in lastError, and once that field is set, saveProperty
 * skips file writes for the life of the instance.
 */
package device.id;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

public class DeviceIdStore
{

    public static DeviceIdStore instance;

    public SharedPreferences prefs;
    /**
     * Set by a failed file read or write, or by an invalid generated ID; no code in this class
     * resets it.
     */
    public Exception lastError;

    public DeviceIdStore(Context context)
    {
        prefs = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
    }

    /**
     * /sdcard/.deviceid/$key.property
     */
    public final String getPropertyPath(String key)
    {
        return DeviceIdPaths.deviceIdDir + key + ".property";
    }

    public void saveProperty(String key, String value)
    {
        if (lastError != null)
        {
            return;
        }
        FileOutputStream fout;
        try
        {
            Properties ps = new Properties();
            ps.setProperty(key, value);
            File file = new File(getPropertyPath(key));
            // The directory is created only when it is missing; FileOutputStream creates the file
            // itself if it does not exist.
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdir();
                file.createNewFile();
            }
            fout = new FileOutputStream(file);
            try
            {
                ps.store(fout, "");
            } finally
            {
                fout.close();
            }
        } catch (Exception e)
        {
            lastError = e;
        }
    }

}
