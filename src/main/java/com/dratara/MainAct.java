/*
 * Opens the map screen at the last known network location, passing latitude and longitude as
 * double extras, and closes itself on both paths.
 */
package com.dratara;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Launcher: opens the map screen at the last known network (cell) location.
 */
public class MainAct extends Activity {
    /** Key handed to BMapManager.init; the map SDK here is a stand-in, so it holds no real key. */
    static String baiduMapApi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only a cached fix is read and no update is requested, so this can be null; then just the
        // toast is shown and nothing is started.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            Toast.makeText(this, "无法获取当前位置", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, WhereMeActPage.class);
            intent.putExtra("latitude", location.getLatitude());
            intent.putExtra("longitude", location.getLongitude());
            startActivity(intent);
        }
        // Runs on both branches, so the launcher never stays on screen.
        finish();
    }
}
