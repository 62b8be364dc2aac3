// Stand-in for the "baseproject" library's disk cache opener (no registry serves it): a
// DiskLruCache in the app's cache directory; null when it cannot be opened.
package util.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public class CacheUtil {
    public static DiskLruCache openCache(Context context, String dirName, int maxBytes, int appVersion, int valueCount, int flags) {
        try {
            return DiskLruCache.open(new File(context.getCacheDir(), dirName), appVersion, valueCount, maxBytes);
        } catch (IOException e) {
            return null;
        }
    }
}
