/*
 * Names the ad library looks up at run time: asset file names read by DMCustomView, and the
 * meta-data key the director reads in init.
 */
package com.galtario.fww.util.common;

/**
 * Names the ad library reads.
 */
public final class Constant {
    /** Asset images of the plaque's bottom button, normal and pressed. */
    public static final String APP_PLAQUE_CLOSE_NORMAL = "fww_plaque_button_normal.png";
    public static final String APP_PLAQUE_CLOSE_PRESSED = "fww_plaque_button_pressed.png";
    /** Application meta-data that holds the ad server's address. */
    public static final String SERVER_META_DATA = "fww.server";

    private Constant() {
    }
}
