// Stand-in for the AMap 3D map SDK's marker (see com.amap.api.maps.AMap): a point kept on the map.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;

    public Marker(LatLng position) { this.position = position; }

    public LatLng getPosition() { return position; }
}
