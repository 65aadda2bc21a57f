/*
 * Turns a stretch of text into a link to a policy page. updateDrawState paints it in the app's
 * blue without an underline, and onClick opens YPPolicyActivity with the stored type string.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.ui.activity.YPPolicyActivity;

/**
 * 协议文字的点击：打开对应的协议页。type 如 "agreement"、"policy"、"order_agreement"、
 * "select_photographer"，原样交给 YPPolicyActivity。
 */
public class YPPolicyClickableSpan extends ClickableSpan {

    private final Context mContext;
    private final String mType;

    /**
     * Keeps the Context for the colour lookup and for starting the screen, so the span holds it
     * for as long as the span lives.
     */
    public YPPolicyClickableSpan(Context context, String type) {
        super();
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces ClickableSpan's default look, which would apply the link colour and an
        // underline.
        ds.setColor(ContextCompat.getColor(mContext, R.color.yp_blue));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        YPPolicyActivity.start(mContext, mType);
    }
}
