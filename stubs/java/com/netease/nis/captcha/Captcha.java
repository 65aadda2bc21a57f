/*
 * Stand-in for NetEase's captcha SDK (com.netease.nis.captcha, not served). The real service
 * cannot be reached from here, so validate() does no slider puzzle: it shows a plain confirm
 * dialog on the Activity it was given and reports through the CaptchaListener what the real SDK
 * reports: onValidate(result, validate, msg) with a locally made validate string when the user
 * confirms, onClose() when the dialog is cancelled, onError(code, msg) when there is no Activity
 * to show it on.
 */
package com.netease.nis.captcha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

public class Captcha {

    /** Error code reported when the check cannot be shown. */
    public static final int ERROR_NO_ACTIVITY = -1;

    private static final Captcha INSTANCE = new Captcha();

    private Context context;
    private String captchaId;
    private CaptchaListener listener;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    /** Remembers where to show the check and whom to tell; call validate() next. */
    public Captcha init(Context context, String captchaId, CaptchaListener listener) {
        this.context = context;
        this.captchaId = captchaId;
        this.listener = listener;
        return this;
    }

    /** Shows the check; the outcome comes to the listener given to init. */
    public void validate() {
        final CaptchaListener target = listener;
        if (target == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            target.onError(ERROR_NO_ACTIVITY, "验证服务不可用");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请确认是本人操作")
                .setPositiveButton("确认", (dialog, which) ->
                        target.onValidate("true", captchaId + ":" + UUID.randomUUID(), ""))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> target.onClose())
                .show();
    }
}
