/*
 * If a login token is stored, fetches the coupons whose ids arrive in the "couponIds" extra. When
 * any come back, it lists them in an UpDataDialog where each can be claimed. A claim posts the
 * coupon id; on success the row's background and status label change and the bean is marked
 * Enabled. The stored "couponIds" preference is cleared when the close icon is tapped and again in
 * onDestroy. Without a token, or with an empty result, no dialog appears and the activity stays on
 * its own layout.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.DialogCouponAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.ypdialog.UpDataDialog;

import java.util.ArrayList;

/**
 * 领取优惠券的dialog弹窗
 */

public class Dialog_Coupon_Activity extends BaseActivity {
    
    /**
     * Used only as the view handed to each network callback.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    
    private String token;
    /**
     * Adapter positions index straight into this list, so the dialog's adapter must be filled from
     * it in the same order.
     */
    private ArrayList<CouponBean.CouponResultBean> reviewList;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_coupon;
    }
    
    @Override
    public void initView() {
    
    }
    
    @Override
    public void initData() {
        // Applies from API 20 up; the flag lets the window draw under a translucent status bar.
        if(Build.VERSION.SDK_INT > 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        token = SharedPrefsUtil.getValue(this,"token","");
        String couponIds = getIntent().getStringExtra("couponIds");
        // The empty default means no token is stored, and in that case nothing is requested.
        if(!token.equals("")){
            requestTutorialCouponSearch(couponIds);
        }
    }
    
    @Override
    protected void initListener() {
        
    }
    
    private void requestTutorialCouponSearch(String couponIds) {
        // Only page 1, with up to 10 items, is fetched, filtered by the given ids and with enabled
        // sent as "false".
        NetUtils.getPostFormBuilder()
                .addParams("api", "TutorialCoupon.Search")
                .addParams("pageIndex", "1")
                .addParams("pageSize", String.valueOf(10))
                .addParams("enabled","false")
                .addParams("ids",couponIds)
                .addParams("fields", "AmountLimit,Cover,CreatedAt,Description,Enabled,ExpiresBegin," +
                        "ExpiresEnd,Id,OrderId,RuleId,Scene,SpecificPhotographerId,SpecificTutorialId,"
                        + "Title,Value,State,UpdatedAt,Used,UsedAt,UserId")
                .build()
                .execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(), llContainer) {
                    
                    @Override
                    public void onResponse(CouponBean bean, int id) {
                        reviewList = bean.Result;
                        // A non-empty list is required; an empty one leaves the activity showing
                        // no dialog.
                        if(reviewList.size() > 0){
                            showMyDialog();
                        }
                    }
                });
    }
    
    private void showMyDialog(){
        final UpDataDialog mDialog = new UpDataDialog(this);
        RelativeLayout rl_coupon = (RelativeLayout) mDialog.findViewById(R.id.rl_coupon);
        // The dialog layout holds this coupon section, and it is made visible here.
        rl_coupon.setVisibility(View.VISIBLE);
        
        ListView lv_coupon = (ListView) mDialog.findViewById(R.id.lv_coupon);
        ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
        
        DialogCouponAdapter adapter = new DialogCouponAdapter(this);
        
        lv_coupon.setAdapter(adapter);
        // Data is added after setAdapter, with false as the refresh flag, from the same reviewList
        // that claims index into.
        adapter.addData(reviewList,false);
        
        UiUtils.noMore(reviewList,1,lv_coupon);
        
        // Taps outside don't dismiss the dialog. The close icon is the path that both dismisses it
        // and finishes the activity.
        mDialog.setCanceledOnTouchOutside(false);
        
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored ids before finishing keeps the same coupons from being
                // offered from that preference again.
                SharedPrefsUtil.putValue(Dialog_Coupon_Activity.this,"couponIds","");
                mDialog.dismiss();
                finish();
            }
        });
        lv_coupon.setItemsCanFocus(false);
        
        adapter.setOnItemGetClickListener(new DialogCouponAdapter.onItemGetListener() {
            @Override
            public void onGetClick(int position, View view, TextView tv_status) {
                // The adapter reports the tapped row's position, its view and its status label;
                // the claim's callback captures them.
                requestTutorialCouponCollection(position,view,tv_status);
            }
        });
        
        mDialog.show();
    }
    
    /**
     * 收藏优惠券
     */
    private void requestTutorialCouponCollection(final int position, final View v, final TextView tv_status) {
        // The id comes from reviewList at the adapter position. A response with Success false
        // changes nothing on screen.
        NetUtils.getPostFormBuilder()
                .addParams("api", "TutorialCoupon.Collection")
                .addParams("id", reviewList.get(position).Id)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llContainer) {
                    
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        if (bean.Success) {
                            v.setBackgroundResource(R.mipmap.coupon_geted_bg);
                            tv_status.setText("已领取");
                            CouponBean.CouponResultBean couponResultBean = reviewList.get(position);
                            // Updates the bean inside reviewList in place, so the list reflects
                            // the claimed state.
                            couponResultBean.Enabled = true;
                        }
                    }
                    
                });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Also covers leaving by back press or system finish, not only the close icon.
        SharedPrefsUtil.putValue(this,"couponIds","");
    }
}
