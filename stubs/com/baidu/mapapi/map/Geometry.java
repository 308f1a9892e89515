/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
    public GeoPoint center;
    public int radius;

    public void setCircle(GeoPoint center, int radius) {
        this.center = center;
        this.radius = radius;
    }
}
