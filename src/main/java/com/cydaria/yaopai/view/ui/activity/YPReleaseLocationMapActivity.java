/*
 * Shows an AMap centred on the position stored in SPUtils under "lat" and "Lng", marks it with the
 * user's round avatar, and lists nearby places under the map. The list has two sources that share
 * dataList. setNearLocation receives the presenter's entries, and onPoiSearched receives AMap POI
 * results from a 2000 m search around the same point. initData starts both requests.
 * setNearLocation appends to whatever dataList already holds. onPoiSearched rebuilds dataList with
 * the presenter entries first and the POI entries after them. Each MapView lifecycle call is
 * forwarded from the matching activity callback.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.eventbus.YPSelectLocationEvent;
import com.cydaria.yaopai.model.utils.MyLog;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLocationNearPresenter;
import com.cydaria.yaopai.mvp.views.YPLocationNearView;
import com.cydaria.yaopai.view.adapter.YPLocationNearAdapter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 发布位置地图界面
 */
public class YPReleaseLocationMapActivity extends AbstractBaseActivity<YPLocationNearPresenter, YPLocationNearView>
        implements YPLocationNearView, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map)
    MapView mapView;
    /**
     * Map controller taken from mapView in onCreate; every marker, camera and traffic call goes
     * through it.
     */
    private AMap aMap;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_none)
    TextView tvNoneLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_release_location_map;
    }

    /**
     * Stored coordinates kept as text; an empty value means no known position, so each use checks
     * both before Double.parseDouble.
     */
    private String lat, lng;
    /**
     * Last list from the presenter, null until setNearLocation runs; onPoiSearched puts these
     * entries ahead of POI results.
     */
    private List<YPSearchLocationBean.ResultBean> mNearList;
    private YPLocationNearAdapter nearAdapter;
    /**
     * The position in this list gives each marker its label in onMarkerClick: index i is shown as
     * i + 1.
     */
    private List<Marker> markerlst;
    private LatLonPoint lp;
    /**
     * Panel state for the ll_down toggle; false at start, so the first tap collapses the panel.
     */
    private boolean isHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs the activity lifecycle forwarded, starting with onCreate, before
        // getMap is used; the other overrides below forward resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置地图手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //移动地图屏幕至初始化位置
        //定位不能为空才给地图赋值
        lat = SPUtils.getString("lat");
        lng = SPUtils.getString("Lng");
        // The camera moves only when both coordinates exist; zoom is set to 15 first and the
        // centre is changed after it.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng latLng = new LatLng(
                    Double.parseDouble(lat), Double.parseDouble(lng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        // An empty avatar URL falls back to the app icon resource, so the mine marker always gets
        // some image.
        final String Avatar = SPUtils.getString("Avatar");
        // Inflated with no parent so the whole view can later be drawn into a bitmap for the
        // marker icon.
        final View marker_my = LayoutInflater.from(YPReleaseLocationMapActivity.this).inflate(R.layout.yp_map_marker_mine, null);
        final ImageView iv_mine = marker_my.findViewById(R.id.iv_mine);
        if (!TextUtils.isEmpty(Avatar)) {
            setAvatar(Avatar, marker_my, iv_mine);
        } else {
            setAvatar(R.mipmap.icon, marker_my, iv_mine);
        }
    }

    /**
     * Accepts either a URL string or a resource id, because Glide's load takes both. Glide loads
     * the image as a bitmap cropped to a circle. The callback places it in iv_mine and then
     * snapshots the whole marker view, so the icon includes the layout around the avatar.
     */
    private void setAvatar(Object obj, final View marker_my, final ImageView iv_mine) {
        Glide.with(this)
                .asBitmap()
                .load(obj)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                        iv_mine.setImageBitmap(resource);
                        Bitmap bitmap = UiUtils.convertViewToBitmap(marker_my);
                        // With no stored coordinates the snapshot is dropped and no mine marker is
                        // added.
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                            return;
                        }
                        //自定义我的位置标记
                        //Marker mine 生成
                        aMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .autoOverturnInfoWindow(true)
                                .draggable(true));
                    }
                });
    }

    @Override
    protected void initView() {
        tvNoneLocation.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvView.setLayoutManager(linearLayoutManager);
        // The adapter is given the dataList reference itself, so later changes to that list show
        // up after the notify calls. dataList is initialised when the object is built, before this
        // runs.
        nearAdapter = new YPLocationNearAdapter(this, dataList, R.layout.yp_recycle_near_location);
        rvView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvView.setAdapter(nearAdapter);
    }

    /**
     * 启动 YPReleaseLocationMapActivity 的方法
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YPReleaseLocationMapActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        // Both sources are requested here; POI results return later through onPoiSearched on this
        // listener.
        getPresenter().getNearLocation();
        doSearchQuery();
    }

    @OnClick({R.id.iv_back, R.id.iv_location, R.id.tv_search, R.id.tv_none,R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_none:
                // The "no location" choice sends an event with empty texts, zero coordinates and
                // -1, then closes the screen.
                EventBus.getDefault().post(new YPSelectLocationEvent("","",0.0,0.0,-1));
                finish();
                break;
            case R.id.iv_location:
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
                }
                break;
            case R.id.ll_down:
                // Recentres at zoom 16 and then toggles the panel. Showing the panel resets its
                // translation to 0 and shrinks the map to screen height minus 240dp. Hiding it
                // moves the panel down by its height minus 100dp and stretches the map to full
                // screen height. Example: a 600px panel at density 3 moves down by 600 - 300 =
                // 300px.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 16));
                }
                // getHeight is unaffected by translation, so the value is the same whether or not
                // the panel is hidden.
                int translationY = llLocation.getHeight();
                if (isHide) {
                    int screenHeight = UiUtils.getScreenHeight();
                    mAnimate(llLocation, UiUtils.dip2px(this, 0));
                    reLayoutMap(screenHeight - UiUtils.dip2px(this, 240));
                    isHide = false;
                }else {
                    mAnimate(llLocation,translationY - UiUtils.dip2px(this, 100));
                   reLayoutMap(UiUtils.getScreenHeight());
                    isHide = true;
                }
                break;
            case R.id.tv_search:
               YPLocationMapSearchActivity.start(this);
                finish();
                break;

        }
    }



    /**
     * Sets an explicit pixel height and the full screen width, replacing whatever sizes the layout
     * gave the map.
     */
    private void reLayoutMap(int height) {
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = UiUtils.getScreenWidth();
        mapView.setLayoutParams(layoutParams);
    }

    /**
     * translationY is an absolute offset from the laid-out position, so passing 0 returns the view
     * to its place; the move lasts 500 ms.
     */
    public void mAnimate(LinearLayout view, int height) {
        view.animate()
                .translationY(height)
                .setDuration(500)
                .start();
    }

    /**
     * Each call builds a new presenter bound to this view.
     */
    @Override
    public YPLocationNearPresenter getPresenter() {
        return new YPLocationNearPresenter(this);
    }

    /**
     * Backing list of the adapter: presenter entries first, then POI entries.
     */
    private List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();

    /**
     * Appends rather than replaces, and tells the adapter how many entries came from the
     * presenter.
     */
    @Override
    public void setNearLocation(List<YPSearchLocationBean.ResultBean> list) {
        mNearList = list;
        dataList.addAll(mNearList);
        nearAdapter.setNearPosition(mNearList.size());
        nearAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int number;
        Bitmap bmp;
        View inflateMark;
        if (aMap != null && markerlst.size() > 0) {
            for (int i = 0; i < markerlst.size(); i++) {
                number = i + 1;
                if (marker.equals(markerlst.get(i))) {//选中
                    inflateMark = View.inflate(this, R.layout.yp_map_marker_check_near, null);
                    TextView tv_order = inflateMark.findViewById(R.id.tv_order);
                    tv_order.setText(String.valueOf(number));

                    bmp = UiUtils.convertViewToBitmap(inflateMark);

                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                } else {
                    inflateMark = View.inflate(this, R.layout.yp_map_marker_near, null);
                    TextView tv_order = inflateMark.findViewById(R.id.tv_order);
                    tv_order.setText(String.valueOf(number));
                    bmp = UiUtils.convertViewToBitmap(inflateMark);
                    //给marker设置图标
                    markerlst.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Latest query, kept so onPoiSearched can ignore results whose query differs from it.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<YPSearchLocationBean.ResultBean> poiList = new ArrayList<>();

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery() {
        // Page size 20 with page 0 means at most the first 20 POIs are returned.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);//设置查询页码
        // Re-reads SPUtils; if either value is missing only a log line is written, and the list
        // keeps just the presenter entries.
        String sLat = SPUtils.getString("lat");
        String sLng = SPUtils.getString("Lng");
        if (TextUtils.isEmpty(sLat) || TextUtils.isEmpty(sLng)) {
            MyLog.show("获取定位失败");
            return;
        }
        LatLonPoint point = new LatLonPoint(Double.parseDouble(sLat), Double.parseDouble(sLng));
        poiSearch = new PoiSearch(YPReleaseLocationMapActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Radius is 2000 m around the stored point; true asks for results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 2000, true));//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();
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
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
        // 不需要实现
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is AMap's success code; any other code leaves the list untouched.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    ArrayList<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Both lists are rebuilt from scratch so repeated results do not pile up, and
                    // the presenter entries are re-added first.
                    poiList.clear();
                    dataList.clear();
                    if (mNearList != null) {
                        dataList.addAll(mNearList);
                    }
                    nearAdapter.notifyDataSetChanged();
                    for (int i = 0; i < poiItems.size(); i++) {
                        String provinceName = poiItems.get(i).getProvinceName();
                        String cityName = poiItems.get(i).getCityName();
                        String adName = poiItems.get(i).getAdName();
                        LatLonPoint latLonPoint = poiItems.get(i).getLatLonPoint();
                        // 名字
                        String title = poiItems.get(i).getTitle();
                        // 地址
                        String snippet = poiItems.get(i).getSnippet();
                        YPSearchLocationBean.ResultBean resultBean = new YPSearchLocationBean.ResultBean();
                        resultBean.setName(title);
                        // POI entries get id 0 and an address made of province, city, district and
                        // snippet joined with no separator.
                        resultBean.setId(0);
                        resultBean.setAddress(provinceName + cityName + adName + snippet);
                        resultBean.setLat(latLonPoint.getLatitude());
                        resultBean.setLng(latLonPoint.getLongitude());
                        poiList.add(resultBean);
                    }
                    dataList.addAll(poiList);
                    int nearSize = mNearList == null ? 0 : mNearList.size();
                    // Example: 3 presenter entries and 20 POIs give 23 items, and the notified
                    // range starts at 3 for 20 items; with no POIs the whole list is refreshed.
                    if (dataList.size() > nearSize) {
                        nearAdapter.notifyItemRangeChanged(nearSize, poiList.size());
                    }else {
                        nearAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }
}
