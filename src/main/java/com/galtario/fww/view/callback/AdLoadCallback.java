/*
 * Implemented by the director's launch callbacks, which decide from these steps whether to open
 * the ad screen.
 */
package com.galtario.fww.view.callback;

import android.graphics.drawable.Drawable;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;

/**
 * Steps of loading one ad, on the main thread: onLoadStart, then one of the others.
 */
public interface AdLoadCallback {
    void onLoadStart(AdRequest adRequest);

    /** drawable is null when the ad's image could not be loaded. */
    void onLoaded(AdRequest adRequest, TableplaqueAdInfo adInfo, Drawable drawable);

    void onImageMissing(TableplaqueAdInfo adInfo);

    void onNoAd(AdRequest adRequest);
}
