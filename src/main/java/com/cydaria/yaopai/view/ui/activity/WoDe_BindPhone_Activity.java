/*
 * Links a WeChat login to a phone account: the user either signs in with phone number and
 * password, or verifies the phone by SMS code and then registers or signs in without a password.
 * Tapping the code button first asks the server about the number and stores the answer in
 * checkphone. It then starts a captcha whose success callback requests the SMS code, and
 * checkphone also picks the register or sign-in path for the submit button. Every path that yields
 * a token goes through RequestBindWeChat, which binds the account and checks the WeChat nickname.
 * On the register path it then downloads the WeChat avatar, uploads it through Qiniu storage and
 * saves nickname and avatar with User.UpdateInfo.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.CaptchaUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//微信绑定手机号页面
public class WoDe_BindPhone_Activity extends BaseActivity {

    /**
     * Choice links in the unbound panel: tvRegistered opens the password login panel and
     * tvUnregister opens the SMS sign-up panel.
     */
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.tv_unregister)
    TextView tvUnregister;
    /**
     * Panel holding the two choices; initView hides it and shows the sign-up panel at once.
     */
    @BindView(R.id.ll_unbind)
    LinearLayout llUnbind;
    /**
     * Phone number and password for the password login path, read by pwdLogin.
     */
    @BindView(R.id.et_login_username)
    EditText et_login_username;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.iv_login_bind)
    ImageView iv_login_bind;
    /**
     * Phone number for the SMS path. checkPhone, requestRegister and
     * requestUserSignInWithPhoneNoVerify each read it again, so editing it after the code was sent
     * changes which number is submitted.
     */
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_num)
    EditText etNum;
    /**
     * Tapping it starts the phone check and captcha; timerStart then turns it into the countdown
     * display.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_bind_register)
    ImageView iv_bind_register;
    @BindView(R.id.rl_sign_up)
    RelativeLayout rlSignUp;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * Password row, made visible when the captcha succeeds on the register path and hidden on the
     * sign-in path.
     */
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;

    /**
     * WeChat nickname from the launching intent, used for the nickname check and User.UpdateInfo.
     */
    private String wechat_name;
    /**
     * WeChat avatar URL from the launching intent, downloaded by getBitmap and passed on to
     * WoDe_LeadActivity.
     */
    private String wechat_avatar;
    /**
     * Phone number captured by checkPhone and used by the captcha callback to request the SMS
     * code.
     */
    private String register_phone;
    /**
     * Result of User.CheckPhoneNo. True selects registration, meaning the RegisterWithPhoneNo
     * code, the password row and the avatar upload after binding; false, including the default
     * before any check, selects the password-free sign-in.
     */
    private boolean checkphone;
    /**
     * Result of User.CheckNickname, read later by requestUpdateInfo to decide whether the WeChat
     * nickname can be kept.
     */
    private boolean nickname_isuserd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_bindphone;
    }

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "绑定手机号");
        Intent intent = getIntent();
        // getStringExtra yields null when the launcher did not put these extras.
        wechat_name = intent.getStringExtra("wechat_name");
        wechat_avatar = intent.getStringExtra("wechat_avatar");
        llUnbind.setVisibility(View.GONE);
        rlSignUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        // The captcha result arrives only after checkPhone has set checkphone and register_phone,
        // so the API name chosen below follows the last phone check.
        CaptchaUtils.setOnIsValidateSuccess(new CaptchaUtils.isValidateSuccess() {
            @Override
            public void isValidateSuccess(String NECaptchaValidate) {
                if (checkphone) {
                    ll_pwd.setVisibility(View.VISIBLE);
                    requestRegisterCode(register_phone,"User.RegisterWithPhoneNo",NECaptchaValidate);
                } else {
                    ll_pwd.setVisibility(View.GONE);
                    requestRegisterCode(register_phone,"User.SignInWithPhoneNo",NECaptchaValidate);
                }
            }
        });
    }

    /**
     * The submit button's path follows the last phone check; before any check checkphone is false
     * and the sign-in path runs.
     */
    @OnClick({R.id.tv_unregister, R.id.tv_registered, R.id.iv_bind_register, R.id.iv_login_bind, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered:
                llUnbind.setVisibility(View.GONE);
                rlLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_unregister:
                llUnbind.setVisibility(View.GONE);
                rlSignUp.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_login_bind:
                pwdLogin();
                break;
            case R.id.iv_bind_register:
                if (checkphone) {
                    requestRegister();
                } else {
                    requestUserSignInWithPhoneNoVerify();
                }
                break;
            case R.id.tv_num:
                checkPhone();
                break;
        }
    }

    /**
     * Binds the WeChat account to the user identified by token, sending the refresh token from the
     * wechat_token extra. On success it saves the token and starts the nickname check. It then
     * calls AppManager.finishAlltopActivity, opens MainActivity and finishes this screen, while
     * the nickname callbacks still run afterwards.
     */
    private void RequestBindWeChat(String token) {
        String refreshToken = getIntent().getStringExtra("wechat_token");
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.BindWeChat")
                .addParams("refreshToken", refreshToken)
                .addParams("appId", "YOUR_WECHAT_APP_ID")
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean response, int id) {
                if (response.Success) {
                    MyToast.show("绑定成功");
                    // The token is stored here only once binding succeeds; the SMS sign-in path
                    // has already stored it before binding.
                    SharedPrefsUtil.putValue(WoDe_BindPhone_Activity.this, "token", token);
                    requestUserCheckNickname(wechat_name,token);
                    AppManager.getAppManager().finishAlltopActivity();
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                } else {
                    MyToast.show("绑定失败");
                }
            }
        });
    }

    /**
     * Signs in through User.SignIn; the number must pass UiUtils.isMobile and the password
     * UiUtils.isPWD before any request is sent. A non-null token in the reply leads to the WeChat
     * binding, and a null token ends here without a message from this callback.
     */
    private void pwdLogin() {
        String userName = et_login_username.getText().toString().trim();
        String passWord = et_login_password.getText().toString().trim();
        // 绑定微信
        if (!TextUtils.isEmpty(userName) && UiUtils.isMobile(userName)
                && !TextUtils.isEmpty(passWord) && UiUtils.isPWD(passWord)) {
            // 此处绑定
            OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addParams("api", "User.SignIn")
                    .addParams("userName", userName)
                    .addParams("passWord", passWord)
                    .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
                @Override
                public void onResponse(StateBean response, int id) {
                    String token = response.Token;
                    if (token != null) {
                        RequestBindWeChat(token);
                        Intent intent = new Intent();
                        intent.setAction("com.yaopai.loginreceiver");
                    }
                }
            });

        } else {
            MyToast.show("请填写正确的手机号码和密码");
        }
    }

    /**
     * 微信绑定手机号
     */
    private void requestRegister() {
        // Register path: code, password and phone must all be filled, and the password must pass
        // isPWD, before the code is verified.
        String register_code = etNum.getText().toString().trim();
        String register_password = etPassword.getText().toString().trim();
        // Local phone taken from the field again, not the value checkPhone stored.
        String register_phone = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(register_code) || TextUtils.isEmpty(register_password) || TextUtils.isEmpty(register_phone)) {
            MyToast.show("密码或验证码不能为空");
            return;
        }
        if (!UiUtils.isPWD(register_password)) {
            MyToast.show("密码应为6-18位数字和字母组合");
            return;
        }
        RequestPhoneNoCodeVerify(register_code, register_phone, register_password);
    }

    /**
     * 绑定手机号前对验证码进行验证
     */
    public void RequestPhoneNoCodeVerify(String register_code, String register_phone, String register_password) {
        // Checks the SMS code with type Register. Only a true Result moves on to register, so a
        // wrong code never reaches User.RegisterWithPhoneNoVerify.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "PhoneNoCode.Verify")
                .addParams("phoneNo", register_phone)
                .addParams("code", register_code)
                .addParams("type", "Register")
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean bean, int id) {
                if (bean.Result) {
                    register(register_phone, register_code, register_password);
                } else {
                    MyToast.show("验证码不正确");
                }
            }
        });
    }

    /**
     * Creates the account from phone, code and password, and passes the token in the reply
     * straight to RequestBindWeChat, so registering and binding happen in one flow.
     */
    private void register(String register_phone, String register_code, String register_password) {
        // 以手机号、验证码和密码注册
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "User.RegisterWithPhoneNoVerify")
                .addParams("phoneNo", register_phone)
                .addParams("code", register_code)
                .addParams("passWord", register_password)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean response, int id) {
                String token = response.Token;
                if (token != null) {
                    RequestBindWeChat(token);

                } else {
                    MyToast.show("注册失败，请重新注册");
                }
            }
        });
    }

    /*
        上传微信头像到七牛云
     */
    private void UpLoadWeXinInfo(final String token) {
        // Downloads the avatar on a new thread because getBitmap does blocking network I/O. A null
        // bitmap from a bad URL or failed download skips the upload and the profile update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(wechat_avatar);
                if (bitmap != null) {
                    // PNG bytes of the decoded image are what gets uploaded.
                    byte[] bs = Bitmap2Bytes(bitmap);
                    requestStorageToken(bs,token);
                }
            }
        }).start();
    }

    private void checkPhone() {
        // Stored in the field so the captcha callback requests the code for this same number.
        register_phone = etUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(register_phone) && UiUtils.isMobile(register_phone)) {
            OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addParams("api", "User.CheckPhoneNo")
                    .addParams("phoneNo", register_phone)
                    .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
                @Override
                public void onResponse(StateBean response, int id) {
                    // Decides register versus sign-in for both the code request and the submit
                    // button.
                    checkphone = response.Result;
                    // The captcha starts only after the server answers, so checkphone is already
                    // set when its success callback runs.
                    CaptchaUtils.initCaptcha(WoDe_BindPhone_Activity.this);
                }
            });
        } else {
            MyToast.show("请填写正确的手机号码");
        }
    }


    private void timerStart() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on tvNum.
        TimerCount timerCount = new TimerCount(60000, 1000, tvNum, true);
        timerCount.start();
    }

    /*
        未注册状态下免密码登录
     */
    private void requestUserSignInWithPhoneNoVerify() {
        // Sign-in path for a known number: only the code is checked locally, and the phone is not
        // checked here.
        String register_code = etNum.getText().toString().trim();
        String register_phone = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(register_code)) {
            MyToast.show("请输入正确的验证码");
            return;
        }
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "User.SignInWithPhoneNoVerify")
                .addParams("code", register_code)
                .addParams("phoneNo", register_phone)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean response, int id) {
                String token = response.Token;
                // Saved before binding, so this path keeps the token even if User.BindWeChat then
                // fails.
                SharedPrefsUtil.putValue(WoDe_BindPhone_Activity.this, "token", token);
                if (token != null) {
                    RequestBindWeChat(token);
                    Intent intent = new Intent();
                    intent.setAction("com.yaopai.loginreceiver");
                    // The loginreceiver broadcast goes out as soon as sign-in returns a token,
                    // without waiting for the binding result.
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * 获取短信验证码（已注册 "User.SignInWithPhoneNo"；否则"User.RegisterWithPhoneNo"）
     */
    private void requestRegisterCode(String register_phone,String url,String NECaptchaValidate) {
        // Requests the SMS code together with the captcha result. url is the API name
        // (User.RegisterWithPhoneNo or User.SignInWithPhoneNo), the number is sent with prefix 86,
        // and the countdown starts only when Success is true.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", url)
                .addParams("phoneNo", register_phone)
                .addParams("phonePrefix", "86")
                .addParams("NECaptchaValidate", NECaptchaValidate)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean response, int id) {
                if (response.Success) {
                    timerStart();
                    MyToast.show("已发送");
                } else {
                    MyToast.show("获取验证码失败");
                }
            }
        });
    }

    /**
     * 检测昵称是否可用以及绑定成功后直接向服务器直接上传微信昵称
     */
    private void requestUserCheckNickname(final String wechat_name, final String token) {
        // Checks the WeChat nickname, then branches on checkphone: the register path goes on to
        // the avatar upload and the sign-in path broadcasts loginreceiver. Both branches end by
        // finishing this activity.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "User.CheckNickname")
                .addParams("nickName", wechat_name)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
            @Override
            public void onResponse(StateBean response, int id) {
                // Kept for requestUpdateInfo, which runs later, after the avatar upload.
                nickname_isuserd = response.Result;
                //上传微信头像
                if (checkphone) {
                    UpLoadWeXinInfo(token);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.yaopai.loginreceiver");
                    sendBroadcast(intent);
                }
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // An error whose text contains 400 opens WoDe_LeadActivity with the avatar and
                // isavatar=true instead of continuing.
                if (e.toString().contains("400")) {
                    Intent intent = new Intent(WoDe_BindPhone_Activity.this, WoDe_LeadActivity.class);
                    intent.putExtra("avatar", wechat_avatar);
                    intent.putExtra("isavatar", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 向服务器获取七牛云的上传凭证
     */
    private void requestStorageToken(final byte[] imgPath, final String token) {
        // Gets an upload token from Storage.Token using the user's bearer token, then uploads the
        // avatar bytes with the Qiniu UploadManager. A successful upload whose reply carries a url
        // field leads to requestUpdateInfo.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Storage.Token")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        final String QiNiuToken = response.Token;
                        UploadManager uploadManager = new UploadManager();
                        // No key: the storage names the object, so no upload overwrites another.
                        String key = null;
                        if (imgPath != null) {
                            uploadManager.put(imgPath, key, QiNiuToken, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    try {
                                        if (info.isOK()) {
                                            // getString throws JSONException when url is absent;
                                            // the exception is caught below and the profile update
                                            // is skipped.
                                            String url = response.getString("url").toString();
                                            if (url != null) {
                                                requestUpdateInfo(wechat_name, url,token);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }, null);
                        }

                    }
                });
    }

    //保存头像（请求接口）
    private void requestUpdateInfo(String nickname, String img_url,String token) {
        // Saves the WeChat nickname and the uploaded avatar URL through User.UpdateInfo, and sends
        // nothing when token is null. On success the nickname is kept only if
        // UiUtils.checkUsername accepts it and the earlier CheckNickname result was true.
        // Otherwise the user is sent to WoDe_LeadActivity to choose another.
        if (token != null) {
            PostFormBuilder builder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("api", "User.UpdateInfo");
            builder.addParams("nickname", nickname);
            builder.addParams("avatar", img_url);
            builder.build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llUnbind) {
                @Override
                public void onResponse(StateBean response, int id) {
                    if (response.Success) {
                        if (UiUtils.checkUsername(wechat_name)
                                && nickname_isuserd) {
                            Intent intent = new Intent();
                            intent.setAction("com.yaopai.loginreceiver");
                            sendBroadcast(intent);
                        } else {
                            MyToast.show("微信昵称不可用，请重新设置");
                            Intent intent = new Intent(WoDe_BindPhone_Activity.this, WoDe_LeadActivity.class);
                            intent.putExtra("avatar", wechat_avatar);
                            intent.putExtra("isavatar", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        }
    }


    //将Bitmap类型的图片转化成Byte类型
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // PNG is lossless, so the quality argument 100 has no effect, and the whole encoded image
        // is held in memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    //获取网络图片
    public Bitmap getBitmap(String url) {
        // Stays null when any step fails, such as a malformed URL, a non-HTTP URL (the cast
        // throws) or data that cannot be decoded, since every exception is caught and printed.
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            // The Content-Length is used as the buffer size when known; otherwise the default
            // buffer size is used.
            int length = http.getContentLength();
            // getContentLength has already opened the connection, and connect on an open
            // connection is ignored.
            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            // For example, a Content-Length of 20000 gives a 20000-byte buffer, while an unknown
            // length of -1 falls back to the default buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }
}
