/*
 * Starts the director's activity intent with show type 2, but only when a drawable actually
 * arrived; every other outcome is ignored.
 */
package com.galtario.fww.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.galtario.fww.constant.Keys;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.view.callback.AdLoadCallback;

/**
 * 图片加载成功后启动Activity的回调
 *
 */
class LaunchActivityIfLoadedCallback implements AdLoadCallback {
    final InterstitialBusinssDirector director;

    LaunchActivityIfLoadedCallback(InterstitialBusinssDirector director) {
        this.director = director;
    }

    @Override
    public void onLoadStart(AdRequest adRequest) {
        // do nothing
    }

    @Override
    public void onLoaded(AdRequest adRequest, TableplaqueAdInfo adInfo, Drawable drawable) {
        // With a null drawable nothing starts, and no other callback or report is made.
        if (drawable != null) {
            // The extra is written onto the director's shared intent, so the launcher that runs
            // last decides the show type that intent carries.
            director.activityIntent.putExtra(Keys.EXTRA_SHOW_TYPE, 2);
            director.activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            director.getContext().startActivity(director.activityIntent);
        }
    }

    @Override
    public void onImageMissing(TableplaqueAdInfo adInfo) {
        // do nothing
    }

    @Override
    public void onNoAd(AdRequest adRequest) {
        // do nothing
    }
}
