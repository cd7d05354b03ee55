/*
 * Builds the address list for a location-picker screen. The device is located once with the AMap
 * location client, then a POI search runs around that fix, and results are added to one shared
 * list that is pushed to the view after each step. startLocation must run first: it is what leads
 * to doSearchQuery, which creates the query and search objects that loadMoreLocation reuses for
 * later pages. The entry passed to startLocation is kept in the list and never added twice, using
 * a suffix match on toString.
 */
package com.ut.impulse.community.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.bean.PoiAddressBean;
import com.ut.impulse.community.view.ActivityPOISearch;

import java.util.ArrayList;
import java.util.List;

public class PresenterPOISearch extends MvpPresenter<ActivityPOISearch> implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    private static final String TAG = "PresenterPOISearch";
    private ActivityPOISearch mView;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private int nowPage;
    /**
     * Only grows: the constructor, the location callback and each POI page append to it, and the
     * whole list is passed to the view every time.
     */
    private List<PoiAddressBean> list;
    /**
     * The entry the caller already selected; the location callback adds it once, and the POI
     * callback leaves out results that match it.
     */
    private PoiAddressBean checked;

    public PresenterPOISearch(ActivityPOISearch mView) {
        super(mView);
        this.mView = mView;
        list = new ArrayList<>();
        // The first entry is labelled 不显示位置 ("don't show location"), so the view has one choice
        // before any location result arrives.
        list.add(new PoiAddressBean("", "", "", "不显示位置", ""));
        mView.showLocationList(list);
    }

    /**
     * Calls after the first reuse the same client and listener, so the only new work on a repeat
     * call is another single fix.
     */
    public void startLocation(PoiAddressBean checked) {
        mView.showLoading(true);
        this.checked = checked;
        Log.d(TAG, "startLocation: ");
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(mView);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置仅定位一次
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // This presenter handles the fix itself, in onLocationChanged.
            mlocationClient.setLocationListener(this);
        }
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d(TAG, "onLocationChanged: " + amapLocation);
        if (amapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code shows the SDK's error
            // text and ends the loading state.
            if (amapLocation.getErrorCode() == 0) {
                //解析定位结果
                list.add(new PoiAddressBean("", "", amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getAddress()));
                // contain checks the whole list, so the selected entry is added only if no
                // existing entry's text ends with its text.
                if (checked != null && !contain(list, checked)) {
                    list.add(checked);
                }
                mView.showLocationList(list);
                // The POI search starts only after a good fix, because it needs the coordinates as
                // its centre.
                doSearchQuery(amapLocation);
            } else {
                // No POI search follows a failed fix, so the loading indicator has to be hidden
                // here.
                mView.hideLoading(true);
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e(TAG, "onLocationChanged location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                MyToast.showShort(amapLocation.getErrorInfo());
            }
        } else {
            mView.hideLoading(true);
            MyToast.showShort("定位失败");
        }
    }

    /**
     * Resets paging to page 1 and centres the search on the new fix. The query and search objects
     * are created once and kept for loadMoreLocation.
     */
    protected void doSearchQuery(AMapLocation location) {
        Log.d(TAG, "doSearchQuery: ");
        nowPage = 1;
        if (query == null) {
            // Empty keyword, type and city, so the bound set below is the only filter.
            query = new PoiSearch.Query("", "", "");
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
        }
        query.setPageNum(nowPage);// 设置查第一页
        if (poiSearch == null) {
            poiSearch = new PoiSearch(mView, query);
            poiSearch.setOnPoiSearchListener(this);
        }
        poiSearch.setQuery(query);

        // The radius is in metres, so results lie within 5 km of the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 5000, true));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Log.d(TAG, "onPoiSearched: " + rCode + "  " + (result == null ? "null" : " getQuery=" + result.getQuery() + "  getBound=" + result.getBound() + "  getPois=" + result.getPois() + "  getSearchSuggestionCitys=" + result.getSearchSuggestionCitys() + " getSearchSuggestionKeywords" + result.getSearchSuggestionKeywords()));
        // 1000 is the success code; 27 and 32 get their own messages, and any other code gets a
        // general one.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Drops results whose query is not the current one.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            String title = item.getTitle();
                            String text = item.getSnippet();
                            String provinceName = item.getProvinceName();
                            String cityName = item.getCityName();
                            String adName = item.getAdName();
                            PoiAddressBean p = new PoiAddressBean(title, text, provinceName, cityName, adName);
                            // Skips a POI whose text ends with the selected entry's text, because
                            // the location callback has already added that entry.
                            if (checked == null || !checked.toString().endsWith(p.toString())) {
                                list.add(p);
                            }
                        }
                    } else {
                        MyToast.showShort("没有可显示的结果");
                    }
                }
            } else {
                MyToast.showShort("没有可显示的结果");
            }
        } else if (rCode == 27) {
            MyToast.showShort("网络错误", 0);
        } else if (rCode == 32) {
            MyToast.showShort("错误的Key值");
        } else {
            MyToast.showShort("其他的错误");
        }
        // Runs for every result code, so the list is refreshed and loading hidden even after an
        // error.
        mView.showLocationList(list);
        mView.hideLoading(true);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Suffix match on toString, not equals. It returns false for a null entry or an empty list.
     */
    private boolean contain(List<PoiAddressBean> list, PoiAddressBean b) {
        if (b != null) {
            for (int i = 0; i < list.size(); i++) {
                PoiAddressBean bean = list.get(i);
                if (bean.toString().endsWith(b.toString())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The client is stopped and destroyed but the field keeps the reference.
     */
    public void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Must be called only after doSearchQuery, since query and poiSearch are used without null
     * checks. The bound from the last fix stays in place, so a call on page 1 fetches page 2 of
     * the same area.
     */
    public void loadMoreLocation() {
        Log.d(TAG, "doSearchQuery: ");
        mView.showLoading(true);
        nowPage++;
        query.setPageNum(nowPage);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }
}
