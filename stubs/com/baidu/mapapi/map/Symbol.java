/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

public class Symbol {
    public Color surface;
    public int status;
    public int lineWidth;

    public class Color {
        public int red;
        public int green;
        public int blue;
        public int alpha;
    }

    public void setSurface(Color color, int status, int lineWidth) {
        this.surface = color;
        this.status = status;
        this.lineWidth = lineWidth;
    }
}
