// Stand-in for the AMap search SDK's POI result (see PoiSearchV2).
package com.amap.api.services.poisearch;

import java.util.ArrayList;

public class PoiResultV2 {
    private final ArrayList<PoiItemV2> pois;

    public PoiResultV2(ArrayList<PoiItemV2> pois) { this.pois = pois; }

    public ArrayList<PoiItemV2> getPois() { return pois; }
}
