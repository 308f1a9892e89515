/*
 * String names shared by the director, which broadcasts the close and sets the show type, and IA,
 * which reads both.
 */
package com.galtario.fww.constant;

/**
 * Intent actions and extras of the ad library.
 */
public final class Keys {
    /** Broadcast that closes the ad screen. */
    public static final String ACTION_CLOSE = "com.galtario.fww.action.CLOSE";
    /** Extra of the ad screen: 1 the full-screen interstitial, 2 the table plaque. */
    public static final String EXTRA_SHOW_TYPE = "com.galtario.fww.extra.SHOW_TYPE";

    private Keys() {
    }
}
