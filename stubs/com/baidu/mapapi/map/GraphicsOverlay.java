/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

public class GraphicsOverlay extends Overlay {
    public Graphic data;

    public GraphicsOverlay(MapView mapView) {
    }

    public void setData(Graphic graphic) {
        data = graphic;
    }
}
