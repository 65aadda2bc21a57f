/*
 * Keeps one draggable overlay window holding a WaveProgressView, shared through a lazily created
 * singleton. showPermissionWindow either asks the listener to request the overlay permission or
 * adds the window and hands the view to the listener. hideWindow and visibleWindow only toggle the
 * visibility of the added view. dismissWindow removes the view and clears the fields, so the next
 * show builds a fresh one, and the drag listener moves the window by rewriting the shared layout
 * params.
 */
package com.cydaria.yaopai.view.ui.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.cydaria.yaopai.view.myview.WaveProgressView;

/**
 * 上传进度悬浮窗：屏幕右侧一个可拖动的水波进度球。没有悬浮窗权限时交给监听方去申请。
 */
public class WindowUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WindowUtil sInstance;

    private WindowManager mWindowManager;
    private WaveProgressView mView;
    private WindowManager.LayoutParams mLayoutParams;

    private WindowUtil() {
    }

    public static WindowUtil getInstance() {
        if (sInstance == null) {
            synchronized (WindowUtil.class) {
                if (sInstance == null) {
                    sInstance = new WindowUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 有权限就显示悬浮窗并回调 show，否则回调 showPermissionDialog
     */
    public void showPermissionWindow(Context context, OnPermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            listener.showPermissionDialog();
            return;
        }
        // The application context keeps the long-lived overlay from holding on to the calling
        // Activity.
        showWindow(context.getApplicationContext());
        listener.show(mView);
    }

    private void showWindow(Context context) {
        if (mView != null) {
            // 已经在显示，重新开始一次上传
            mView.setVisibility(View.VISIBLE);
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = new WaveProgressView(context);

        float density = context.getResources().getDisplayMetrics().density;
        // A 60dp square. At density 3 on a 1080-pixel-wide screen, size is 180 and x becomes 1080
        // - 180 - 36 = 864, so the ball sits 12dp from the right edge with its top at half the
        // screen height.
        int size = (int) (60 * density);
        mLayoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require this type for the overlay windows of ordinary apps.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and touches outside the ball still go to the app underneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
        mLayoutParams.width = size;
        mLayoutParams.height = size;
        mLayoutParams.x = context.getResources().getDisplayMetrics().widthPixels - size - (int) (12 * density);
        mLayoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 2;

        mView.setOnTouchListener(new DragTouchListener(ViewConfiguration.get(context).getScaledTouchSlop()));
        mWindowManager.addView(mView, mLayoutParams);
    }

    /**
     * 暂时藏起来（如进入发布页看详细进度时）
     */
    public void hideWindow() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * 重新显示藏起来的悬浮窗
     */
    public void visibleWindow() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除悬浮窗
     */
    public void dismissWindow() {
        if (mWindowManager != null && mView != null) {
            try {
                mWindowManager.removeViewImmediate(mView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        mView = null;
        mWindowManager = null;
    }

    /**
     * 手指拖动悬浮窗
     */
    private class DragTouchListener implements View.OnTouchListener {
        private final int touchSlop;
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        DragTouchListener(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mWindowManager == null || mLayoutParams == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = mLayoutParams.x;
                    startY = mLayoutParams.y;
                    // Returning true on down is needed to receive the following move events.
                    // Returning true for every action also keeps the view's own touch handling
                    // from seeing the gesture.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Nothing moves until the finger travels past the touch slop. After that the
                    // full offset from the down point is applied, so the ball does not lag behind
                    // the finger.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        mLayoutParams.x = startX + (int) dx;
                        mLayoutParams.y = startY + (int) dy;
                        mWindowManager.updateViewLayout(v, mLayoutParams);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    public interface OnPermissionListener {
        /**
         * 没有悬浮窗权限
         */
        void showPermissionDialog();

        /**
         * 悬浮窗已显示，进度画在 ivImage 上
         */
        void show(WaveProgressView ivImage);
    }
}
