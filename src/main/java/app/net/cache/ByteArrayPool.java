package app.net.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Pool of byte[] buffers. Buffers are allocated on demand and kept when
 * returned to the pool, up to a total size limit.
 * 
 */
public class ByteArrayPool {
	/** List of all buffers */
	public List<byte[]> lruList;

	/** List of buffers sorted by size */
	public List<byte[]> bySizeList;

	/** Current total size of all buffers in the pool */
	public int currentSize;

	/** The maximum aggregated size of the buffers within the pool in bytes */
	public final int sizeLimit;

	/** Comparator to sort buffers by size */
	public static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
		@Override
		public int compare(byte[] lhs, byte[] rhs) {
			// Lengths are never negative, so the difference cannot overflow.
			return lhs.length - rhs.length;
		}
	};

	/** Creates a new buffer pool with a size limit specified in bytes. */
	public ByteArrayPool(int sizeLimit) {
		lruList = new LinkedList<byte[]>();
		bySizeList = new ArrayList<byte[]>(64);
		currentSize = 0;
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Reuse a byte buffer of specified length from the pool or create a new one
	 * if none exists.
	 */
	public synchronized byte[] getBuf(int len) {
		for (int i = 0; i < bySizeList.size(); i++) {
			byte[] buf = bySizeList.get(i);
			// bySizeList is ascending, so this picks the smallest buffer that fits; it may be
			// longer than len, and callers must not rely on buf.length.
			if (buf.length >= len) {
				currentSize -= buf.length;
				bySizeList.remove(i);
				// Both lists must hold the same buffers. Arrays compare by identity, so this
				// removes exactly this buffer.
				lruList.remove(buf);
				return buf;
			}
		}
		// New buffers are not counted in currentSize until they are returned.
		return new byte[len];
	}

	/** Returns a buffer to the pool. */
	public void returnBuf(byte[] buf) {
		// A buffer larger than the whole limit would be evicted at once, so it is not kept.
		if (buf == null || buf.length > sizeLimit) {
			return;
		}

		synchronized (this) {
			lruList.add(buf);
			// Pool is sorted by buffer size, so we run binary search
			int pos = Collections.binarySearch(bySizeList, buf, sizeComparator);

			// Binary search returns insertion index as negative number
			if (pos < 0) {
				// binarySearch returns -(insertion point) - 1, so -3 becomes index 2.
				pos = -pos - 1;
			}

			bySizeList.add(pos, buf);
			currentSize += buf.length;

			// Clean up pool if necessary, removing least recently used objects
			synchronized (this) {
				while (currentSize > sizeLimit) {
					// lruList holds the oldest returned buffers first, and these are evicted
					// first; this can include the buffer just added.
					byte[] delBuf = lruList.remove(0);
					bySizeList.remove(delBuf);
					currentSize -= delBuf.length;
				}
			}
		}
	}
}
