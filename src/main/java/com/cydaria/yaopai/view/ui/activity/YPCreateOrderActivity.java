/*
 * Shows the service counts of one photo series and takes the user through placing an order for it.
 * The series bean comes in through the "bean" extra, its counts become the rows of a list, and the
 * confirm button opens a dialog for contact name and phone. The dialog can switch to an edit mode
 * where a new number gets a code and is verified through two extra presenters. Their callbacks
 * update fields that the dialog's listeners also read, and the final submit goes through the
 * order-place presenter, whose getOrderId callback opens the order detail screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.SeriesDetailBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCreateOrderSendPhoneNoPresenter;
import com.cydaria.yaopai.mvp.presenter.YPOrderPhoneNoVerifyPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderPlacePresenter;
import com.cydaria.yaopai.mvp.views.YPCreateOrderSendPhoneNoView;
import com.cydaria.yaopai.mvp.views.YPOrderPhoneNoVerifyView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderPlaceView;
import com.cydaria.yaopai.view.adapter.YPCreateOrderAdapter;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.cydaria.yaopai.view.ypdialog.YPOrderInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class YPCreateOrderActivity extends AbstractBaseActivity<YPSeriesOrderPlacePresenter, YPSeriesOrderPlaceView> implements YPSeriesOrderPlaceView, YPCreateOrderSendPhoneNoView, YPOrderPhoneNoVerifyView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Row texts handed to the adapter in a fixed order: seven counts with their unit suffix, then
     * two "/" entries.
     */
    List<String> serviceNum = new ArrayList<>();
    private SeriesDetailBean bean;
    /**
     * Dialog views are looked up in showOrderInfoDialog and stay null until the dialog first
     * opens, which is why the callbacks null-check tvCode and tvSubmit.
     */
    private TextView tvSubmit;
    private TextView tvCode;
    private EditText etEditPhone;
    /**
     * Number sent with the order. It starts as the stored "phoneno" value each time the dialog
     * opens, and getVerify replaces it with a newly verified number.
     */
    private String orderPhone;
    private YPCreateOrderSendPhoneNoPresenter phoneNoPresenter;
    /**
     * Verification code captured when the user presses 确认; it stays null if the edit step never
     * ran, and it is sent with the order.
     */
    private String code;
    private YPOrderPhoneNoVerifyPresenter verifyPresenter;
    private TextView tvPhone;
    private LinearLayout llUnEdit;
    private LinearLayout llEdit;
    private String newPhone;

    /**
     * The bean goes in as a serializable extra under "bean", the key initData reads back.
     */
    public static void start(Context context, SeriesDetailBean bean) {
        Intent intent = new Intent(context, YPCreateOrderActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_create_order;
    }

    @Override
    protected void initView() {
        // Both presenters take this activity as their view, so results come back through
        // getOrderCode and getVerify.
        phoneNoPresenter = new YPCreateOrderSendPhoneNoPresenter(this);
        verifyPresenter = new YPOrderPhoneNoVerifyPresenter(this);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // A missing bean extra would fail at the first getter below.
        bean = (SeriesDetailBean) getIntent().getSerializableExtra("bean");
        serviceNum.add(bean.getOriginalPicturesCount() + "张");
        serviceNum.add(bean.getRefinedPicturesCount() + "张");
        serviceNum.add(bean.getMakeupsCount() + "套");
        serviceNum.add(bean.getClothesCount() + "套");
        serviceNum.add(bean.getShootGroupsCount() + "组");
        serviceNum.add(bean.getServiceDuration() + "天");
        serviceNum.add(bean.getDeliveryDays() + "天");
        // The last two rows have no count, so they get a "/" placeholder.
        serviceNum.add("/");
        serviceNum.add("/");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvView.setLayoutManager(layoutManager);
        YPCreateOrderAdapter ypCreateOrderAdapter = new YPCreateOrderAdapter(this, serviceNum, R.layout.yp_recycle_create_order_layout);
        ypCreateOrderAdapter.setBean(bean);
        rvView.setAdapter(ypCreateOrderAdapter);
    }

    @Override
    public YPSeriesOrderPlacePresenter getPresenter() {
        // Returns a new presenter on each call; the submit listener calls this directly to place
        // the order.
        return new YPSeriesOrderPlacePresenter(this);
    }

    @OnClick({R.id.tv_service, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                UiUtils.show53IM(mContext);
                break;
            case R.id.tv_confirm:
                showOrderInfoDialog();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showOrderInfoDialog() {

        YPOrderInfoDialog ypOrderInfoDialog = new YPOrderInfoDialog(this);
        tvPhone = (TextView) ypOrderInfoDialog.findViewById(R.id.tv_phone);
        tvSubmit = (TextView) ypOrderInfoDialog.findViewById(R.id.tv_submit);
        TextView tvEdit = (TextView) ypOrderInfoDialog.findViewById(R.id.tv_edit);
        tvCode = (TextView) ypOrderInfoDialog.findViewById(R.id.tv_code);
        llUnEdit = (LinearLayout) ypOrderInfoDialog.findViewById(R.id.ll_unedit);
        llEdit = (LinearLayout) ypOrderInfoDialog.findViewById(R.id.ll_edit);
        EditText etName = (EditText) ypOrderInfoDialog.findViewById(R.id.et_name);
        EditText etCode = (EditText) ypOrderInfoDialog.findViewById(R.id.et_code);
        etEditPhone = (EditText) ypOrderInfoDialog.findViewById(R.id.et_edit_phone);

        orderPhone = SPUtils.getString("phoneno");
        // The masking below reads up to index 11, so only 11-character numbers are shown.
        // Example: "13812345678" becomes "138****5678".
        if (orderPhone.length() == 11) {
            String s = orderPhone.substring(0, 3) + "****" + orderPhone.substring(7, 11);
            tvPhone.setText("手机号：" + s);
        }
        etName.getText().toString().trim();
        // The typed number is sent without a local check; a successful send comes back through
        // getOrderCode.
        tvCode.setOnClickListener(view -> {
            String editPhone = etEditPhone.getText().toString().trim();
            phoneNoPresenter.getPhoneNo(editPhone);
        });
        // The submit button's label picks its role. After tapping edit it reads "确认" and verifies
        // the new number; with any other label it places the order.
        tvSubmit.setOnClickListener(view -> {
            String s1 = tvSubmit.getText().toString().trim();
            if (s1.equals("确认")) {
                String phoneNo = etEditPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // The number shows unmasked until getVerify succeeds and puts in the masked form.
                tvPhone.setText(phoneNo);
                verifyPresenter.setVerify(phoneNo, code, "SeriesOrderPlace");
            } else {
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    MyToast.show("请填写联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(orderPhone)) {
                    MyToast.show("请填写联系电话");
                    return;
                }
                // The dialog closes before the order request, so the user must reopen it and type
                // the name again if the order fails.
                if (ypOrderInfoDialog.isShowing()) {
                    ypOrderInfoDialog.dismiss();
                }
                getPresenter().getSeriesOrderPlace(bean.getId(), name, orderPhone, code);
            }

        });
        // Switches the dialog to edit mode and relabels the submit button, which routes the next
        // submit to verification.
        tvEdit.setOnClickListener(view -> {
            tvSubmit.setText("确认");
            llEdit.setVisibility(View.VISIBLE);
            llUnEdit.setVisibility(View.GONE);
        });
        ypOrderInfoDialog.show();
    }

    @Override
    public void getOrderId(String id) {
        if (id == null) return;
        MyToast.show("下单成功");
        YPSeriesOrderDetailActivity.start(this, id);
        finish();
    }

    @Override
    public void getOrderCode(StateBean bean) {
        if (bean.Success) {
            MyToast.show("已发送");
            if (tvCode != null) {
                //倒计时
                TimerCount timerCount = new TimerCount(60000L, 1000L, tvCode, true);
                timerCount.start();
            }
        }
    }

    @Override
    public void getVerify(StateBean bean) {
        if (bean.Result) {
            if (tvSubmit != null) {
                tvSubmit.setText("完成");
                llEdit.setVisibility(View.GONE);
                llUnEdit.setVisibility(View.VISIBLE);
                newPhone = etEditPhone.getText().toString().trim();
                orderPhone = newPhone;
                String s = newPhone.substring(0, 3) + "****" + newPhone.substring(7, 11);
                tvPhone.setText(s);
            }
        } else {
            MyToast.show("验证码错误");
        }
    }
}
