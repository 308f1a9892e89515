/*
 * Gson-filled ad record: the director keeps lists of these in preferences and picks one to show,
 * and its image address, link and id drive display and reports.
 */
package com.galtario.fww.model.ad.bean;

/**
 * One interstitial ad as the ad server sends it.
 */
public class TableplaqueAdInfo {
    private String adId;
    private String tablePlaqueImg;
    /** Seconds the plaque stays; null when the server sets none. */
    private Integer showTime;
    private String clickUrl;
    /**
     * AdConfigResolver chooses which of the two sets applies, from the current network.
     */
    private AdSwitches wifiSwitches;
    private AdSwitches mobileSwitches;

    public String getAdId() {
        return adId;
    }

    public String getTablePlaqueImg() {
        return tablePlaqueImg;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public AdSwitches getWifiSwitches() {
        return wifiSwitches;
    }

    public AdSwitches getMobileSwitches() {
        return mobileSwitches;
    }
}
