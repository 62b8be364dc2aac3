/*
 * Robolectric's native graphics mode gives real Bitmaps that the disk tests can write and read
 * back with their sizes. Each test builds its own cache, policy or pool, so the tests share no
 * state.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.core.util.Pools;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.net.cache.BitmapCache;
import app.net.request.DefaultRetryPolicy;
import app.pool.FactoryPools;
import app.pool.StateHolder;

/** The bitmap cache, the retry policy and the object pools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetPartsTest {

    @Test
    public void bitmapCacheAnswersFromMemoryThenFromDisk() {
        // Makes sure the external storage directory exists before the cache is used.
        Environment.getExternalStorageDirectory().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        BitmapCache cache = new BitmapCache(1024 * 1024);
        cache.put("in_memory", bitmap);
        assertSame(bitmap, cache.getCachedBitmap("in_memory"));

        // Running a DiskWriteTask synchronously stores the bitmap on disk only, so get misses.
        // getCachedBitmap then reads it back at width 12, and get afterwards returns that same
        // object, which shows the disk hit was also put into memory.
        cache.new DiskWriteTask("on_disk", bitmap).run();
        assertNull(cache.get("on_disk"));
        Bitmap fromDisk = cache.getCachedBitmap("on_disk");
        assertEquals(12, fromDisk.getWidth());
        assertSame(fromDisk, cache.get("on_disk"));
    }

    @Test
    public void bitmapCacheDiskWritesCloseTheirFiles() {
        Environment.getExternalStorageDirectory().mkdirs();
        BitmapCache cache = new BitmapCache(1024 * 1024);
        // Counts this process's open file descriptors before and after 40 disk writes, and growth
        // under 10 shows that the writes close their files. The /proc path exists only on Linux.
        int before = new java.io.File("/proc/self/fd").list().length;
        for (int i = 0; i < 40; i++) {
            cache.new DiskWriteTask("fd_" + i, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).run();
        }
        assertTrue(new java.io.File("/proc/self/fd").list().length - before < 10);
    }

    @Test
    public void retryPolicyBacksOffUntilItsLimit() throws Exception {
        // After one retry the timeout is 6250, which equals 2500 + 2500 × 1.5, and the count is 1.
        // With a limit of one retry, the second retry rethrows the very error passed in.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(1000, 2500, 1, 1.5f);
        VolleyError error = new VolleyError("timeout");
        policy.retry(error);
        assertEquals(6250, policy.getCurrentTimeout());
        assertEquals(1, policy.getCurrentRetryCount());
        try {
            policy.retry(error);
            fail();
        } catch (VolleyError thrown) {
            assertSame(error, thrown);
        }
    }

    /**
     * Minimal Poolable whose StateHolder.Default lets the test read the recycled flag that the
     * pool sets and clears.
     */
    static class Item implements FactoryPools.Poolable {
        final StateHolder.Default state = new StateHolder.Default();
        @Override public StateHolder getStateHolder() { return state; }
    }

    @Test
    public void poolHandsBackReleasedInstancesAndTracksRecycling() {
        // release must return true and mark the item recycled, and the next acquire must hand back
        // that same instance with the flag cleared.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, Item::new);
        Item item = pool.acquire();
        assertTrue(pool.release(item));
        assertTrue(item.state.recycled);
        assertSame(item, pool.acquire());
        assertFalse(item.state.recycled);
    }
}
