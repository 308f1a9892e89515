/*
 * Stateless helpers: rotating a BitmapDrawable's bitmap into a new drawable, and converting
 * density-independent pixels to pixels.
 */
package com.galtario.fww.util.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image and size helpers of the ad views.
 */
public final class GraphicsUtil {
    private GraphicsUtil() {
    }

    /** Turns a drawable that ImageLoader made by the given degrees, clockwise. */
    public static Drawable rotateDrawable(Drawable drawable, int degrees) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The new bitmap is built with filtering on; at 90 degrees its width and height swap.
        return new BitmapDrawable(Resources.getSystem(),
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 1.5 is 15.0 +
        // 0.5, giving 15; at 2.75 it is 27.5 + 0.5, giving 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
