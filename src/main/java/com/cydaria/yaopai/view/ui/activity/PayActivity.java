/*
 * Runs the checkout screen for one tutorial. initData reads the tutorial id, prices, cover and
 * title from the launching intent, fills the price views, and starts two requests: one for the
 * number of usable coupons and one for the account's available asset balance. The three payment
 * rows work as a radio group held in isAlipay, isWeChat and isAsset, and the pay row calls
 * whichever method is selected. The Alipay and WeChat paths store the returned orderId, which
 * TutorialOrder.Refresh needs to confirm payment and TutorialOrder.Close needs to cancel the
 * order. The broadcast receiver and the EventBus subscription set up at start are released in
 * onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.MessagePayEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_or_price)
    TextView tvOrPrice;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_apay)
    RelativeLayout rlApay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_wpay)
    RelativeLayout rlWpay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_viablenum)
    TextView tv_viablenum;
    @BindView(R.id.rl_enter)
    RelativeLayout rlEnter;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.rl_course)
    RelativeLayout rlCourse;
    @BindView(R.id.tv_actual)
    TextView tv_actual;
    @BindView(R.id.tv_isused)
    TextView tv_isused;
    @BindView(R.id.asset_num)
    TextView assetNum;
    @BindView(R.id.rl_asset)
    RelativeLayout rlAsset;
    @BindView(R.id.iv_asset)
    ImageView ivAsset;
    /**
     * Price passed in by the caller, 0 if absent. It is shown as both the current and the payable
     * price, and onActivityResult subtracts the coupon value from it.
     */
    private double currentprice;
    private String tutorialId;
    /**
     * Each payment row click sets exactly one of these three flags and clears the other two, so at
     * most one is true. Alipay starts selected, so pressing pay before choosing a row goes to
     * Alipay.
     */
    private boolean isAlipay = true;
    private boolean isWeChat = false;
    private boolean isAsset = false;
    /**
     * Coupon count from the last SearchByTutorial response, reused to restore the "N张可用" label
     * when a coupon choice is cleared.
     */
    private int total;
    /**
     * Kept so onDestroy can unregister the same instance that initData registered.
     */
    private wPayFailReceiver wPayFailReceiver;
    /**
     * Set only by the Alipay and WeChat token responses, then sent as "id" to Refresh and Close.
     * The asset-balance path never sets it.
     */
    private String orderId;
    /**
     * Value placed in msg.what by the Alipay thread; handleMessage does not check it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Filled by parsing the Alipay result in mHandler and kept between payments, so a message that
     * has no memo or resultStatus key reuses the previous value.
     */
    private String memo;
    private String resultStatus;
    /**
     * Null until a coupon result comes back, and "" after the choice is cleared or an order is
     * closed. Each payment request adds it only when it is neither null nor empty.
     */
    private String couponId;
    /**
     * Unclamped result of the coupon subtraction; a negative value stays here even though the
     * label shows 0.00.
     */
    private double actual_price;
    /**
     * Comma-joined coupon ids taken from Refresh extras. The field is appended to on every refresh
     * and stored under "couponIds".
     */
    String couponIds="";


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "确认订单");
        // Registering here lets Event() receive MessagePayEvent; onDestroy unregisters only if
        // registration is still active.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "order");
        Intent intent = getIntent();
        tutorialId = intent.getStringExtra("tutorialId");
        currentprice = intent.getDoubleExtra("currentprice", 0);
        String originalPrice = intent.getStringExtra("OriginalPrice");
        String cover = intent.getStringExtra("cover");
        String title = intent.getStringExtra("title");
        // Both requests are asynchronous. Their callbacks fill tv_viablenum and assetNum after the
        // rest of this method has run.
        requestTutorialCouponSearchByTutorial();
        requestUserCurrentUser();
        PicassoUtils.loadImageView(this, cover, ivCover);
        tvTitle.setText(title);
        // A null or empty original price is shown as "原价:¥0.0".
        if (!TextUtils.isEmpty(originalPrice)) {
            if (originalPrice.contains(".00")) {
                // The trailing ".00" is cut from the original price, e.g. "199.00" shows as "199".
                tvOrPrice.setText("原价:¥" + originalPrice.substring(0, originalPrice.length() - 3));
            } else {
                tvOrPrice.setText("原价:¥" + originalPrice);
            }
        } else {
            tvOrPrice.setText("原价:¥0.0");
        }
        tvOrPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
        // The double is appended directly, so 99.0 appears as "现价：¥99.0".
        String contentodaily = "现价：¥" + currentprice;
        SpannableString sp = new SpannableString(contentodaily);
        // "现价：" is three characters, so a span starting at index 3 styles the "¥" and the number.
        // For "现价：¥99.0" that is indexes 3 to 8.
        sp.setSpan(new TextAppearanceSpan(this, R.style.item_pay_text_style2), 3, contentodaily.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(sp, TextView.BufferType.SPANNABLE);
        tv_actual.setText("¥" + currentprice);
        //接收微信支付失败的广播
        IntentFilter filter = new IntentFilter();
        // The receiver is registered at runtime, so it must be paired with the unregisterReceiver
        // call in onDestroy.
        filter.addAction("com.yaopai.payreceiver.fail");
        wPayFailReceiver = new wPayFailReceiver();
        registerReceiver(wPayFailReceiver, filter);
    }

    @OnClick({R.id.rl_pay, R.id.rl_wpay, R.id.rl_apay,R.id.rl_course,R.id.rl_enter,R.id.rl_asset})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id, the whole click is ignored,
        // including pay requests.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_pay:
                // Only one flag can be true, so this chain simply sends the pay click to the
                // selected method.
                if (isAlipay) {
                    AliPay();
                } else if (isWeChat) {
                    wxPay();
                } else if (isAsset) {
                    assetPay();
                }
                break;
            case R.id.rl_enter:
                Intent intent=new Intent(this,CouponViable_List.class);
                intent.putExtra("tutorialId",tutorialId);
                // Request code 4099 is matched in onActivityResult together with result code 4100.
                startActivityForResult(intent,4099);
                break;
            case R.id.rl_wpay:
                // The icons mirror the flags: the checked image goes on the selected row and the
                // unchecked image on the other two.
                ivAli.setImageResource(R.mipmap.pay_unchecked);
                ivAsset.setImageResource(R.mipmap.pay_unchecked);
                ivWechat.setImageResource(R.mipmap.pay_checked);
                isAlipay = false;
                isAsset = false;
                isWeChat = true;
                break;
            case R.id.rl_apay:
                ivAli.setImageResource(R.mipmap.pay_checked);
                ivWechat.setImageResource(R.mipmap.pay_unchecked);
                ivAsset.setImageResource(R.mipmap.pay_unchecked);
                isAlipay = true;
                isAsset = false;
                isWeChat = false;
                break;
            case R.id.rl_course:
                Intent intent1=new Intent(this,ZhiBo_CourseDetails_Activity.class);
                intent1.putExtra("tutorialId",tutorialId);
                startActivity(intent1);
                break;
            case R.id.rl_asset:
                ivAli.setImageResource(R.mipmap.pay_unchecked);
                ivWechat.setImageResource(R.mipmap.pay_unchecked);
                ivAsset.setImageResource(R.mipmap.pay_checked);
                isAlipay = false;
                isAsset = true;
                isWeChat = false;
                break;
            default:
                break;
        }
    }

    //账号的余额和资产
    private void requestUserCurrentUser() {
        // Requests only the Asset.Available field and shows it through UiUtils.formatNum as the
        // available balance.
        PostFormBuilder postFormBuilder = NetUtils.getPostFormBuilder();
        PostFormBuilder postform = postFormBuilder.addParams("api", "User.CurrentUser")
                .addParams("fields","Asset.Available");
        postform.build().execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), rlCourse) {
            @Override
            public void onResponse(AccountBean response, int id) {
                double available = response.Asset.Available;
                assetNum.setText("可用余额：¥"+ UiUtils.formatNum(available));
            }
        });
    }


    /**
     * 微信支付
     */
    private void wxPay() {
        requestWeChatpayToken(tutorialId);
    }

    /**
     * 余额支付
     */
    private void assetPay() {
        requestAssetBalancePay(tutorialId);
    }

    /**
     * 支付宝支付
     */
    private void AliPay() {
        requestAlipayToken(tutorialId);
    }

    /**
     * 余额支付
     *
     * @param tutorialId
     */
    private void requestAssetBalancePay(String tutorialId) {
        // The result is read straight from the response: a non-null Id counts as paid. The method
        // then broadcasts "com.yaopai.payreceiver", logs the "buy" event and finishes. No orderId
        // is stored and no Refresh call is made. A null Id leaves the screen unchanged.
        PostFormBuilder postFormBuilder = NetUtils.getPostFormBuilder();
        PostFormBuilder api = postFormBuilder.addParams("api", "TutorialOrder.AssetBalancePay")
                .addParams("tutorialId", tutorialId);
        if(couponId!=null&&!couponId.equals("")){
            api.addParams("couponId",couponId);
        }
        PostFormBuilder build = api;
        build.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                if(response.Id!=null){
                    MyToast.show("支付成功");
                    Intent intent = new Intent();
                    intent.setAction("com.yaopai.payreceiver");
                    //发送广播
                    sendBroadcast(intent);
                    //umeng(买的次数)
                    MobclickAgent.onEvent(PayActivity.this, "buy");
                    finish();
                }
            }
        });

    }


    /**
     * 微信支付
     *
     * @param tutorialId
     */
    private void requestWeChatpayToken(String tutorialId) {
        // Sends the stored token as a Bearer header. The server's signing fields are copied
        // one-for-one into a PayReq. This method does not learn the payment outcome; that arrives
        // later as a MessagePayEvent or through the fail broadcast.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.WeChatAppPaymentToken")
                .addParams("tutorialId", tutorialId);
        if(couponId!=null&&!couponId.equals("")){
            postFormBuilder.addParams("couponId",couponId);
        }
        postFormBuilder.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                // Stored before the payment is launched, so the later Refresh or Close call can
                // name this order.
                orderId = response.OrderId;
                String AppId = response.AppId;
                String PartnerId = response.PartnerId;
                String PrepayId = response.PrepayId;
                String Package = response.Package;
                String NonceString = response.NonceString;
                String TimeStamp = response.TimeStamp;
                String Sign = response.Sign;
                // The API object is created without an app id. The AppId from the server is
                // registered right after, before sendReq.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                // 将该app注册到微信
                msgApi.registerApp(AppId);
                PayReq request = new PayReq();
                request.appId = AppId;
                request.partnerId = PartnerId;
                request.prepayId = PrepayId;
                request.packageValue = Package;
                request.nonceStr = NonceString;
                request.timeStamp = TimeStamp;
                request.sign = Sign;
                msgApi.sendReq(request);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param tutorialId
     */
    private void requestAlipayToken(String tutorialId) {
        // The server's Token is the order string passed to the Alipay SDK. The SDK call runs on a
        // new thread, and its result returns to the UI thread through mHandler.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        PostFormBuilder postFormBuilder1 = OkHttpUtils.post().url(Constants.DEV_BASE_URL).
                addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.AlipayAppPaymentToken")
                .addParams("tutorialId", tutorialId);
        if(couponId!=null&&!couponId.equals("")){
            postFormBuilder1.addParams("couponId",couponId);
        }
        postFormBuilder1.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                final String orderInfo = response.Token;
                orderId = response.OrderId;   // 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        // payV2 blocks until the SDK returns its result map, which is why it runs
                        // on a separate thread rather than inside this callback.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // String.valueOf on the map gives text of the form "{key=value,
                        // key=value}", and handleMessage parses that format.
                        msg.obj = String.valueOf(result);
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * 判断是否支付成功
     */
    private void requestTutorialOrderRefresh() {
        // Uses the orderId stored by the last token response. The Paid flag in the reply decides
        // whether the purchase is treated as complete.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialOrder.Refresh")
                .addParams("id", orderId)//已经传递
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        final boolean paid = response.Paid;
                        ArrayList<TutorialBean.ExtrasBean> extras = response.Extras;
                        // Only extras of type TutorialCoupon add an id, with a comma after each
                        // one except the one at the last list index. For [A, B] both of type
                        // TutorialCoupon this gives "A,B". Preferences are written only when
                        // extras is non-empty.
                        if(extras.size()>0){
                            for (int i = 0; i <extras.size() ; i++) {
                                if(extras.get(i).Type.equals("TutorialCoupon")){
                                    if(i==extras.size()-1){
                                        couponIds+=extras.get(i).CouponId;
                                    }else {
                                        couponIds+=extras.get(i).CouponId+",";
                                    }
                                }
                            }
                            SharedPrefsUtil.putValue(PayActivity.this, "couponIds", couponIds);
                        }

                        // The success broadcast, the "buy" event and finish happen only when Paid
                        // is true and a tutorialId exists. Otherwise the screen stays open.
                        if (paid && tutorialId != null) {
                            Intent intent = new Intent();
                            intent.setAction("com.yaopai.payreceiver");
                            //发送广播
                            sendBroadcast(intent);
                            //umeng(买的次数)
                            MobclickAgent.onEvent(PayActivity.this, "buy");
                            finish();
                        }


                    }
                });
    }


    /**
     * 处理支付宝支付结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that creates the activity, so this code
            // runs on the main thread and can touch views. The enclosing braces are removed and
            // the text is split on commas. The value of each piece is the text after its first
            // "=". For "{resultStatus=9000, memo=}" this gives resultStatus "9000" and memo "".
            String orderString = (String) msg.obj;
            String orderStringD = orderString.substring(1, orderString.length() - 1);
            String[] split = orderStringD.split(",");
            for (String s : split) {
                if (s.trim().startsWith("memo")) {
                    memo = s.substring(s.indexOf("=") + 1, s.length());
                }
                if (s.trim().startsWith("resultStatus")) {
                    resultStatus = s.substring(s.indexOf("=") + 1, s.length());
                }
            }

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                MyToast.show("支付成功");
                // Without an orderId, only the toast is shown and no Refresh is sent.
                if (orderId != null) {
                    requestTutorialOrderRefresh();
                }

            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                requestTutorialOrderClose();
                // Close runs first, then memo is shown as the toast text.
                MyToast.show(memo);
            }

        }

    };

    /**
     * 取消订单
     */
    private void requestTutorialOrderClose() {
        // Cancels the order named by orderId. On Success it clears the coupon choice, restores the
        // payable label to currentprice and requests the coupon count again, which rewrites
        // tv_viablenum.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialOrder.Close")
                .addParams("id", orderId)//已经传递
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_container) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            couponId="";
                            tv_actual.setText("¥" + currentprice);
                            tv_isused.setText("未选择");
                            requestTutorialCouponSearchByTutorial();
                        }
                    }
                });
    }

    /**
     * 显示可用优惠的数量
     */
    private void requestTutorialCouponSearchByTutorial() {
        // Only Total is read from the reply. It is shown as "N张可用" and cached in total for
        // onActivityResult.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialCoupon.SearchByTutorial")
                .addParams("pageIndex", "1")
                .addParams("pageSize", String.valueOf(10))
                .addParams("tutorialId", tutorialId)
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(), rlCourse) {
                    @Override
                    public void onResponse(CouponBean response, int id) {
                        total = response.Total;
                        tv_viablenum.setText(total + "张可用");
                    }
                });
    }

    /**
     * 获得可用优惠券之后传过来的金额
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4100 from request 4099 is handled. An empty couponId restores the
        // undiscounted labels. Otherwise the coupon value is subtracted with
        // UiUtils.bigDecimalSub, and any formatted result containing "-" is shown as 0.00. For
        // example, with currentprice 50 and value 60 the difference is -10, so the label reads
        // "¥0.00".
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4099 && resultCode == 4100) {
            double value = data.getDoubleExtra("value", 0);
            couponId = data.getStringExtra("couponId");
            if(couponId.equals("")){
                tv_viablenum.setText(total+"张可用");
                tv_isused.setText("未使用");
                tv_actual.setText("¥" + currentprice);
            }else {
                // The coupon count label is reused to show the discount, for example "-¥10.0".
                tv_viablenum.setText("-¥" + value);
                tv_isused.setText("已选一张");
                actual_price = UiUtils.bigDecimalSub(currentprice, value);
                String s = UiUtils.formatNum(actual_price);
                if(s.contains("-")){
                    s="0.00";
                }
                tv_actual.setText("¥" + s);
            }

        }
    }


    // This method will be called when a MessagePayEvent is posted (in the UI thread)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessagePayEvent messageEvent) {
        // Only a true message starts a Refresh; false is ignored.
        boolean message = messageEvent.getMessage();
        if (message) {
            requestTutorialOrderRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran, so no receiver was registered.
        if (wPayFailReceiver != null) {
            unregisterReceiver(wPayFailReceiver);
        }
        //解绑eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An inner, non-static class, so onReceive can call requestTutorialOrderClose on this
     * activity.
     */
    public class wPayFailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the fail action is ignored.
            if (intent.getAction().equals("com.yaopai.payreceiver.fail")) {
                // 微信支付失败时关闭订单
                requestTutorialOrderClose();
            }
        }
    }
}
