package common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AppUtils {

    /** True when the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        // getSystemService may return null; the device then counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * The licence check of the security screens. Its licence server and key are not part of this
     * build, so nothing can pass it: it always refuses, and the screen is closed.
     */
    public static void checkSecurity(Activity activity) {
        // This always logs and closes the activity; no path lets it pass.
        Log.w("AppUtils", "licence check refused: no licence key in this build");
        activity.finish();
    }
}
