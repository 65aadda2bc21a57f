/*
 * Handles phone login, phone registration and WeChat sign-in on one screen, switching between a
 * login panel and a sign-up panel. Registration runs in a fixed order: checkPhone confirms the
 * number is free and opens a captcha, the captcha callback set in initListener requests an SMS
 * code, and the register button verifies that code before the account is created. A successful
 * sign-in saves the token and, if interest tags were stored earlier, follows them one at a time
 * through attTrend before opening MainActivity. The back key and the toolbar's left button both go
 * through switchLogin.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.CaptchaUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.cydaria.yaopai.view.myview.YPPolicyClickableSpan;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 *
 */
@Deprecated
public class LoginActivity extends AbstractBaseActivity implements CustomToolBar.OnLeftClickListener {


    @BindView(R.id.weichat_login)
    ImageView weichatLogin;
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;


    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_search_pwd)
    TextView tvSearchPwd;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.rl_sign_up)
    RelativeLayout rl_sign_up;
    @BindView(R.id.tv_register_countryCode)
    TextView tv_register_countryCode;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    /**
     * Position of the next tag id to follow in attTrend; reset to 0 before each chain starts.
     */
    private int attTrendIndex;
    /**
     * True while the sign-up panel is shown; switchLogin reads it to decide whether back returns
     * to the login panel or leaves the screen.
     */
    boolean isClickRegister;
    private String wechat_name;
    private String profile_image_url;
    /**
     * Set by checkPhone and read later by requestRegisterCode, so an SMS code is only requested
     * for the number that was last checked.
     */
    private String register_phone;
    /**
     * Coupon ids gathered from response extras, joined by commas and saved under "couponIds".
     */
    private String couponIds = "";
    /**
     * Country calling code sent with the SMS request; starts as 86 and is replaced by the picker's
     * result in onActivityResult.
     */
    private String phonePrefix = "86";
    @BindView(R.id.getcode)
    TextView getcode;

    @Override
    public void initView() {
        setImmBar();
        //覆写返回事件
        ctbBar.setOnLeftClickListener(this);
    }


    @Override
    protected void initListener() {
        // The SMS code request starts here, after the captcha succeeds; the validation string it
        // receives is passed on together with the stored phone number.
        CaptchaUtils.setOnIsValidateSuccess(code -> {
            requestRegisterCode(code);
        });

        //展示用户协议和隐私政策
        SpannableString spPolicy = new SpannableString("《用户服务协议》");
        // Each span covers its whole string, 8 characters for the first title and 6 for the
        // second, so every bracketed title is fully clickable.
        spPolicy.setSpan(new YPPolicyClickableSpan(this, "agreement"), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.append(spPolicy);
        tvPolicy.append("和");
        SpannableString spPolicy2 = new SpannableString("《隐私政策》");
        spPolicy2.setSpan(new YPPolicyClickableSpan(this, "policy"), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.append(spPolicy2);

        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 注册获取验证码
     */
    private void requestRegisterCode(String NECaptchaValidate) {
        // Sends the number, its prefix and the captcha result; rl_login is handed to the callback
        // along with the JSON serializer.
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.RegisterWithPhoneNo")
                .addParams("phoneNo", register_phone)
                .addParams("NECaptchaValidate", NECaptchaValidate)
                .addParams("phonePrefix", phonePrefix)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean result1 = response.Success;
                        // On Success a TimerCount is started on the getcode view with 60000 ms and
                        // 1000 ms; any other reply only shows a toast asking for a valid number.
                        if (result1) {
                            MyToast.show("已发送");
                            TimerCount timerCount = new TimerCount(60000L, 1000L, getcode, true);
                            timerCount.start();
                        } else {
                            MyToast.show("请输入正确的手机号");
                        }
                    }
                });

    }

    /**
     *注册
     */
    private void requestRegister(){
        // All three fields are read again here; this local register_phone hides the field of the
        // same name.
        String register_code = etNum.getText().toString().trim();
        String register_phone = etUsername.getText().toString().trim();
        String register_password = etPassword.getText().toString().trim();

        // Checks run in order: all three fields non-empty, then a phone longer than 6 characters,
        // then UiUtils.isPWD on the password; each failure shows its own toast, and only when all
        // pass is the SMS code verified.
        if (!TextUtils.isEmpty(register_code) && !TextUtils.isEmpty(register_password)&&!TextUtils.isEmpty(register_phone)) {
            if(register_phone.length()>6) {
                if (UiUtils.isPWD(register_password)) {
                    RequestPhoneNoCodeVerify(register_code, register_phone, register_password);

                } else {
                    MyToast.show("密码应为6-18位数字和字母组合");
                }
            } else {
                MyToast.show("注册账号为7-11位");
            }
        } else {
            MyToast.show("密码或验证码不能为空");
        }
    }


    /**
     * 注册前检查手机号
     */
    private void checkPhone(){
        register_phone = etUsername.getText().toString().trim();
        // The number must be non-empty and pass UiUtils.isMobile before the server is asked; it is
        // also stored in the field for the later code request.
        if (!TextUtils.isEmpty(register_phone) && UiUtils.isMobile(register_phone)) {
            NetUtils.getPostFormBuilder()
                    .addParams("api", "User.CheckPhoneNo")
                    .addParams("phoneNo", register_phone)
                    .build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            boolean result = response.Result;
                            // A true Result means the number is still free, so the captcha opens;
                            // false means it is already registered.
                            if (result){
                                CaptchaUtils.initCaptcha(LoginActivity.this);
                            } else {
                                MyToast.show("该手机号已注册");
                            }
                        }
                    });
        } else{
            MyToast.show("请填写正确的手机号码");
        }
    }



    /**
     * 账号登录
     */
    private void pwdLogin() {
        String username = etLoginUsername.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        // Login needs a non-empty number that passes isMobile and a non-empty password that passes
        // isPWDALL; otherwise only a toast is shown and no request is sent.
        if (!TextUtils.isEmpty(username) && UiUtils.isMobile(username) && !TextUtils.isEmpty(password) && UiUtils.isPWDALL(password)) {
            NetUtils.getPostFormBuilder()
                    .addParams("api", "User.SignIn")
                    .addParams("userName", username)
                    .addParams("passWord", password)
                    .build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            String token = response.Token;
                            // A non-null token counts as success; with a null token nothing is
                            // shown and the screen stays as it is.
                            if (token != null) {
                                MyToast.show("登录成功");
                                MobclickAgent.onEvent(LoginActivity.this, "login");
                                SPUtils.save("showVip", true);
                                SharedPrefsUtil.putValue(LoginActivity.this, "token", token);
                                // Tags picked on the interest screen before login are stored under
                                // "tagids"; if any are present they are followed now, otherwise
                                // the top activities are finished and MainActivity starts at once.
                                String tagids = SPUtils.getString("tagids");
                                if(!TextUtils.isEmpty(tagids)){
                                    // For "1,2,3," the split gives three ids, since Java's split
                                    // drops trailing empty strings.
                                    final String[] split = tagids.split(",");
                                    attTrendIndex = 0;
                                    showLoading();
                                    attTrend(split);
                                }else {
                                    AppManager.getAppManager().finishAlltopActivity();
                                    startActivity(new Intent(mContext, MainActivity.class));
                                    finish();
                                }
                            }
                        }
                    });
        } else {
            MyToast.show("请填写正确的手机号码和密码");
        }
    }

    /**
     * 登录后批量关注兴趣标签
     *
     * @param split
     */
    private void attTrend(final String[] split) {
        // The chain ends once every id has been tried: the stored ids are removed so they are not
        // followed again, the loading view is hidden and MainActivity opens.
        if (attTrendIndex >= split.length) {
            AppManager.getAppManager().finishAlltopActivity();
            SPUtils.remove("tagids");
            hideLoading();
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("tagId", split[attTrendIndex]);
            map.put("api", "TrendTag.Follow");
            // Only one follow request is in flight at a time; the next starts from this one's
            // callback, so the ids are followed strictly in stored order.
            Model.getObservable(Model.getServer().getCollect(map), new CustomObserver<CheckBean>(null) {
                @Override
                public void onNext(CheckBean bean) {
                    attTrendIndex++;
                    attTrend(split);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed follow still advances the index, so one bad tag neither stops the
                    // remaining ones nor leaves the loading view showing.
                    super.onError(e);
                    attTrendIndex++;
                    attTrend(split);
                }
            });
        }
    }

    @OnClick({R.id.getcode,R.id.login, R.id.tv_search_pwd, R.id.register, R.id.tv_register, R.id.tv_register_countryCode, R.id.weichat_login})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id the click is dropped before any
        // action runs.
        if (AntiShake.check(view.getId())) return;        //防抖处理
        switch (view.getId()) {
            case R.id.tv_search_pwd:
                startActivity(new Intent(this, WoDe_SearchPWD_Activity.class));
                break;
            case R.id.login:
                pwdLogin();
                break;
            case R.id.register:
                requestRegister();
                break;
            case R.id.tv_register:
                switchRegister();
                break;
            // getcode begins the registration chain with checkPhone instead of asking for a code
            // directly.
            case R.id.getcode:
                checkPhone();
                break;
            // Request code 111 ties this picker launch to the matching branch in onActivityResult.
            case R.id.tv_register_countryCode:
                //选区国家地区的区号
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 is read as a country pick; every other result,
        // including a cancelled pick, is passed to UMShareAPI so its login and share flows get
        // their results.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            // For country code 86, phonePrefix becomes "86" and the label shows "+86▼".
            phonePrefix = country.code + "";
            tv_register_countryCode.setText("+" + country.code + "▼");
        } else {
            UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 切换到登录
     */
    private void switchLogin() {
        // In sign-up mode back returns to the login panel and restores its icon; from the login
        // panel it posts YPSpendYBViewMoreEvent with 0 and closes the screen.
        if (isClickRegister) {
            rl_sign_up.setVisibility(View.GONE);
            rl_login.setVisibility(View.VISIBLE);
            isClickRegister = false;
            ivType.setImageResource(R.mipmap.yp_icon_login_sign);
        } else {
            EventBus.getDefault().post(new YPSpendYBViewMoreEvent(0));
            finish();
        }
    }

    /**
     * 切换到注册
     */
    private void switchRegister() {
        isClickRegister = true;
        rl_sign_up.setVisibility(View.VISIBLE);
        rl_login.setVisibility(View.GONE);
        ivType.setImageResource(R.mipmap.yp_icon_login_register);
    }


    /**
     * 校验注册验证码
     *
     * @param register_code
     */
    public void RequestPhoneNoCodeVerify(final String register_code, final String register_phone, final String register_password) {
        // The code is checked with type Register first; only a true Result leads on to register
        // with the same phone, code and password.
        NetUtils.getPostFormBuilder()
                .addParams("api", "PhoneNoCode.Verify")
                .addParams("phoneNo", register_phone)
                .addParams("code", register_code)
                .addParams("type", "Register")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean checkPhone = response.Result;
                        if (checkPhone) {
                            register(register_phone, register_code, register_password);
                        } else {
                            MyToast.show("验证码不正确");
                        }


                    }
                });
    }

    /**
     * 注册
     *
     * @param register_phone
     * @param register_code
     */
    private void register(final String register_phone, final String register_code, final String register_password) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.RegisterWithPhoneNoVerify")
                .addParams("phoneNo", register_phone)
                .addParams("code", register_code)
                .addParams("passWord", register_password)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        final String token = response.Token;
                        List<StateBean.ExtrasBean> extras = response.Extras;
                        // Collects the CouponId of each TutorialCoupon extra, adding a comma after
                        // each one except the last entry of the list, so coupons A and B give
                        // "A,B".
                        if (extras.size() > 0) {
                            for (int i = 0; i < extras.size(); i++) {
                                if (extras.get(i).Type.equals("TutorialCoupon")) {
                                    if (i == extras.size() - 1) {
                                        couponIds = couponIds + extras.get(i).CouponId;
                                    } else {
                                        couponIds = couponIds + extras.get(i).CouponId + ",";
                                    }
                                }

                            }
                            SharedPrefsUtil.putValue(LoginActivity.this, "couponIds", couponIds);
                        }

                        // On success the token is saved, the com.yaopai.loginreceiver broadcast
                        // goes out with isHomeButton set to true, and WoDe_LeadActivity opens
                        // instead of MainActivity.
                        if (token != null) {
                            MyToast.show("注册成功");
                            MobclickAgent.onEvent(LoginActivity.this, "sign_in");
                            SharedPrefsUtil.putValue(LoginActivity.this, "token", token);
                            Intent i = new Intent();// 创建Intent对象
                            SPUtils.save("showVip", true);
                            i.setAction("com.yaopai.loginreceiver"); // 定义Intent的action
                            i.putExtra("isHomeButton", true);// 为Intent添加附加信息
                            sendBroadcast(i);//发送广播
                            Intent intent = new Intent(LoginActivity.this, WoDe_LeadActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MyToast.show("注册失败，请重新注册");
                        }
                    }
                });
    }

    /**
     * 微信登录，未绑定手机号时进入绑定流程
     *
     * @param wechatToken
     */
    private void RequestBindWeChat(final String wechatToken) {
        // Exchanges the WeChat refresh token for a sign-in; Binding in the reply tells whether the
        // WeChat account already has a phone number linked.
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.SignInWithWeChat")
                .addParams("refreshToken", wechatToken)
                .addParams("appId", "YOUR_WECHAT_APP_ID")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_login) {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(StateBean response, int id) {
                        boolean isSignUP = response.Binding;//为false时未绑定手机号，进入绑定流程
                        List<StateBean.ExtrasBean> extras = response.Extras;
                        // Coupons from the extras are collected the same way as in register,
                        // before the binding state is checked.
                        if (extras.size() > 0) {
                            for (int i = 0; i < extras.size(); i++) {
                                if (extras.get(i).Type.equals("TutorialCoupon")) {
                                    if (i == extras.size() - 1) {
                                        couponIds = couponIds + extras.get(i).CouponId;
                                    } else {
                                        couponIds = couponIds + extras.get(i).CouponId + ",";
                                    }
                                }

                            }
                            SharedPrefsUtil.putValue(LoginActivity.this, "couponIds", couponIds);
                        }

                        // A bound account is signed in like the password login, including
                        // following any stored tags.
                        if (isSignUP) {
                            MobclickAgent.onEvent(LoginActivity.this, "wechat_login");
                            String token = response.Token;
                            SPUtils.save("showVip", true);
                            SharedPrefsUtil.putValue(LoginActivity.this, "token", token);
                            String tagids = SPUtils.getString("tagids");
                            if(!TextUtils.isEmpty(tagids)){
                                final String[] split = tagids.split(",");
                                attTrendIndex = 0;
                                showLoading();
                                attTrend(split);
                            }else {
                                // Without stored tags, any open MainActivity is finished and a new
                                // one starts 200 ms later through a Handler message, after which
                                // this screen finishes.
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                    }
                                }.sendEmptyMessageDelayed(1, 200);
                            }

                        } else {
                            // An unbound account goes to WoDe_BindPhone_Activity with the WeChat
                            // token, name and avatar, so the phone number can be linked there.
                            Intent intent = new Intent(LoginActivity.this, WoDe_BindPhone_Activity.class);
                            intent.putExtra("wechat_token", wechatToken);
                            intent.putExtra("wechat_name", wechat_name);
                            intent.putExtra("wechat_avatar", profile_image_url);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to switchLogin, so the default back handling is not reached
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switchLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar's left button behaves the same as the back key.
     */
    @Override
    public void onTitleLeft() {
        switchLogin();
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
