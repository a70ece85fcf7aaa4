// Stand-in for the AMap 3D map SDK's location source (see AMap): the map's my-location layer takes its fixes from it.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);
    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
