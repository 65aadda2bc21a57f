/*
 * Runs the checkout screen for one tutorial: it shows the price from the launching intent, lets
 * the user pick Alipay, WeChat or account balance and an optional coupon, then asks the server for
 * a payment token or a direct charge. The intent extras decide whether the order is cash only,
 * points only or points plus cash. That choice routes each pay click either to this class's own
 * HTTP requests or through the presenter, whose answer comes back in setPointsPay. Alipay results
 * arrive through mHandler and WeChat results through a MessagePayEvent; each either refreshes the
 * order or closes it.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.MessagePayEvent;
import com.cydaria.yaopai.model.eventbus.YPTutorialPaySuccessEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTutorialPayPresenter;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.mvp.views.YPTutorialPayView;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程订单支付界面
 */

public class YPTutorialPayActivity extends AbstractBaseActivity<YPTutorialPayPresenter, YPTutorialPayView> implements YPTutorialPayView,YPCurrentUserView{



    @BindView(R.id.rl_apay)
    RelativeLayout rlApay;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_wpay)
    RelativeLayout rlWpay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_asset)
    RelativeLayout rlAsset;
    @BindView(R.id.iv_asset)
    ImageView ivAsset;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_tutorial_title)
    TextView tvTutorialTitle;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.rl_course)
    RelativeLayout rlCourse;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    private String tutorialId;
    private YPCurrentUserPresenter ypCurrentUserPresenter;
    private double currentprice;
    private String orderId;
    /**
     * Exactly one of isAlipay, isWeChat and isAsset is true after any method-row click. Alipay is
     * the default before the user taps anything.
     */
    private boolean isAlipay = true;
    private boolean isWeChat = false;
    private boolean isAsset = false;
    /**
     * Set in initData when points are enabled and no cash part remains; the pay button then
     * charges points only and ignores the selected method.
     */
    private boolean isPointsPay;
    /**
     * True when the order needs both cash and points. Each pay method then goes through the
     * presenter's points variant of its API instead of the plain token request.
     */
    private boolean isPointsAndMoneyPay;

    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    /**
     * Points price as a string from the intent; judgePointsIsUse and requestTutorialOrderClose
     * parse it with Integer.parseInt, so it must hold a whole number when those run.
     */
    private String points;
    @BindView(R.id.tv_or_price)
    TextView tvOrPrice;
    @BindView(R.id.rl_enter)
    RelativeLayout rlEnter;
    @BindView(R.id.asset_num)
    TextView assetNum;

    @Override
    public void registerType(StateBean user) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Registers for EventBus here so Event can receive WeChat results, and builds the user
     * presenter that initData calls right away.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        ypCurrentUserPresenter = new YPCurrentUserPresenter(this);

    }

    /**
     * Reads the order from the intent and picks the pay mode. For example, pointsEnabled true,
     * pointsPrice 9.9 and points "100" show "待支付：¥9.9+100邀币" and set isPointsAndMoneyPay. A
     * pointsPrice of 0 shows points alone and sets isPointsPay. It also starts the coupon count
     * and user asset requests, whose answers fill the coupon and balance rows later.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        MobclickAgent.onEvent(this, "order");
        Intent intent = getIntent();

        tutorialId = intent.getStringExtra("tutorialId");
        currentprice = intent.getDoubleExtra("currentprice", 0.00);
        double pointsPrice = intent.getDoubleExtra("pointsPrice", 0.00);
        boolean pointsEnabled = intent.getBooleanExtra("pointsEnabled", false);
        isCash = intent.getBooleanExtra("isCash", false);
        points = intent.getStringExtra("points");

        String originalPrice = intent.getStringExtra("OriginalPrice");
        // isCash wins over the points extras, so a cash order never enters a points path even when
        // pointsEnabled is true.
        if (isCash) {
            SpannableString spannableString = setActualPriceSpan("待支付：¥" + currentprice);
            tvActualPrice.setText(spannableString);
            isPointsAndMoneyPay = false;
        } else {
            if (pointsEnabled){
                if (pointsPrice > 0) {
                    SpannableString spannableString = setActualPriceSpan("待支付：¥" + pointsPrice+ "+" + points +"邀币");
                    tvActualPrice.setText(spannableString);
                    isPointsAndMoneyPay = true;
                } else {
                    SpannableString spannableString = setActualPriceSpan("待支付： " + points + "邀币");
                    tvActualPrice.setText(spannableString);
                    isPointsPay = true;
                }
            }else {
                SpannableString spannableString2 = setActualPriceSpan("待支付：¥" + currentprice);
                tvActualPrice.setText(spannableString2);
                isPointsPay = false;
                isPointsAndMoneyPay = false;
            }
        }

        String cover = intent.getStringExtra("cover");
        String title = intent.getStringExtra("title");
        requestTutorialCouponSearchByTutorial();
        ypCurrentUserPresenter.getDataFromNet();

        PicassoUtils.loadImageView(this, cover, ivCover);
        tvTutorialTitle.setText(title);
        // A price containing ".00" loses its last three characters, so "199.00" shows as "¥199". A
        // missing price shows "¥0.0".
        if (!TextUtils.isEmpty(originalPrice)) {
            if (originalPrice.contains(".00")) {
                tvOrPrice.setText("原价:¥" + originalPrice.substring(0, originalPrice.length() - 3));
            } else {
                tvOrPrice.setText("原价:¥" + originalPrice);
            }
        } else {
            tvOrPrice.setText("原价:¥0.0");
        }

        tvOrPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        //设置不同的价格颜色
        String str3 = "现价：¥" + currentprice;
        // Styling starts at index 3, just past the three characters "现价：", so only the "¥" and the
        // amount take the highlighted style.
        SpannableString spanStr3 = new SpannableString(str3);
        spanStr3.setSpan(new TextAppearanceSpan(this, R.style.item_pay_text_style2), 3,
                str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spanStr3, TextView.BufferType.SPANNABLE);
    }

    private boolean isCash;
    /**
     * 可用优惠券数量
     */
    private int total;
    /**
     * Points the user holds, filled in by setDataFromNet; until that answer arrives it stays 0, so
     * any positive points price fails judgePointsIsUse.
     */
    private int totalPoints;
    @BindView(R.id.tv_isused)
    TextView tv_isused;
    @BindView(R.id.tv_viablenum)
    TextView tv_viablenum;
    /**
     * Coupon chosen in the coupon list; null or empty means no coupon, and then the cash requests
     * omit the couponId parameter.
     */
    private String couponId;
    private String resultStatus;
    private String memo;

    /**
     * Routes taps on the method rows, the course row, the coupon row and the pay button. The
     * method rows only swap the check icons and flags; nothing is charged until tv_actual is
     * tapped.
     */
    @OnClick({R.id.rl_apay, R.id.rl_wpay, R.id.rl_asset, R.id.rl_course, R.id.tv_actual,R.id.rl_enter})
    public void onViewClicked(View v) {

        // Returns at once when AntiShake.check reports true for this view id, so the tap is
        // dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_apay:
                ivAli.setImageResource(R.mipmap.yp_icon_pay_checked);
                ivWechat.setImageResource(R.mipmap.yp_icon_pay_unchecked);
                ivAsset.setImageResource(R.mipmap.yp_icon_pay_unchecked);

                isAlipay = true;
                isAsset = false;
                isWeChat = false;

                break;
            case R.id.rl_wpay:
                ivAli.setImageResource(R.mipmap.yp_icon_pay_unchecked);
                ivAsset.setImageResource(R.mipmap.yp_icon_pay_unchecked);
                ivWechat.setImageResource(R.mipmap.yp_icon_pay_checked);

                isAlipay = false;
                isAsset = false;
                isWeChat = true;

                break;
            case R.id.rl_asset:
                ivAli.setImageResource(R.mipmap.yp_icon_pay_unchecked);
                ivWechat.setImageResource(R.mipmap.yp_icon_pay_unchecked);
                ivAsset.setImageResource(R.mipmap.yp_icon_pay_checked);

                isAlipay = false;
                isAsset = true;
                isWeChat = false;

                break;
            case R.id.rl_course:

                YPTutorialDetailActivity.start(this, tutorialId);
                break;

            case R.id.rl_enter:
                Intent intent = new Intent(this, CouponViable_List.class);
                intent.putExtra("tutorialId", tutorialId);
                startActivityForResult(intent, 4099);

                break;

            case R.id.tv_actual:
                // A points-only order skips the method choice entirely and goes straight to the
                // points charge once the balance check passes.
                if (isPointsPay){
                    if (judgePointsIsUse()) return;
                    getPresenter().getPointsPay("TutorialOrder.AssetPointsPay",tutorialId);
                } else {
                    /**********点击实际支付***********/
                    if (isAlipay) {
                        AliPay();
                    } else if (isWeChat) {
                        wxPay();
                    } else if (isAsset) {
                        assetPay();
                    }
                }
                break;
        }
    }

    /**
     * Returns true, after a toast, when the user holds fewer points than the order needs. For
     * example, totalPoints 80 against points "100" blocks the payment.
     */
    private boolean judgePointsIsUse() {
        if (totalPoints<Integer.parseInt(points)){
            MyToast.show("账户积分不足");
            return true;
        }
        return false;
    }

    /**
     * Mixed orders go through the presenter's WeChat-with-points API; all others request a plain
     * WeChat token with the optional coupon.
     */
    private void wxPay() {
        if (isPointsAndMoneyPay){
            if (judgePointsIsUse()) return;
            getPresenter().getPointsPay("TutorialOrder.WeChatAppPaymentWithPointsToken",tutorialId);
        } else {
            requestWeChatpayToken(tutorialId);
        }
    }

    /**
     * Mixed orders charge balance plus points through the presenter; all others charge the balance
     * directly.
     */
    private void assetPay() {
        if (isPointsAndMoneyPay){
            if (judgePointsIsUse()) return;
            getPresenter().getPointsPay("TutorialOrder.AssetBalancePointsPay",tutorialId);
        } else {
            requestAssetBalancePay(tutorialId);
        }
    }

    /**
     * Mixed orders fetch an Alipay-with-points token through the presenter; all others fetch a
     * plain Alipay token.
     */
    private void AliPay() {
        if (isPointsAndMoneyPay){
            if (judgePointsIsUse()) return;
            getPresenter().getPointsPay("TutorialOrder.AlipayAppPaymentWithPointsToken",tutorialId);
        } else {
            requestAlipayToken(tutorialId);
        }
    }

    /**
     * Each call builds a new presenter bound to this activity.
     */
    @Override
    public YPTutorialPayPresenter getPresenter() {
        return new YPTutorialPayPresenter(this);
    }

    /**
     * Comma-joined coupon ids gathered by requestTutorialOrderRefresh; the field is never cleared,
     * so each refresh appends to what earlier refreshes stored.
     */
    String couponIds = "";

    /**
     * 余额支付
     *
     * @param id
     */
    private void requestAssetBalancePay(String id) {

        // The builder comes from NetUtils rather than a locally built request with the token
        // header, unlike the other requests here.
        PostFormBuilder postFormBuilder = NetUtils.getPostFormBuilder();
        postFormBuilder
                .addParams("api", "TutorialOrder.AssetBalancePay")
                .addParams("tutorialId", id);

        if (couponId != null && !couponId.equals("")) {
            postFormBuilder.addParams("couponId", couponId);
        }

        postFormBuilder
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
                    @Override
                    public void onResponse(TutorialBean infoBean, int id2) {
                        // A returned Id counts as a completed charge: it posts the success event,
                        // logs the "buy" analytics event and closes the screen. A null Id leaves
                        // the screen open with no message.
                        if (infoBean.Id != null) {
                            MyToast.show("支付成功");

                            EventBus.getDefault().post(new YPTutorialPaySuccessEvent(true));
                            MobclickAgent.onEvent(YPTutorialPayActivity.this, "buy");

                            finish();
                        }
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param id
     */
    private void requestWeChatpayToken(String id) {
        // The stored login token is sent as a Bearer header and is empty when none was saved. The
        // reply carries the WeChat fields that wechatPayResult turns into a pay request.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        PostFormBuilder builder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.WeChatAppPaymentToken")
                .addParams("tutorialId", id);
        if (couponId != null && !couponId.equals("")) {
            builder.addParams("couponId", couponId);
        }

        builder.build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
                    @Override
                    public void onResponse(TutorialBean infoBean, int id2) {
                        wechatPayResult(infoBean);
                    }
                });

    }

    /**
     * Same request shape as the WeChat token, but the reply's Token is handed to the Alipay SDK in
     * aliPayResult.
     */
    private void requestAlipayToken(String id) {
        String token = SharedPrefsUtil.getValue(this, "token", "");
        PostFormBuilder builder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.AlipayAppPaymentToken")
                .addParams("tutorialId", id);
        if (couponId != null && !couponId.equals("")) {
            builder.addParams("couponId", couponId);
        }
        builder.build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {
                    @Override
                    public void onResponse(TutorialBean infoBean, int id2) {
                        aliPayResult(infoBean);
                    }
                });
    }

    /**
     * 支付完成刷新
     */
    private void requestTutorialOrderRefresh() {
        // Asks the server for the order's state after a reported success. It needs orderId, which
        // aliPayResult and wechatPayResult set from the token reply.
        String token = SharedPrefsUtil.getValue(this, "token", "");

        OkHttpUtils
                .post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialOrder.Refresh")
                .addParams("id", orderId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlCourse) {

                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        boolean paid = response.Paid;
                        ArrayList<TutorialBean.ExtrasBean> extras = response.Extras;

                        // Each TutorialCoupon extra's CouponId is appended, followed by a comma
                        // unless it is the last entry of extras. Two coupon extras A and B give
                        // "A,B".
                        if (extras.size() > 0) {
                            for (int i = 0; i < extras.size(); i++) {
                                String type = extras.get(i).Type;
                                if (type.equals("TutorialCoupon")) {
                                    if (i == extras.size() - 1) {
                                        couponIds += extras.get(i).CouponId;
                                    } else {
                                        couponIds += extras.get(i).CouponId + ",";
                                    }
                                }
                            }
                            SharedPrefsUtil.putValue(YPTutorialPayActivity.this, "couponIds", couponIds);
                        }

                        // The screen closes only when the server reports the order paid and a
                        // tutorialId is known; otherwise it stays open.
                        if (paid) {
                            if (tutorialId != null) {

                                EventBus.getDefault().post(new YPTutorialPaySuccessEvent(true));
                                MobclickAgent.onEvent(YPTutorialPayActivity.this, "buy");

                                finish();
                            }
                        }

                    }
                });
    }

    /**
     * 取消支付关闭订单
     */
    private void requestTutorialOrderClose() {
        // Sent after a failed or cancelled payment. On success it drops the chosen coupon,
        // restores the undiscounted price text and reloads the coupon count so the user can try
        // again.
        String token = SharedPrefsUtil.getValue(this, "token", "");

        OkHttpUtils
                .post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialOrder.Close")
                .addParams("id", orderId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_container) {

                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean success = response.Success;
                        if (success) {

                            couponId = "";
                            SpannableString spannableString;
                            if (isCash){
                                spannableString = setActualPriceSpan("待支付：¥" + currentprice);
                            } else {
                                // The points suffix is added only when points parses above zero,
                                // so "0" shows the cash price alone.
                                if (Integer.parseInt(points) > 0)
                                    spannableString = setActualPriceSpan("待支付：¥" + currentprice + "+" + points + "邀币");
                                else {
                                    spannableString = setActualPriceSpan("待支付：¥" + currentprice);
                                }
                            }
                            tvActualPrice.setText(spannableString);
                            tv_isused.setText("未选择");


                            requestTutorialCouponSearchByTutorial();
                        }

                    }

                });
    }

    /**
     * 查询当前课程可用优惠券数量
     */
    private void requestTutorialCouponSearchByTutorial() {
        // Only the Id field of the first page of 10 is requested; the count shown comes from the
        // reply's Total, not from the page size.
        String token = SharedPrefsUtil.getValue(this, "token", "");

        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialCoupon.SearchByTutorial")
                .addParams("pageIndex", "1")
                .addParams("pageSize", String.valueOf(10))
                .addParams("tutorialId", tutorialId)
                .addParams("fields", "Id")
                .build()
                .execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(), rlCourse) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(CouponBean response, int id) {
                        // Kept in total so onActivityResult can restore "N张可用" when the user
                        // clears the coupon.
                        total = response.Total;
                        tv_viablenum.setText(total + "张可用");
                    }

                });
    }

    /**
     * 4100返回的数据处理
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回传的优惠券数据
        if (requestCode == 4099 && resultCode == 4100) {
            // Handles only the coupon list's answer: request 4099 started from rl_enter, with
            // result 4100 carrying couponId and its value.
            double value = data.getDoubleExtra("value", 0.0);
            couponId = data.getStringExtra("couponId");
            // An empty couponId means the user cleared the coupon, so the full price and the
            // available count come back.
            if (couponId.equals("")) {
                tv_viablenum.setText(total + "张可用");
                tv_isused.setText("未使用");
                SpannableString spannableString = setActualPriceSpan("待支付：¥" + currentprice);
                tvActualPrice.setText(spannableString);
            } else {
                tv_viablenum.setText("-¥" + value);
                tv_isused.setText("已选一张");

                // The coupon value is subtracted from the current price. For example, 99.0 minus
                // 20 shows the formatted 79; a coupon worth more than the price gives a negative
                // result, which is shown as 0.00.
                String total = UiUtils.formatNum(UiUtils.bigDecimalSub(currentprice, value));
                SpannableString spannableString = setActualPriceSpan("待支付：¥" + (total.contains("-") ? "0.00" : total));
                tvActualPrice.setText(spannableString);
            }
        }
    }

    /**
     * 积分支付下单结果
     */
    @Override
    public void setPointsPay(String api, TutorialBean tutorialBean) {
        // Maps the API name the presenter echoes back to a result handler. Both balance variants
        // share assetOrPointsPayResult; an unknown name leaves index at -1 and does nothing.
        int index = -1;
        switch (api) {
            case "TutorialOrder.AssetPointsPay":
                index = 0;
                break;
            case "TutorialOrder.AlipayAppPaymentWithPointsToken":
                index = 1;
                break;
            case "TutorialOrder.WeChatAppPaymentWithPointsToken":
                index = 2;
                break;
            case "TutorialOrder.AssetBalancePointsPay":
                index = 3;
                break;
        }

        //支付返回
        switch (index) {
            case 0:
                assetOrPointsPayResult(tutorialBean);
                break;
            case 1:
                aliPayResult(tutorialBean);
                break;
            case 2:
                wechatPayResult(tutorialBean);
                break;
            case 3:
                assetOrPointsPayResult(tutorialBean);
                break;
        }
    }

    /**
     * Created on the thread that builds the activity and receives the Alipay SDK result from the
     * worker thread started in aliPayResult.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            @SuppressWarnings("unchecked")
            HashMap<String, String> result = (HashMap<String, String>) msg.obj;
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            String resultStatus = result.get("resultStatus");
            String memo = result.get("memo");
            // Status "9000" takes the success path and refreshes the order when an orderId is
            // known. Any other status closes the order and shows the SDK's memo text.
            if (TextUtils.equals(resultStatus, "9000")) {
                MyToast.show("支付成功");


                if (orderId != null){
                    requestTutorialOrderRefresh();
                }

            } else {
                requestTutorialOrderClose();
                MyToast.show(memo);
            }
        }
    };

    /**
     * 发起支付宝支付
     *
     * @param tutorialBean
     */
    private void aliPayResult(TutorialBean tutorialBean) {

        // The server-signed order string goes to the SDK unchanged; the OrderId is stored first so
        // the handler can refresh or close this order.
        final String token =  tutorialBean.Token;

        orderId = tutorialBean.OrderId;

        // payV2 runs on a new thread, and its result map returns through mHandler so the UI is
        // updated on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(YPTutorialPayActivity.this);
                Map<String, String> result = alipay.payV2(token, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 发起微信支付
     *
     * @param tutorialBean
     */
    private void wechatPayResult(TutorialBean tutorialBean) {
        // Copies the server's prepay fields one to one into a PayReq and sends it. The outcome
        // does not return here; this activity reacts to it in Event through a MessagePayEvent.
        orderId = tutorialBean.OrderId;
        String appid = tutorialBean.AppId;
        String partnerid = tutorialBean.PartnerId;
        String prepayid = tutorialBean.PrepayId;
        String packageValue = tutorialBean.Package;
        String noncestr = tutorialBean.NonceString;
        String timestamp = tutorialBean.TimeStamp;
        String signValue = tutorialBean.Sign;

        IWXAPI api = WXAPIFactory.createWXAPI(this, null);

        api.registerApp(appid);

        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = signValue;
        api.sendReq(request);
    }

    /**
     * 资产订单状态
     *
     * @param tutorialBean
     */
    private void assetOrPointsPayResult(TutorialBean tutorialBean) {
        // Shared success path for direct balance and points charges; the server returning an Id is
        // taken as paid.
        if (tutorialBean.Id != null) {
            MyToast.show("支付成功");

            EventBus.getDefault().post(new YPTutorialPaySuccessEvent(true));
            MobclickAgent.onEvent(YPTutorialPayActivity.this, "buy");

            finish();
        }
    }

    /**
     * 支付结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessagePayEvent event) {
        // A true message refreshes the order to confirm payment; false closes the order and resets
        // the coupon and price.
        if (event.getMessage()) {
            requestTutorialOrderRefresh();
        } else {
            requestTutorialOrderClose();
        }
    }

    /**
     * Unregisters only when registered, so a screen destroyed before initView ran does not fail
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Styles the first four characters, which cover the "待支付：" prefix every caller passes, and
     * leaves the amount in the view's own style.
     */
    private SpannableString setActualPriceSpan(String s) {
        SpannableString spanStr = new SpannableString(s);
        spanStr.setSpan(new TextAppearanceSpan(this, R.style.item_pay_text_dark), 0,
                4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Answer from the user presenter started in initData. It fills the balance row and sets
     * totalPoints, which the points checks read.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setDataFromNet(UserBean userBean) {
        double money = userBean.Asset.Available;
        totalPoints = userBean.Asset.Points;

        assetNum.setText("可用余额："+"¥"+UiUtils.formatNum(money));
        tvPoints.setText("可用邀币："+totalPoints);
    }

}
