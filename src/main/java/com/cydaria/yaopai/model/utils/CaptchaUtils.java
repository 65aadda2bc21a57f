/*
 * Runs a human-verification challenge through the captcha SDK and passes the resulting validate
 * token to one static listener. Callers first register the listener with setOnIsValidateSuccess,
 * then call initCaptcha. Each call re-initialises the shared Captcha instance and shows the
 * challenge, and the outcome is reported through the listener or a toast.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

/**
 * 网易易盾人机验证：获取短信验证码前先做验证，通过后把 validate 交给页面设置的回调，
 * 页面再带着它（NECaptchaValidate）请求验证码。
 */
public class CaptchaUtils {

    /** 易盾后台的验证码 id。 */
    private static final String CAPTCHA_ID = "YOUR_CAPTCHA_ID";

    /**
     * 验证通过的回调。
     */
    public interface isValidateSuccess {
        void isValidateSuccess(String validate);
    }

    /**
     * Static, so it outlives the page that set it and receives the result of every later challenge
     * until it is replaced.
     */
    private static isValidateSuccess onIsValidateSuccess;

    /**
     * 设置验证通过后的回调；后设置的页面替换先前的。
     */
    public static void setOnIsValidateSuccess(isValidateSuccess listener) {
        onIsValidateSuccess = listener;
    }

    /**
     * 弹出人机验证。通过时调用 setOnIsValidateSuccess 设置的回调，失败时提示。
     */
    public static void initCaptcha(Context context) {
        Captcha.getInstance().init(context, CAPTCHA_ID, new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                // An empty validate token counts as failure, so the listener is called only with a
                // non-empty token.
                if (!TextUtils.isEmpty(validate)) {
                    if (onIsValidateSuccess != null) {
                        onIsValidateSuccess.isValidateSuccess(validate);
                    }
                } else {
                    MyToast.show("验证失败，请重试");
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.show(TextUtils.isEmpty(msg) ? "验证出错，请稍后再试" : msg);
            }

            // Closing the dialog does nothing: the listener gets no call and no toast is shown.
            @Override
            public void onClose() {
            }
        }).validate();
    }
}
