/*
 * Serves as Volley's image cache. It stores decoded bitmaps by URL and evicts the least recently
 * used once their byte total passes the limit.
 */
package cn.com.zalvidor.android.xishan.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Keeps loaded pictures in memory, up to an eighth of the heap.
 */
public class NetworkImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public NetworkImageCache() {
        // The limit is in bytes, matching sizeOf: a 64 MB heap allows 8 MB.
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // A 100 by 100 bitmap with 400 bytes per row counts as 40,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
