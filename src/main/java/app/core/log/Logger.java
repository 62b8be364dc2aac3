package app.core.log;

import android.util.Log;

/**
 * Debug log of the network layer.
 */
public class Logger {

    /**
     * Writes at debug level through android.util.Log under the caller's tag.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
