// Stand-in for the AMap 3D map SDK's marker options (see com.amap.api.maps.AMap); the plain map view draws no icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
    /**
     * Ignored here, while the SDK lets the user drag such a marker.
     */
    public MarkerOptions draggable(boolean draggable) { return this; }
    public LatLng getPosition() { return position; }
}
