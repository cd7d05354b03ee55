// Stand-in for the AMap search SDK (its POI search needs AMap servers and a key): one page of places found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final PoiSearch.SearchBound bound;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound, ArrayList<PoiItem> pois) {
        this.query = query;
        this.bound = bound;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public PoiSearch.SearchBound getBound() {
        return bound;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** The built-in place list has no other cities to suggest. */
    public List<String> getSearchSuggestionCitys() {
        return Collections.emptyList();
    }

    /** The built-in place list has no other keywords to suggest. */
    public List<String> getSearchSuggestionKeywords() {
        return Collections.emptyList();
    }
}
