// Stand-in for the AMap 3D map SDK's my-location style (see com.amap.api.maps.AMap); the plain map view draws no dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) { return this; }
    /**
     * The interval is ignored here; the SDK uses it for how often the layer refreshes the
     * position.
     */
    public MyLocationStyle interval(long millis) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { return this; }
    public MyLocationStyle showMyLocation(boolean show) { return this; }
}
