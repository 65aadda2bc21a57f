/*
 * Shows up to twenty check-in places of one city as numbered map markers, paired one-to-one with a
 * horizontally snapping card list. The presenter delivers the places into dataList, which the
 * adapter also renders. addMarkers then rebuilds markerList in the same order and stores each
 * marker's list index as its object, so marker i and card i always refer to the same place.
 * Selection lives in mSelected and is driven from two sides: a marker tap scrolls the cards, and a
 * finger-driven card snap pans the map. addMarkers runs at the end of onCreate and again after
 * data arrives, so markers appear whichever comes second.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationPresenter;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;
import com.cydaria.yaopai.view.adapter.YPLocationHorizontalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡地地图模式：把一个城市的打卡地按热度编号标在地图上，底部横向卡片一一对应。
 * 点标记滚到对应卡片，滑动卡片把地图移到对应标记；点卡片进打卡地详情。
 */
public class YPLocationMapActivity extends AbstractBaseActivity<YPSearchLocationPresenter, YPSearchLocationView>
        implements YPSearchLocationView, AMap.OnMarkerClickListener {

    /**
     * 地图上最多标出的打卡地数
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AMap aMap;
    private String cityId;
    /**
     * The same list object the adapter renders; it is only cleared and refilled in place, so card
     * positions and marker indices stay aligned.
     */
    private final List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();
    /**
     * Index i holds the marker for dataList item i; the blue my-position marker is never added
     * here.
     */
    private final List<Marker> markerList = new ArrayList<>();
    private YPLocationHorizontalAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearSnapHelper mSnapHelper;
    /**
     * Index of the enlarged marker, or -1 when none is selected; compared with the snapped card
     * position so the same place is not selected twice.
     */
    private int mSelected = -1;
    /**
     * Set when a drag starts and cleared once that drag's snap has settled, so smooth scrolls
     * started by marker taps never feed back into the selection.
     */
    private boolean mScrollByUser;

    /**
     * The city id is stored under "cityId", the key initData reads back before asking the
     * presenter.
     */
    public static void start(Context context, String cityId) {
        Intent intent = new Intent(context, YPLocationMapActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_location_map;
    }

    @Override
    public YPSearchLocationPresenter createPresenter() {
        return new YPSearchLocationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 高德 MapView 要跟着页面的生命周期走
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnMarkerClickListener(this);
        // With no stored position the camera is not moved here; addMarkers fits it to the places
        // later.
        LatLng mine = getStoredLatLng();
        if (mine != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mine, 12));
            // This marker carries no object, which is how onMarkerClick tells it apart from the
            // numbered place markers.
            aMap.addMarker(new MarkerOptions()
                    .position(mine)
                    .title("我的位置")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        }
        // 打卡地数据若已先到，这时再标到地图上
        addMarkers();
    }

    @Override
    protected void initView() {
        setImmBar();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvView.setLayoutManager(mLayoutManager);
        // The adapter is handed dataList itself, so setCityLocation refreshes the cards by
        // refilling that list and notifying.
        mAdapter = new YPLocationHorizontalAdapter(this, dataList, R.layout.yp_recycle_location_trend_horizontal_item);
        rvView.setAdapter(mAdapter);
        // 卡片停下时总有一张居中
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(rvView);
    }

    @Override
    protected void initListener() {
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag only marks the scroll as user-made; the selection is taken later, when
                // the list has stopped and snapped.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mScrollByUser = true;
                    return;
                }
                // 只跟随手指滑动的结果；点标记引起的滚动不改选中
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !mScrollByUser) {
                    return;
                }
                // The snap helper's centred view is the card the user landed on; if none is laid
                // out the flag stays set and the next idle state tries again.
                View snapView = mSnapHelper.findSnapView(mLayoutManager);
                if (snapView == null) {
                    return;
                }
                mScrollByUser = false;
                // Example: swiping from card 2 to card 4 yields position 4, so marker 4 is
                // enlarged and the map animates to it.
                int position = mLayoutManager.getPosition(snapView);
                if (position != mSelected) {
                    selectLocation(position, true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        cityId = getIntent().getStringExtra("cityId");
        // Page 1 with an empty keyword asks for this city's first PAGE_SIZE places; the answer
        // arrives in setCityLocation.
        getPresenter().getCityLocation(cityId, 1, PAGE_SIZE, "");
    }

    @Override
    public void setCityLocation(YPSearchLocationBean bean) {
        // A null bean or null result leaves the list empty, which shows the empty hint and hides
        // the cards.
        dataList.clear();
        if (bean != null && bean.getResult() != null) {
            dataList.addAll(bean.getResult());
        }
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        rvView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        // aMap is still null if the data arrives before onCreate has fetched the map; onCreate
        // then calls addMarkers itself.
        if (aMap != null) {
            addMarkers();
        }
    }

    /**
     * 按列表顺序（1 起）给每个打卡地加编号标记，并让地图把它们都框进来
     */
    private void addMarkers() {
        // Old markers are removed from the map before rebuilding, so a reload never leaves stale
        // numbers behind.
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
        // mSelected pointed into the old marker list, so it is reset before selectLocation(0) runs
        // on the new one.
        mSelected = -1;
        if (dataList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < dataList.size(); i++) {
            YPSearchLocationBean.ResultBean item = dataList.get(i);
            LatLng latLng = new LatLng(item.getLat(), item.getLng());
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(item.getName())
                    .snippet(item.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap(i, false))));
            // The stored index maps a tapped marker back to its card; e.g. the third place gets
            // label "3" and object 2.
            marker.setObject(i);
            markerList.add(marker);
            builder.include(latLng);
        }
        // One point gives bounds with no extent, so it is centred at a fixed zoom instead; two or
        // more are all fitted with a 60dp margin.
        if (dataList.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerList.get(0).getPosition(), 15));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), UiUtils.dip2px(this, 60)));
        }
        // The first place starts selected without moving the camera, so the fitted view is kept.
        selectLocation(0, false);
    }

    /**
     * 选中第 index 个打卡地：标记放大换色，其余复原；moveMap 为 true 时地图移过去
     */
    private void selectLocation(int index, boolean moveMap) {
        // Out-of-range indices, including any index when there are no markers, are ignored.
        if (index < 0 || index >= markerList.size()) {
            return;
        }
        // Only the previous selection is redrawn as unchecked, so each call renders two marker
        // bitmaps rather than all of them.
        if (mSelected >= 0 && mSelected < markerList.size()) {
            markerList.get(mSelected).setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap(mSelected, false)));
        }
        Marker marker = markerList.get(index);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap(index, true)));
        // Raising the marker keeps the enlarged one drawn above neighbours that overlap it.
        marker.setToTop();
        mSelected = index;
        if (moveMap) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        }
    }

    /**
     * Each call inflates a fresh layout and renders it to a bitmap; index is zero-based and the
     * label shown is index + 1.
     */
    private Bitmap markerBitmap(int index, boolean checked) {
        View view = View.inflate(this, checked ? R.layout.yp_map_marker_check_near : R.layout.yp_map_marker_near, null);
        TextView tvOrder = view.findViewById(R.id.tv_order);
        tvOrder.setText(String.valueOf(index + 1));
        return UiUtils.convertViewToBitmap(view);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof Integer) {
            int index = (Integer) object;
            selectLocation(index, true);
            // No drag preceded this scroll, so the scroll listener ignores it and the selection is
            // not applied a second time.
            rvView.smoothScrollToPosition(index);
        } else {
            // 我的位置
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        }
        // Returning true consumes the tap, so the map's own tap handling is skipped; that is why
        // the my-position info window is toggled by hand.
        return true;
    }

    @OnClick({R.id.iv_back, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // The stored position is read again on every tap, so one saved after this screen
                // opened is still used.
                LatLng mine = getStoredLatLng();
                if (mine != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mine, 15));
                } else {
                    MyToast.show("获取定位失败");
                }
                break;
        }
    }

    /**
     * 定位时存下的经纬度（键为 "lat" 和 "Lng"），没有时为 null
     */
    private LatLng getStoredLatLng() {
        String lat = SPUtils.getString("lat");
        String lng = SPUtils.getString("Lng");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * Forwards resume and pause to the map view so its rendering starts and stops with the screen.
     */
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
        // The map view is released before super.onDestroy, the reverse of onCreate, where it is
        // set up after super.onCreate.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
