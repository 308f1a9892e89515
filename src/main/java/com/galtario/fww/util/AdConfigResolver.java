/*
 * Chooses between an ad's wifi and mobile switch sets by asking ConnectivityManager for the active
 * network.
 */
package com.galtario.fww.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtario.fww.model.ad.bean.AdSwitches;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;

/**
 * Picks the ad's switch set for the network the phone is on.
 */
public final class AdConfigResolver {
    private AdConfigResolver() {
    }

    /** The wifi switches on wifi, the mobile switches on any other network or none. */
    public static AdSwitches resolve(Context context, TableplaqueAdInfo adInfo) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is connected; that case falls through to the mobile set, as does
        // any non-wifi type such as mobile data.
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) {
            return adInfo.getWifiSwitches();
        }
        return adInfo.getMobileSwitches();
    }
}
