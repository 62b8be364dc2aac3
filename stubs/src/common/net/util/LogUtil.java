// Stand-in for the "baseproject" HTTP library's log switch (no registry serves it).
package common.net.util;

import android.util.Log;

public class LogUtil {
    public static int logLevel;
    public static boolean isDebug;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
