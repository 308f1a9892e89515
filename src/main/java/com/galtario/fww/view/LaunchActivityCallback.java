/*
 * Starts the director's activity intent with show type 1 as soon as an ad finishes loading,
 * whether or not a drawable arrived; the other outcomes are ignored.
 */
package com.galtario.fww.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.galtario.fww.constant.Keys;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.view.callback.AdLoadCallback;

/**
 * 启动全屏广告页面的回调
 *
 */
class LaunchActivityCallback implements AdLoadCallback {
    final InterstitialBusinssDirector director;

    LaunchActivityCallback(InterstitialBusinssDirector director) {
        this.director = director;
    }

    @Override
    public void onLoadStart(AdRequest adRequest) {

    }

    @Override
    public void onLoaded(AdRequest adRequest, TableplaqueAdInfo adInfo, Drawable drawable) {
        director.activityIntent.putExtra(Keys.EXTRA_SHOW_TYPE, 1);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity;
        // the flag and the extra stay on the director's intent object for any later launch.
        director.activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        director.getContext().startActivity(director.activityIntent);
    }

    @Override
    public void onImageMissing(TableplaqueAdInfo adInfo) {

    }

    @Override
    public void onNoAd(AdRequest adRequest) {

    }
}
