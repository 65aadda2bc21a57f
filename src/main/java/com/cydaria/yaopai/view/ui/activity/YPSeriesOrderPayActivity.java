/*
 * Lets the user pay a series order through Alipay or WeChat, shows the amount and a countdown to
 * the order's expiry, and closes when payment succeeds or time runs out. start packs the order id,
 * price and two flags into the intent, and initData reads them back, labels the amount, and asks a
 * detail presenter for the order so that setSeriesOrderDetail can start the timer. The radio group
 * sets payType, and tapping the pay view asks the pay presenter for a token, which comes back
 * through setWechatPay or setAliPay. Results arrive either from the Alipay worker thread through
 * mHandler or as a MessagePayEvent on the bus, which the activity joins in initView and leaves in
 * onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.bean.YPWechatPayBean;
import com.cydaria.yaopai.model.eventbus.MessagePayEvent;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPOrderPayPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderDetailPresenter;
import com.cydaria.yaopai.mvp.views.YPOrderPayView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderDetailView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.MyTimer;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPSeriesOrderPayActivity extends AbstractBaseActivity<YPOrderPayPresenter, YPOrderPayView> implements YPOrderPayView, YPSeriesOrderDetailView, CustomToolBar.OnLeftClickListener {
    /**
     * Message "what" code that marks Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wepay)
    RadioButton rbWepay;
    @BindView(R.id.rg_view)
    RadioGroup rgView;
    /**
     * Starts as "ali" to match the Alipay text that initData puts on the pay view. The checked
     * listener later switches it to "wechat" or "yp_icon_mine_mingxi".
     */
    String payType = "ali";
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rb_yue)
    RadioButton rbYue;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private String price;
    /**
     * Read from the intent and passed unchanged, with the order id, to both token requests.
     */
    private boolean isResidual;
    private String orderId;

    /**
     * initData must read the extras back under these same keys.
     */
    public static void start(Context context, String orderId, String price, boolean isDeposit, boolean isResidual) {
        Intent intent = new Intent(context, YPSeriesOrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("isDeposit", isDeposit);
        intent.putExtra("isResidual", isResidual);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_series_order_pay;
    }

    @Override
    protected void initView() {
        ctbBar.setOnLeftClickListener(this);
        // Registered here and unregistered in onDestroy. While registered, eventPay receives pay
        // results on the main thread.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        price = getIntent().getStringExtra("price");
        boolean isDeposit = getIntent().getBooleanExtra("isDeposit", false);
        orderId = getIntent().getStringExtra("orderId");
        isResidual = getIntent().getBooleanExtra("isResidual", false);
        // A deposit order with isResidual gets the final-payment label, and a deposit order
        // without it gets the deposit label. A non-deposit order gets the amount-actually-paid
        // label whatever isResidual holds.
        if (isDeposit) {
            if (isResidual) {
                tvPayType.setText("支付尾款");

            } else {
                tvPayType.setText("支付定金");

            }
        } else {
            tvPayType.setText("实付金额");
        }
        // price is the raw extra string, shown unchanged after the currency sign.
        tvPrice.setText("￥" + price);
        tvPay.setText("支付宝支付￥" + price);
        // A separate detail presenter, bound to this activity as its YPSeriesOrderDetailView,
        // fetches the order so that its expiry reaches setSeriesOrderDetail.
        YPSeriesOrderDetailPresenter presenter = new YPSeriesOrderDetailPresenter(this);
        presenter.getSeriesDetail(orderId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {
        super.initListener();
        // Keeps payType and the pay view's text in step with the checked radio button. Any other
        // checked id leaves both unchanged.
        rgView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_ali:
                    payType = "ali";
                    tvPay.setText("支付宝支付￥" + price);
                    break;
                case R.id.rb_wepay:
                    payType = "wechat";
                    tvPay.setText("微信支付￥" + price);
                    break;
                case R.id.rb_yue:
                    payType = "yp_icon_mine_mingxi";
                    tvPay.setText("余额支付" + price);
                    break;
            }
        });
        tvPay.setOnClickListener(view -> {
            switch (payType) {
                // balance payment does nothing here
                case "yp_icon_mine_mingxi":
                    break;
                case "wechat":
                    getPresenter().getWeChatPayToken(orderId, isResidual);
                    break;
                case "ali":
                    getPresenter().getAliPayToken(orderId, isResidual);
                    break;
            }

        });
    }

    @Override
    public YPOrderPayPresenter getPresenter() {
        // Returns a new presenter bound to this view on every call, so each token request above
        // goes through a fresh instance.
        return new YPOrderPayPresenter(this);
    }

    @Override
    public void setWechatPay(YPWechatPayBean.ResultBean bean) {
        // Builds a WeChat PayReq from the bean's fields and sends it through the API registered
        // with the bean's app id. No result comes back here; the screen closes only if a
        // MessagePayEvent whose message is true arrives on the bus.
        final String APP_ID = bean.getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(APP_ID);
        PayReq request = new PayReq();

        request.appId = bean.getAppId();
        request.nonceStr = bean.getNonceString();
        request.packageValue = bean.getPackage();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.sign = bean.getSign();
        request.timeStamp = bean.getTimeStamp();
        api.sendReq(request);
    }

    @Override
    public void setAliPay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. It hands
        // its result map to mHandler so that the UI work happens on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void setSeriesOrderDetail(YPSeriesOrderSearchBean.ResultBean bean) {
        // If expires is null, the timer view is hidden and no countdown runs.
        String expires = bean.getExpires();
        long curTimeLong = DateUtil.getCurTimeLong();
        if (expires != null) {
            // The duration passed to MyTimer is the parsed expiry minus the current time, both as
            // longs from DateUtil, with 1000 as the tick interval. For example, an expiry 90000
            // past now gives 90000.
            long expiresLong = DateUtil.getStringToDate(expires, "yyyy-MM-dd'T'HH:mm:ss");
            MyTimer myTimer = new MyTimer(expiresLong - curTimeLong, 1000L, tvTimer);
            // Closes the screen once the timer reports that it has finished.
            myTimer.setOnMyTimerFinish(isFinish -> {
                if (isFinish) {
                    finish();
                }
            });
            myTimer.start();
        } else {
            tvTimer.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(MessagePayEvent message) {
        // Only a true message closes the screen; a false one leaves it open.
        if (message.getMessage()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so onDestroy never unregisters an object the bus does not
        // hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTitleLeft() {
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    HashMap<String, String> alipayResult = (HashMap<String, String>) msg.obj;
                    // resultStatus decides the outcome, and memo supplies the toast text on
                    // failure. Only the status "9000" shows the success toast and closes the
                    // screen.
                    String resultStatus = alipayResult.get("resultStatus");

                    String resultInfo = alipayResult.get("memo");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.show("支付成功");
                        finish();
                    } else {
                        MyToast.show(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
