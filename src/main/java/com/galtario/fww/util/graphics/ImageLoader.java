/*
 * Process-wide loader: each call starts its own thread, which takes the bitmap from an in-memory
 * map or downloads and decodes it, then posts a drawable or null to the main thread. The director
 * preloads ad images with it, so a later show of the same address skips the download.
 */
package com.galtario.fww.util.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads ad images off the main thread and keeps them in memory by address.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Concurrent because loads on separate threads read and write it at once; two loads of an
     * uncached address can both download, and the later put wins.
     */
    private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Decodes the image with param; the callback hears on the main thread, with null on failure. */
    public void load(final Context context, final BitmapFactory.Options param, final String url,
                     final ImageCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = cache.get(url);
            if (bitmap == null) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, param);
                } catch (IOException e) {
                    Log.w("ImageLoader", url, e);
                }
                // Failed decodes are not cached, so the next call tries again.
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
            }
            final Drawable drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            new Handler(Looper.getMainLooper()).post(() -> callback.onImageLoaded(drawable, url));
        }).start();
    }
}
