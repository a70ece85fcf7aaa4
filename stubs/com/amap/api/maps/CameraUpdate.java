// Stand-in for the AMap 3D map SDK's camera move (see AMap): the camera position it moves to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) { this.cameraPosition = cameraPosition; }
}
