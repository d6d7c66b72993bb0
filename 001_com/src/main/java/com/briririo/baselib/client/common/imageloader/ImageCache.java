package com.briririo.baselib.client.common.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * 图片内存缓存: one store for every ImageLoader (loaders are often created per call), bounded to
 * an eighth of the heap. resetPurgeTimer empties it once it has not been reset for
 * DELAY_BEFORE_PURGE.
 */
public class ImageCache {

    private static final int DELAY_BEFORE_PURGE = 60 * 1000;

    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private static final Handler sPurgeHandler = new Handler(Looper.getMainLooper());

    private static final Runnable sPurger = new Runnable() {
        @Override
        public void run() {
            sCache.evictAll();
        }
    };

    public Bitmap getBitmapFromCache(String key) {
        if (key == null) {
            return null;
        }
        return sCache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            sCache.put(key, bitmap);
        }
    }

    public void resetPurgeTimer() {
        sPurgeHandler.removeCallbacks(sPurger);
        sPurgeHandler.postDelayed(sPurger, DELAY_BEFORE_PURGE);
    }
}
