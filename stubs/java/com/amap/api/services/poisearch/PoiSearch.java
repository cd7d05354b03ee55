// Stand-in for the AMap search SDK (its POI search needs AMap servers and a key): searches a small built-in list of places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Filters the places below by keyword (title or address contains it; an empty keyword takes all)
 * and, when a bound is set, by distance from its centre, sorted nearest first when the bound asks
 * for it. Pages are numbered from 1. The page is reported on the main thread with code 1000
 * (success).
 */
public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    /** Places around the fixed position of the location stand-in; the last one is about 9 km off. */
    private static final List<PoiItem> PLACES = Arrays.asList(
            place("华东师范大学(中山北路校区)", "中山北路3663号", 31.2290, 121.4050, "普陀区"),
            place("上海环球港", "中山北路3300号", 31.2332, 121.4126, "普陀区"),
            place("金沙江路(地铁站)", "3号线;4号线;13号线", 31.2317, 121.4133, "普陀区"),
            place("长风公园", "大渡河路189号", 31.2257, 121.3937, "普陀区"),
            place("长风海洋世界", "大渡河路451号", 31.2230, 121.3930, "普陀区"),
            place("曹杨公园", "枣阳路280号", 31.2366, 121.4090, "普陀区"),
            place("中山公园", "长宁路780号", 31.2215, 121.4168, "长宁区"),
            place("中山公园龙之梦购物中心", "长宁路1018号", 31.2199, 121.4170, "长宁区"),
            place("华东政法大学(长宁校区)", "万航渡路1575号", 31.2218, 121.4242, "长宁区"),
            place("东方明珠广播电视塔", "世纪大道1号", 31.2397, 121.4998, "浦东新区"));

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The filtering runs on the calling thread, and only the callback is posted to the main
     * thread; AMap runs the search off the caller's thread.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PLACES) {
            boolean keyword = q.query == null || q.query.isEmpty()
                    || item.getTitle().contains(q.query) || item.getSnippet().contains(q.query);
            if (keyword && (b == null || distance(b.center, item.getLatLonPoint()) <= b.radius)) {
                found.add(item);
            }
        }
        if (b != null && b.isDistanceSort) {
            Collections.sort(found, (x, y) -> Double.compare(distance(b.center, x.getLatLonPoint()),
                    distance(b.center, y.getLatLonPoint())));
        }
        int from = Math.min(found.size(), (q.pageNum - 1) * q.pageSize);
        int to = Math.min(found.size(), from + q.pageSize);
        final PoiResult result = new PoiResult(q, b, new ArrayList<>(found.subList(from, to)));
        final OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, CODE_SUCCESS));
        }
    }

    private static PoiItem place(String title, String address, double lat, double lon, String district) {
        return new PoiItem(title, address, new LatLonPoint(lat, lon), "上海市", "上海市", district);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private int pageSize = 20;
        private int pageNum = 1;

        /** ctgr (category) and city are not used to filter the built-in list. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;
        private final boolean isDistanceSort;

        /** radius is in metres. */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.isDistanceSort = isDistanceSort;
        }
    }
}
