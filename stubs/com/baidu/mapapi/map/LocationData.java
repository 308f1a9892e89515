/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float direction;
}
