/*
 * Shows an ad as soon as it is constructed: the shared director gets the activity's context first,
 * then is asked for type 1 or 2.
 */
package com.dratara;

import android.app.Activity;

import com.galtario.fww.view.InterstitialBusinssDirector;

/**
 * Asks the ad library for an ad over the given screen: the full-screen interstitial (type 1) or
 * the table plaque (type 2).
 */
public class DisplayAnzhi {
    public DisplayAnzhi(Activity activity, boolean fullScreen) {
        InterstitialBusinssDirector director = InterstitialBusinssDirector.getInstance();
        director.init(activity);
        director.showAd(fullScreen ? 1 : 2);
    }
}
