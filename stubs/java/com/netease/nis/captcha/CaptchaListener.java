/*
 * Stand-in for NetEase captcha's listener (not served): how Captcha.validate() reports back.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {

    /** The check passed; validate is the string the server verifies (NECaptchaValidate). */
    void onValidate(String result, String validate, String msg);

    /** The check could not run. */
    void onError(int code, String msg);

    /** The user closed the check without passing it. */
    void onClose();
}
