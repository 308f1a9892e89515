/*
 * Builds either the plaque or the interstitial view from the show-type extra, and in both cases
 * listens for the close broadcast until destroyed. cleanUp undoes the receiver and the plaque's
 * pending hide.
 */
package com.galtario.fww.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.galtario.fww.constant.Keys;

/**
 * The ad screen: the full-screen interstitial (show type 1) or the table plaque (show type 2).
 */
public class IA extends Activity {
    /** The interstitial for show type 1; null for the plaque. */
    InterstitialView adContainer;
    TablePlaqueView plaqueView;
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 1, so any value other than 2 gets the full-screen view.
        if (getIntent().getIntExtra(Keys.EXTRA_SHOW_TYPE, 1) == 2) {
            plaqueView = new TablePlaqueView();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The plaque is laid out against the full screen size in pixels.
            plaqueView.init(this, metrics.widthPixels, metrics.heightPixels);
            plaqueView.setCallback(new ActivityFinishCallback(this));
            setContentView(plaqueView.getView());
        } else {
            adContainer = new InterstitialView(this);
            setContentView(adContainer.getContentView());
        }
        closeReceiver = new CloseReceiver(this);
        registerReceiver(closeReceiver, new IntentFilter(Keys.ACTION_CLOSE));
    }

    /** Stops hearing the close broadcast and drops the plaque's pending hide. */
    void cleanUp() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            // Cleared so that a second cleanUp does not unregister again, which Android rejects
            // with an exception.
            closeReceiver = null;
        }
        if (plaqueView != null) {
            plaqueView.cancelHide();
        }
    }

    @Override
    protected void onDestroy() {
        cleanUp();
        super.onDestroy();
    }
}
