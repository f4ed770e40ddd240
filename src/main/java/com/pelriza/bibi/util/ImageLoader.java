/*
 * A process-wide LRU cache of decoded bitmaps. Entries are weighed in bytes, so the least recently
 * used bitmaps are dropped once the total passes the limit.
 */
package com.pelriza.bibi.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存: decoded bitmaps by path or URL, up to an eighth of the VM's memory.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final LruCache<String, Bitmap> memoryCache;

	private ImageLoader() {
		// The limit is in bytes because sizeOf returns byte counts; a 256 MB heap, for example,
		// gives 32 MB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	/**
	 * synchronized, so two threads cannot create two caches.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// A key that is already cached keeps its old bitmap, and a null key or bitmap is ignored.
		// The lookup also counts as a use in the LRU order.
		if (key != null && bitmap != null && getBitmapFromMemoryCache(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		return key == null ? null : memoryCache.get(key);
	}
}
