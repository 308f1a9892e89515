/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

public class Graphic {
    public final Geometry geometry;
    public final Symbol symbol;

    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
    }
}
