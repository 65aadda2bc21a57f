/*
 * Shows one check-in place, passed in as a serialized bean under "location", on a map and in a
 * bottom panel, and hands navigation to an external map app. initData reads the bean and fills the
 * panel, finishing the screen if the bean is absent. onCreate sets up the map after super.onCreate
 * and adds the place marker only if mBean is already set at that point. The map view receives each
 * lifecycle call of the activity.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;

import java.util.Locale;

/**
 * 打卡地详情的地图页：地图以该打卡地为中心并标出来（有定位时也标出我的位置），
 * 底部显示名称、地址、距离，“导航”交给手机上的地图应用。
 */
public class YPPersonalMapDetailActivity extends AbstractBaseActivity<BasePresenter<IView>, IView> {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;

    private AMap aMap;
    /**
     * Null until initData reads the intent; each use checks for null first.
     */
    private YPSearchLocationBean.ResultBean mBean;
    private Marker mLocationMarker;

    public static void start(Context context, YPSearchLocationBean.ResultBean bean) {
        Intent intent = new Intent(context, YPPersonalMapDetailActivity.class);
        // The bean travels as a Serializable extra and is read back under the same key in
        // initData.
        intent.putExtra("location", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_personal_map_detail;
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
        // My position is only marked, never centred; the camera follows the place below instead.
        String lat = SPUtils.getString("lat");
        String lng = SPUtils.getString("Lng");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                    .title("我的位置")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        }
        if (mBean != null) {
            LatLng latLng = new LatLng(mBean.getLat(), mBean.getLng());
            // The marker uses the plain near-marker layout, with no order number set on it.
            mLocationMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(mBean.getName())
                    .snippet(mBean.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(UiUtils.convertViewToBitmap(
                            View.inflate(this, R.layout.yp_map_marker_near, null)))));
            // 地图没有画出来时 addMarker 不返回标记
            if (mLocationMarker != null) {
                mLocationMarker.showInfoWindow();
            }
            // Zoom 16 centres close on the place, and this runs even when no marker was returned.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    @Override
    protected void initView() {
        setImmBar();
    }

    @Override
    protected void initData() {
        mBean = (YPSearchLocationBean.ResultBean) getIntent().getSerializableExtra("location");
        if (mBean == null) {
            MyToast.show("地点信息有误");
            finish();
            return;
        }
        PicassoUtils.RoundView(this, mBean.getLogo(), ivLogo, 4);
        tvName.setText(mBean.getName());
        tvAddress.setText(mBean.getAddress());
        // 距离单位是米，超过 1000 米按公里显示
        int distance = mBean.getDistance();
        // Strictly greater: 1000 shows as "1000m", 1500 as "1.5km" and 12000 as "12.0km";
        // Locale.CHINA keeps the decimal point a dot.
        if (distance > 1000) {
            tvDistance.setText(String.format(Locale.CHINA, "%.1fkm", distance / 1000f));
        } else {
            tvDistance.setText(distance + "m");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_navigation:
                navigate();
                break;
        }
    }

    /**
     * 用 geo: 链接把终点交给手机上的地图应用；一个都没有时提示
     */
    private void navigate() {
        if (mBean == null) {
            return;
        }
        // A null name becomes empty, so the label part of the URI is still well formed.
        String name = mBean.getName() == null ? "" : mBean.getName();
        // Form: geo:LAT,LNG?q=LAT,LNG(name); the q part places a labelled pin at the destination,
        // and Uri.encode keeps spaces or brackets in the name from breaking the query.
        Uri uri = Uri.parse("geo:" + mBean.getLat() + "," + mBean.getLng()
                + "?q=" + mBean.getLat() + "," + mBean.getLng() + "(" + Uri.encode(name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking for a handler first avoids an ActivityNotFoundException when no installed app
        // understands geo URIs.
        if (intent.resolveActivity(getPackageManager()) == null) {
            MyToast.show("请先下载地图应用");
            return;
        }
        // The chooser lets the user pick an app each time, even if a default is set.
        startActivity(Intent.createChooser(intent, "选择地图应用"));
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
