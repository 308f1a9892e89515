/*
 * Full-screen image view: its constructor posts a refresh runnable to run after setup and routes
 * clicks to a listener that can read getAdInfo. showAd loads the ad's image and tells the director
 * whether it was shown.
 */
package com.galtario.fww.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.util.common.UrlUtil;
import com.galtario.fww.util.graphics.ImageLoader;

/**
 * 全屏插屏视图: shows the cached type-1 ad's image once it is on screen.
 */
class InterstitialView extends ImageView {
    final InterstitialBusinssDirector director = InterstitialBusinssDirector.getInstance();
    /** Set once the ad's image is shown; clicks before that are ignored. */
    private TableplaqueAdInfo adInfo;

    InterstitialView(Context context) {
        super(context);
        // FIT_XY stretches the image to both edges of the view, ignoring its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        setOnClickListener(new InterstitialViewClickListener(this));
        post(new InterstitialViewRefreshRunnable(this));
    }

    View getContentView() {
        return this;
    }

    TableplaqueAdInfo getAdInfo() {
        return adInfo;
    }

    void showAd(final TableplaqueAdInfo adInfo) {
        // A null ad returns without a show-failed report.
        if (adInfo == null) {
            return;
        }
        ImageLoader.getInstance().load(getContext(), director.getImageLoadParam(),
                UrlUtil.resolve(adInfo.getTablePlaqueImg()), (drawable, url) -> {
                    if (drawable == null) {
                        director.onAdShowFailed(adInfo.getAdId(), 1);
                        return;
                    }
                    // Set only once the image arrives, on the main thread through ImageLoader's
                    // callback.
                    this.adInfo = adInfo;
                    setImageDrawable(drawable);
                    director.onAdShown(adInfo, 1);
                });
    }
}
