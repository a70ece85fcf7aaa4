// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), a renderer that can't run here: a plain view that draws
// nothing and keeps its map's camera, markers and my-location layer (see AMap).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    /**
     * The options are ignored here, unlike the SDK, which applies them to the new map.
     */
    public MapView(Context context, AMapOptions options) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onLowMemory() { }

    public void onDestroy() { map.setMyLocationEnabled(false); }
}
