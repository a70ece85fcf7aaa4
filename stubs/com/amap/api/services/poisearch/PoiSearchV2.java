// Stand-in for the AMap search SDK's POI search (com.amap.api:search), the maker's cloud service: it asks the
// platform's Geocoder for places of that name inside the search bound, one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchV2 {
    private final Context context;
    private final Query query;
    private SearchBound bound;

    public PoiSearchV2(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public PoiResultV2 searchPOI() throws Exception {
        ArrayList<PoiItemV2> pois = new ArrayList<>();
        int wanted = query.getPageNum() * query.getPageSize();
        List<Address> found = bound == null
                ? new Geocoder(context).getFromLocationName(query.keyWord, wanted)
                : new Geocoder(context).getFromLocationName(query.keyWord, wanted,
                        bound.center.getLatitude() - bound.degrees(), bound.center.getLongitude() - bound.degrees(),
                        bound.center.getLatitude() + bound.degrees(), bound.center.getLongitude() + bound.degrees());
        if (found != null) {
            for (int i = (query.getPageNum() - 1) * query.getPageSize(); i < Math.min(wanted, found.size()); i++) {
                Address a = found.get(i);
                pois.add(new PoiItemV2(a.getFeatureName(), a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "",
                        new LatLonPoint(a.getLatitude(), a.getLongitude())));
            }
        }
        return new PoiResultV2(pois);
    }

    public static class Query {
        final String keyWord;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyWord, String type, String city) {
            this.keyWord = keyWord;
        }

        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        double degrees() { return Math.min(90.0, radiusInMeters / 111_000.0); }
    }
}
