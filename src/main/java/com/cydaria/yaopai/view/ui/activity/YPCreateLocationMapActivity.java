/*
 * Lets the user pick a place by combining the AMap map with AMap POI search. Opening the screen
 * centres the map on the coordinates stored in SPUtils and searches around them. Every finished
 * camera move, whether from a drag or from the my-location button, starts a new nearby search. The
 * search button or the keyboard action starts a keyword search instead. Both kinds of search
 * overwrite the shared query field and report to onPoiSearched, which turns the result into list
 * rows and ignores replies whose query no longer equals the current one.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.YPLocationCreateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建打卡地时在地图上选位置：拖动地图，列出地图中心附近的地点；也可按关键字搜索。
 * 点一条即关闭本页并通过 EventBus 发出名称、地址和经纬度（见适配器）。
 */
public class YPCreateLocationMapActivity extends AbstractBaseActivity<BasePresenter<IView>, IView>
        implements AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AMap aMap;
    private YPLocationCreateAdapter mAdapter;
    /**
     * The list is final and is handed to the adapter once in initView. onPoiSearched refills it in
     * place and never replaces it.
     */
    private final List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();
    /**
     * This holds the most recent search request. onPoiSearched compares each result's query
     * against it to drop replies whose query no longer equals this one.
     */
    private PoiSearch.Query query;
    /**
     * 周边搜索的半径（米）。
     */
    private static final int AROUND_RADIUS = 1000;

    public static void start(Context context) {
        Intent intent = new Intent(context, YPCreateLocationMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_create_location_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is used right after this call, so the views must be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // 高德 MapView 要跟着页面的生命周期走
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnCameraChangeListener(this);
        LatLng mine = getStoredLatLng();
        if (mine != null) {
            // This centres the map on the stored position at zoom 16 and loads nearby places at
            // once.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mine, 16));
            searchAround(mine);
        } else {
            // Without stored coordinates the list stays empty until the user drags the map or
            // searches.
            MyToast.show("获取定位失败，请拖动地图或搜索地点");
        }
    }

    @Override
    protected void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        rvView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new YPLocationCreateAdapter(this, dataList, R.layout.yp_recycle_item_map_location);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Lets the keyboard's search key run the same keyword search as the search button.
        // Returning true consumes the action, and any other action falls through to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_search, R.id.tv_my_location})
    public void onViewClicked(View view) {
        // The ViewBinding attaches all three ids and forwards the tapped view here.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                searchKey();
                break;
            case R.id.tv_my_location:
                LatLng mine = getStoredLatLng();
                if (mine != null) {
                    // 移动结束后 onCameraChangeFinish 会按新的中心重新搜索
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mine, 16));
                } else {
                    MyToast.show("获取定位失败");
                }
                break;
        }
    }

    /**
     * 定位页存下的经纬度（键为 "lat" 和 "Lng"），没有时为 null。
     */
    private LatLng getStoredLatLng() {
        String lat = SPUtils.getString("lat");
        String lng = SPUtils.getString("Lng");
        // If either value is missing or empty, the location counts as unknown. onCreate then shows
        // a toast instead of searching, and the my-location button only shows a toast.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        // Double.parseDouble throws NumberFormatException for text that is not a number; for
        // example, "30.5" parses but "abc" throws.
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * 地图中心附近的地点，按距离排序。
     */
    private void searchAround(LatLng center) {
        // The keyword, type and city are all empty, so the bound set below is the only filter this
        // search is given.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        // This asks for page 0 with 20 items per page. No other page is ever requested, so one
        // search gives at most 20 rows.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), AROUND_RADIUS, true));
        // The result arrives later in onPoiSearched. Because the query field was already replaced
        // above, a pending reply from an earlier query that differs from this one will be ignored
        // there.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 按输入的关键字在当前城市搜索（没有定位城市时全国）。
     */
    private void searchKey() {
        // The text is trimmed, so input of only spaces counts as empty and gets the toast instead
        // of a search.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            MyToast.show("请输入要搜索的地点");
            return;
        }
        HideUtil.hideSoftKeyboard(etSearch);
        // No bound is set, so unlike searchAround the results are not tied to the map centre.
        query = new PoiSearch.Query(key, "", SPUtils.getString("cityName"));
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 拖动中不搜索，等停下来
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Both checks keep a null position from reaching searchAround, which reads latitude and
        // longitude directly.
        if (cameraPosition != null && cameraPosition.target != null) {
            searchAround(cameraPosition.target);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 为高德搜索成功；只认最近一次查询的结果
        if (rcode != 1000 || result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
            // Example: a nearby search sets query to A, then typing "cafe" replaces it with B. If
            // A's reply arrives after that, its query no longer equals the field and this return
            // drops it, so A cannot overwrite B's rows.
            return;
        }
        // The old rows are cleared even when the new result has no POIs, so an empty reply empties
        // the list.
        dataList.clear();
        ArrayList<PoiItem> pois = result.getPois();
        if (pois != null) {
            for (PoiItem item : pois) {
                LatLonPoint point = item.getLatLonPoint();
                // A place without coordinates cannot be given a lat and lng, so it is left out. If
                // every place is left out, the empty hint shows.
                if (point == null) {
                    continue;
                }
                YPSearchLocationBean.ResultBean bean = new YPSearchLocationBean.ResultBean();
                bean.setName(item.getTitle());
                // The address is plain concatenation of province, city, district and snippet, with
                // no separator between them.
                bean.setAddress(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                bean.setLat(point.getLatitude());
                bean.setLng(point.getLongitude());
                dataList.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // New results start at the top even if the user had scrolled down the previous list.
        rvView.scrollToPosition(0);
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
        // 不按 id 查单个地点
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // 先销毁地图，super.onDestroy 会解绑控件
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
