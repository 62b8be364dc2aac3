/*
 * Caches images for Volley's ImageLoader in two levels: an in-memory LRU keyed by URL, backed by a
 * disk LRU in a directory on external storage. putBitmap stores the image in memory at once and
 * queues a PNG write on a single background thread. getBitmap checks memory first. On a miss it
 * decodes the disk entry and promotes it into memory. If opening the disk cache fails, diskCache
 * stays null and only memory is used.
 */
package app.net.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.collection.LruCache;
import com.jakewharton.disklrucache.DiskLruCache;

public class BitmapCache extends LruCache<String, Bitmap> implements com.android.volley.toolbox.ImageLoader.ImageCache
{
	public final ThreadPoolExecutor executor;

	/**
	 * Null when DiskLruCache.open failed; each disk path checks this.
	 */
	public DiskLruCache diskCache;
	
	 public String cacheDirName = ".vod_imgcache";// 缓存路径

	
	public BitmapCache(int maxSize)
	{
		super(maxSize);
		File cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirName);
		if (!cacheDir.exists())
			cacheDir.mkdir();
		try {
			// One value per entry, capped at 300*1024*1024 = 314,572,800 bytes.
			diskCache = DiskLruCache.open(cacheDir, 1, 1, 300 * 1024 * 1024L);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With core size 0, max 1 and an unbounded queue, at most one worker runs, so disk writes
		// happen one at a time in submit order; the idle worker exits after 60 s.
		executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}
	
	@Override
	public int sizeOf(String key, Bitmap value)
	{
		// Counts bytes, so maxSize is a byte budget; e.g. a 100x50 ARGB_8888 bitmap counts 400*50
		// = 20,000.
		return value.getRowBytes() * value.getHeight();
	}
	
	public class DiskWriteTask implements Runnable
	{
		public String key;
		public Bitmap bitmap;
		
		public DiskWriteTask(String key, Bitmap bitmap)
		{
			this.key = key;
			this.bitmap = bitmap;
		}
		
		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			try {
				if (diskCache == null)
					return;
				// edit returns null while another edit of this key is open, and the write is then
				// skipped.
				DiskLruCache.Editor editor = diskCache.edit(key);
				if (editor != null) {
					OutputStream os = editor.newOutputStream(0);
					// PNG is lossless, so the quality argument 0 is ignored.
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
					os.close();
					// A failed write is aborted and the entry removed by commit(), so no partial
					// image is read back later.
					editor.commit();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	public final Bitmap readStream(InputStream is) throws IOException
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		final byte[] bytes = new byte[1024];
		for(;;)
		{
			int len = is.read(bytes);
			if (len == -1)
				break;
			os.write(bytes, 0, len);
		}
		os.close();
		byte[] data = os.toByteArray();
		// decodeByteArray returns null for undecodable data, which getCachedBitmap treats as a
		// miss.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, os.size());
		return bitmap;
	}
	
	public Bitmap getCachedBitmap(String key)
	{
		Bitmap bitmap = get(key);
		if (bitmap == null) {
			InputStream is = null;
			try
			{
				if (diskCache != null) {
					DiskLruCache.Snapshot snapshot = diskCache.get(key);
					if (snapshot != null) {
						is = snapshot.getInputStream(0);
						if (is != null)
						{
							bitmap = readStream(is);
							is.close();
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap != null)
				super.put(key, bitmap);
		}
		return bitmap;
	}

	@Override
	public Bitmap getBitmap(String url)
	{
		return getCachedBitmap(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap)
	{
		put(url, bitmap);
		// Memory is filled first so lookups hit immediately, before the disk write finishes.
		executor.execute(new DiskWriteTask(url, bitmap));
	}
}
