/*
 * Drives a TablePlaqueView from the load outcome. No ad, a missing image, a null drawable or a
 * missing handler close the view. A usable image is shown and a hide is scheduled.
 */
package com.galtario.fww.view;

import android.graphics.drawable.Drawable;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.view.callback.AdLoadCallback;

/**
 * 平幕广告回调
 *
 */
class PlaqueAdCallback implements AdLoadCallback {
    final TablePlaqueView outerView;

    PlaqueAdCallback(TablePlaqueView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onLoadStart(AdRequest adRequest) {

    }

    @Override
    public void onLoaded(AdRequest adRequest, TableplaqueAdInfo adInfo, Drawable drawable) {
        // A null adImage means init never ran, so the result is dropped without closing or
        // reporting.
        if (outerView.adImage == null) {
            return;
        }
        //当平幕的图片为空或者handler对象为空时，关闭并通知指挥者
        if (drawable == null || outerView.handler == null) {
            outerView.close();
            outerView.director.onAdShowFailed(adInfo.getAdId(), 2);
        } else {
            // adInfo is set before showCloseButton because isClickEnabled reads it.
            outerView.adInfo = adInfo;
            outerView.showCloseButton();
            outerView.showDrawable(drawable);
            outerView.director.onAdShown(adInfo, 2);
            // Show time is in seconds, so 3 becomes 3000 ms, and null falls back to 5000 ms; when
            // the delay ends, hideRunnable animates and closes the view.
            long delayTime = adInfo.getShowTime() != null ? adInfo.getShowTime() * 1000 : 5000L;
            outerView.handler.postDelayed(outerView.hideRunnable, delayTime);
        }
    }

    @Override
    public void onImageMissing(TableplaqueAdInfo adInfo) {
        outerView.close();
    }

    @Override
    public void onNoAd(AdRequest adRequest) {
        outerView.close();
    }
}
