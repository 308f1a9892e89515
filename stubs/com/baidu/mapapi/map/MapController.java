/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    public GeoPoint center;
    public float zoom;

    public void animateTo(GeoPoint point) {
        // Jumps at once; the real SDK animates there.
        center = point;
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void setZoom(float level) {
        zoom = level;
    }
}
