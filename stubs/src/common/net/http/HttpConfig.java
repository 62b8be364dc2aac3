// Stand-in for the "baseproject" HTTP library's global settings (no registry serves it): the HTTP
// stack and timeout RequestManager uses, the user agent it sends, the context and the caches.
package common.net.http;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.jakewharton.disklrucache.DiskLruCache;

public class HttpConfig {
    public static final Settings settings = new Settings();
    public static String userAgent;
    public static Context context;
    public static DiskLruCache stringCache;
    public static DiskLruCache imageCache;
    public static boolean verbose;

    public static class Settings {
        public BaseHttpStack client;
        public int timeoutMs = 10000;
    }

    public static class Timeouts {
        public static int connectTimeoutMs;
    }
}
