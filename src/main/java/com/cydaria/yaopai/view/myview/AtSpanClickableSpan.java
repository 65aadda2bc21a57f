/*
 * Click handler for styled "@user" and "#tag" text: it draws in the app blue with no underline
 * and, on tap, starts the user home page or tag detail screen, passing mId in an Intent extra.
 */
package com.cydaria.yaopai.view.myview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

/**
 * 文本里 "@昵称" 和 "#圈子" 的点击：type 0 打开该用户的主页，type 1 打开该圈子详情。
 */
public class AtSpanClickableSpan extends ClickableSpan {

    public static final int TYPE_USER = 0;
    public static final int TYPE_TAG = 1;

    private final Context mContext;
    private final String mId;
    private final int mType;

    /**
     * @param id   用户 id 或圈子 id
     * @param type 0 用户，1 圈子
     */
    public AtSpanClickableSpan(Context context, String id, int type) {
        super();
        this.mContext = context;
        this.mId = id;
        this.mType = type;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 蓝色、不要下划线
        ds.setColor(ContextCompat.getColor(mContext, R.color.yp_blue));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // An empty id, or the literal text "null", gives no navigation at all.
        if (TextUtils.isEmpty(mId) || "null".equals(mId)) {
            return;
        }
        Intent intent;
        // Any type other than TYPE_TAG, not only TYPE_USER, goes to the user page under the
        // "teacherId" extra.
        if (mType == TYPE_TAG) {
            intent = new Intent(mContext, TrendDescActivity.class);
            intent.putExtra("id", mId);
        } else {
            intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            intent.putExtra("teacherId", mId);
        }
        // Starting an activity from a non-Activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
