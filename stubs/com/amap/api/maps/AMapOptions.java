// Stand-in for the AMap 3D map SDK's map options (see MapView); the plain map view has none to take.
package com.amap.api.maps;

public class AMapOptions {
}
