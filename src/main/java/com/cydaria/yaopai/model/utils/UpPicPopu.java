/*
 * Shows a centered upload-progress popup that users cannot dismiss. The constructor inflates the
 * layout, keeps the bar and the label, and tries to show the popup at once over the anchor's
 * window. If that window is not attached yet, it posts the show until it is. Callers then push
 * progress with upData and close it with onDisMiss. Both touch views, so they must run on the UI
 * thread.
 */
package com.cydaria.yaopai.model.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydaria.yaopai.R;

/**
 * 发布动态时的上传进度弹窗：创建即显示在屏幕中间，upData 更新进度，onDisMiss 关闭。
 * 上传期间点外面和返回键都不能关掉它。
 */
public class UpPicPopu extends PopupWindow {

    private final Context mContext;
    private final ProgressBar pbProgress;
    private final TextView tvProgress;

    /**
     * @param anchor 页面上任意一个 View，用来找到弹窗要显示在的窗口
     */
    public UpPicPopu(Context context, View anchor) {
        super(LayoutInflater.from(context).inflate(R.layout.yp_popu_up_pic, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        View contentView = getContentView();
        pbProgress = contentView.findViewById(R.id.pb_up_pic);
        tvProgress = contentView.findViewById(R.id.tv_up_pic);
        // Not focusable and not outside-touchable, so neither the back key nor a touch outside
        // reaches the popup's own dismissal.
        setFocusable(false);
        setOutsideTouchable(false);
        // A fully transparent background leaves only the inflated layout visible around the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        show(anchor);
    }

    private void show(final View anchor) {
        if (anchor == null) {
            return;
        }
        if (anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            // 页面还没显示出来时等它挂到窗口上再弹
            anchor.post(() -> {
                // The posted check runs later, so it re-tests everything: the window may still be
                // detached, the popup may already be showing, or the activity may be finishing, in
                // which case showing would fail on a dead window token.
                if (anchor.getWindowToken() != null && !isShowing() && !isFinishing()) {
                    showAtLocation(anchor, Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    /**
     * 更新进度。
     *
     * @param text     显示的文字，例如 "35.0%"
     * @param progress 进度 0-100
     */
    public void upData(String text, float progress) {
        // Rounds, then clamps: 35.4 gives 35, 100.6 gives 101 and becomes 100, and any negative
        // value gives 0.
        int value = Math.max(0, Math.min(100, Math.round(progress)));
        pbProgress.setProgress(value);
        tvProgress.setText(text);
    }

    /**
     * 上传结束，关闭弹窗。
     */
    public void onDisMiss() {
        // The isShowing check makes a call on a popup that never appeared, or was already closed,
        // do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    private boolean isFinishing() {
        return mContext instanceof Activity && ((Activity) mContext).isFinishing();
    }
}
