/*
 * Bottom sheet that lets the user pick one of up to three map apps and sends it this dialog's
 * destination for route planning. The constructor stores the target coordinates and name.
 * setCustomDialog then hides each row whose flag is false and wires every remaining row to its own
 * open method. Each open method builds a VIEW intent with that app's URI scheme and starts it
 * through the stored Context. show() applies a full-width, bottom-anchored layout once
 * super.show() has run.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;

import java.util.Objects;

public class YPMapDialog extends Dialog {
    /**
     * Destination values captured at construction. The row click handlers read these fields, so
     * every app receives the same target.
     */
    private double latitude;
    private double longitude;
    private String name;
    /**
     * Used to start the external activities. Each intent sets NEW_TASK, so a non-Activity context
     * can also launch them.
     */
    private Context mContext;

    public YPMapDialog(@NonNull Context context, boolean gaode, boolean baidu, boolean tencent, double latitude, double
            longitude, String name) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        mContext = context;
        // The flags are used only here and are not stored, so row visibility is fixed once the
        // dialog is built.
        setCustomDialog(context, gaode, baidu, tencent);
    }

    @SuppressLint("SetTextI18n")
    private void setCustomDialog(Context context,boolean gaode,boolean baidu,boolean tencent) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_map_list, null);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );

           TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        RelativeLayout rlTencent = mView.findViewById(R.id.rl_tencent);
        RelativeLayout rlgaode = mView.findViewById(R.id.rl_gaode);
        RelativeLayout rlbaidu = mView.findViewById(R.id.rl_baidu);
             // GONE removes the row from layout, so the remaining rows close up instead of leaving
             // a blank slot.
             if (!gaode){
                 rlgaode.setVisibility(View.GONE);
        }
        if (!baidu){
            rlbaidu.setVisibility(View.GONE);
        }
        if (!tencent){
            rlTencent.setVisibility(View.GONE);
        }
        rlTencent.setOnClickListener(v -> {
            openTencent(latitude,longitude, name);
        });


        rlbaidu.setOnClickListener(v -> {
            openBaiduMap(latitude, longitude, name);
        });


        rlgaode.setOnClickListener(v -> {
            openGaoDeMap(latitude, longitude, name);

        });


        tv_cancel.setOnClickListener(view -> dismiss());
        super.setContentView(mView);

    }

    @Override
    public void show() {
        super.show();
        // The attributes are read from the window that is now showing, changed to bottom gravity
        // and full width, then written back.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing the decor view padding removes the window's default inset, so the sheet reaches
        // both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void openTencent(double la, double lg, String dname) {
      Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The destination is passed as a name plus tocoord in latitude,longitude order; for
        // la=31.2 and lg=121.5 the query carries tocoord=31.2,121.5.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&" +
                "fromcoord=0,0&to="+dname+"&tocoord=" + la + "," + lg + "&policy" +
                "=1&referer=myapp"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext  .startActivity(intent);
    }

    private void openGaoDeMap(double la,double lg,String dname) {
          //启动高德---------------------

           Intent intent = new Intent(Intent.ACTION_VIEW);
           // Pinning the intent to one package keeps any other app that handles the same scheme
           // from being chosen.
           intent.setPackage("com.autonavi.minimap");// 包名
           intent.addCategory(Intent.CATEGORY_DEFAULT);

           // dlat and dlon carry the destination, and dname is appended by plain string
           // concatenation. The start point is given only as a fixed label.
           intent.setData(Uri.parse(
           "androidamap://route?"+"sourceApplication="+ 2131820599
           +"&sname=我的位置&"+"dlat="+la+"&dlon="+lg+"&dname="+dname+"&dev=0&m=0&t=1"));
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           mContext.startActivity(intent);

    }

    private void  openBaiduMap( double la,double lg,String dname){
        Intent i1 = new Intent();
        i1.setAction(Intent.ACTION_VIEW);
        // destination packs both parts into one parameter: the name first, then a pipe, then
        // latlng as latitude,longitude.
        i1.setData(Uri.parse("baidumap://map/direction?"
                +"origin=我的位置&destination=name:"+dname+"|" +
                "latlng:" + la + "," + lg+ "&mode=transit&sy=3&index=0&target=1"));
        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i1);
    }
}
