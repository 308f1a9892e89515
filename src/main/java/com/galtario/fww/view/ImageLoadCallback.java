/*
 * Carries the request and ad info of one AdLoadListener response until the image arrives, then
 * passes them with the drawable to that listener's callback.
 */
package com.galtario.fww.view;

import android.graphics.drawable.Drawable;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.util.graphics.ImageCallback;

/**
 * 平幕广告图片加载回调
 *
 */
class ImageLoadCallback implements ImageCallback {
    final AdLoadListener adLoadListener;
    final TableplaqueAdInfo adInfo;
    final AdRequest request;

    ImageLoadCallback(AdLoadListener adLoadListener, AdRequest request,
                      TableplaqueAdInfo adInfo) {
        this.adLoadListener = adLoadListener;
        this.request = request;
        this.adInfo = adInfo;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // The context is checked again here, so onLoaded is skipped if the context became null
        // after the request; a null drawable is still passed through.
        if (adLoadListener.director.getContext() == null) {
            return;
        }
        adLoadListener.callback.onLoaded(request, adInfo, drawable);
    }
}
