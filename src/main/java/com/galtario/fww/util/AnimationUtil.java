/*
 * Builds the half-second alpha fades that the ad views play when they appear and before they
 * close.
 */
package com.galtario.fww.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The ad views' show and hide animations.
 */
public final class AnimationUtil {
    /**
     * Milliseconds, shared by both fades.
     */
    private static final long DURATION = 500;

    private AnimationUtil() {
    }

    public static Animation getShowAnimation() {
        // Each call returns a new object, so two views never share one animation's running state.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Fades out and stays faded, so the view does not flash back before it is closed. */
    public static Animation getHideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
