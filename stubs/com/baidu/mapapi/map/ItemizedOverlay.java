/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    public final List<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(T item) {
        items.add(item);
    }

    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on an item's point goes to onTap(index); any other tap is not handled. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            GeoPoint itemPoint = items.get(i).point;
            // Only an exact point match counts here, while the real SDK tests the tap against
            // marker bounds.
            if (itemPoint.latitudeE6 == point.latitudeE6 && itemPoint.longitudeE6 == point.longitudeE6) {
                return onTap(i);
            }
        }
        return false;
    }
}
