// Stand-in for the AMap search SDK's POI search (com.amap.api:search), the maker's cloud service: it searches the
// small list of places in places.json (beside this file) for the keyword in a place's name or address, keeps those
// inside the search bound, nearest to its centre first, and returns the asked page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Scanner;

public class PoiSearchV2 {
    private final Query query;
    private SearchBound bound;

    public PoiSearchV2(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public PoiResultV2 searchPOI() throws Exception {
        JSONArray places;
        // Reads the bundled list on every call and never uses the network, whereas the SDK's
        // searchPOI queries AMap's search service synchronously.
        try (InputStream in = PoiSearchV2.class.getResourceAsStream("places.json")) {
            places = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("places");
        }
        ArrayList<PoiItemV2> found = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            PoiItemV2 item = new PoiItemV2(place.getString("title"), place.getString("snippet"),
                    new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude")));
            // A place matches only when the keyword appears literally, case included, in its title
            // or snippet. The SDK leaves the matching to the search service.
            if ((item.getTitle().contains(query.keyWord) || item.getSnippet().contains(query.keyWord))
                    && (bound == null || bound.distanceTo(item.getLatLonPoint()) <= bound.radiusInMeters)) {
                found.add(item);
            }
        }
        if (bound != null) found.sort(Comparator.comparingDouble(item -> bound.distanceTo(item.getLatLonPoint())));
        int from = Math.min((query.getPageNum() - 1) * query.getPageSize(), found.size());
        int to = Math.min(from + query.getPageSize(), found.size());
        return new PoiResultV2(new ArrayList<>(found.subList(from, to)));
    }

    public static class Query {
        final String keyWord;
        private int pageNum = 1;
        private int pageSize = 20;

        // The places carry no type or city: the keyword and the bound choose among them.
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

        float distanceTo(LatLonPoint point) {
            float[] meters = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                    point.getLatitude(), point.getLongitude(), meters);
            return meters[0];
        }
    }
}
