package com.galtario.fww.util.graphics;

import android.graphics.drawable.Drawable;

/**
 * Answer of ImageLoader, on the main thread.
 */
public interface ImageCallback {
    /** drawable is null when the image could not be loaded. */
    void onImageLoaded(Drawable drawable, String url);
}
