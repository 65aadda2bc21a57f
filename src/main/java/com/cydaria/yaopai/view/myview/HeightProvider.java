/*
 * Reports the soft keyboard height to a HeightListener. A zero-width, full-height popup in resize
 * soft-input mode shrinks when the keyboard opens. onGlobalLayout compares the popup's visible
 * frame bottom with the largest bottom seen so far and reports the difference only when it
 * changes.
 */
package com.cydaria.yaopai.view.myview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 软键盘高度监听：在 Activity 上放一个宽度为 0、高度铺满、随键盘缩放的透明 PopupWindow，
 * 由它的可见区域算出键盘高度，键盘收起时回调 0。
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity mActivity;
    private final View rootView;
    private HeightListener listener;
    /**
     * 见过的最大可见区域底边，即键盘收起时的底边
     */
    private int heightMax;
    /**
     * Starts at -1 so the first layout always reports, even a height of 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        this.mActivity = activity;

        rootView = new View(activity);
        setContentView(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));

        // Zero width keeps the popup from covering the activity's content.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Resize mode makes the popup's visible frame shrink with the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * 等 Activity 的界面挂上窗口后再显示自己
     */
    public HeightProvider init() {
        if (!isShowing()) {
            final View view = mActivity.getWindow().getDecorView();
            // Posted to the decor view so it runs once the view is attached; the checks skip
            // showing when the popup is already shown, the activity is finishing or there is no
            // window token.
            view.post(() -> {
                if (!isShowing() && !mActivity.isFinishing() && view.getWindowToken() != null) {
                    showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            // heightMax only ever grows, so once a layout with the keyboard closed has been seen,
            // it holds that bottom.
            heightMax = rect.bottom;
        }
        // 键盘高度 = 收起时的底边 - 现在的底边
        int keyboardHeight = heightMax - rect.bottom;
        // Example: heightMax 2340 and a bottom of 1500 report 840; closing the keyboard then
        // reports 0.
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight;
            if (listener != null) {
                listener.onHeightChanged(keyboardHeight);
            }
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
