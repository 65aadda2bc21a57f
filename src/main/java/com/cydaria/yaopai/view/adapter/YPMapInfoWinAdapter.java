/*
 * Builds the custom AMap info window for a marker and launches navigation from it. getInfoWindow
 * copies the marker's position, title and snippet into fields and then inflates the window view.
 * The title is expected to be a name and a distance in meters joined by "=". The navigation icon's
 * click handler reads those same fields, so it acts on the marker whose window was built last. It
 * checks three map app package names through the PackageManager, then either shows a toast when
 * none is installed or opens YPMapDialog with the install flags, coordinates and name.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.ypdialog.YPMapDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class YPMapInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;


    private LatLng latLng;
    private String locationName;
    private String snippet;
    private TextView tvTitle;
    private TextView tvDistance;
    private ImageView ivNavigation;
    private ImageView ivLogo;

    public YPMapInfoWinAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * initData must run before initView, because the view reads the locationName and snippet
     * fields that initData sets.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        locationName = marker.getTitle();
    }

    @NonNull
    private View initView() {
        View view = LayoutInflater.from(UiUtils.getContext()).inflate(R.layout.yp_icon_map_infowindow, null);
        ivNavigation = (ImageView) view.findViewById(R.id.iv_navigation);
        ivLogo = (ImageView) view.findViewById(R.id.iv_icon);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);

        // title holds "name=distanceInMeters"
        String[] locationName1 = locationName.split("=");
        if (locationName1[0] != null) {
            tvTitle.setText(locationName1[0]);
        }
        if (locationName1.length > 1) {
            // Distances above 1000 m are shown in whole kilometers by integer division:
            // "Park=2500" gives "2km" and "Park=1999" gives "1km". A distance of 1000 or less
            // stays in meters, so "Park=800" gives "800m". The part after "=" must parse as an
            // int, or parseInt throws.
            if (Integer.parseInt(locationName1[1]) > 1000) {
                tvDistance.setText(Integer.parseInt(locationName1[1]) / 1000 + "km");
            } else {
                tvDistance.setText(locationName1[1] + "m");

            }

        }
        PicassoUtils.RoundView(UiUtils.getContext(), snippet, ivLogo, 4);
        ivNavigation.setOnClickListener(this);
        return view;
    }

    /**
     * Always null, because the whole window is built by getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                double lat = latLng.latitude;
                double lng = latLng.longitude;
                // The stored title must contain "=": indexOf would return -1 and substring would
                // throw.
                String locationName1 = locationName.substring(0, locationName.indexOf("="));
                boolean aBoolean = checkMapAppsIsExist(UiUtils.getContext(), "com.tencent.map");
                boolean aBoolean1 = checkMapAppsIsExist(UiUtils.getContext(), "com.autonavi.minimap");
                boolean aBoolean2 = checkMapAppsIsExist(UiUtils.getContext(), "com.baidu.BaiduMap");
                if (!aBoolean && !aBoolean1 && !aBoolean2) {
                    MyToast.show("请先下载地图应用");
                } else {
                    // The dialog receives the flags in a different order from the checks: the
                    // second package, then the third, then the first.
                    YPMapDialog mapDialog = new YPMapDialog(mContext, aBoolean1, aBoolean2, aBoolean, lat, lng, locationName1);
                    mapDialog.show();
                }
                break;
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // getPackageInfo throws when the package is not installed. The exception is caught here,
        // so a missing app yields false instead of failing the click.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
