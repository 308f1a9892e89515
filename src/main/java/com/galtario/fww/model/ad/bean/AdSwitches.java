/*
 * Gson-filled pair of on/off switches; AdConfigResolver picks an ad's wifi set or its mobile set.
 */
package com.galtario.fww.model.ad.bean;

/**
 * An ad's click switches for one kind of network.
 */
public class AdSwitches {
    private Switch fullscreenDown;
    private Switch clickDown;

    /** Whether a click on the full-screen interstitial counts. */
    public Switch getFullscreenDown() {
        return fullscreenDown;
    }

    /** Whether a click on the plaque's image counts. */
    public Switch getClickDown() {
        return clickDown;
    }

    /**
     * If the reply has no switch object, Gson leaves the field null; if it has no on field, on
     * reads false.
     */
    public static class Switch {
        private boolean on;

        public boolean isOn() {
            return on;
        }
    }
}
