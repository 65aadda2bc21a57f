/*
 * Expands and collapses a panel by animating its layout height, keeping no open/closed flag of its
 * own: toggle reads the panel's visibility to choose a direction. Opening makes the panel visible
 * and grows it from 0. Closing shrinks it and hides it only when the animation ends. Each frame
 * writes the animated value into the layout params, and the switch view rotates in parallel over
 * the same 300 ms.
 */
package com.cydaria.yaopai.model.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开和收起一块面板（高度在 0 和给定高度之间变化），同时把开关按钮转 45 度（“+” 变成 “×”）。
 * 面板是否展开看它当前是否可见，所以每次新建实例也能接着切换。
 */
public class HiddenAnimUtils {

    private static final int DURATION = 300;

    private final View hideView;
    private final View switchView;
    private final int height;

    private HiddenAnimUtils(Context context, View hideView, View switchView, int heightDp) {
        this.hideView = hideView;
        this.switchView = switchView;
        float density = context.getResources().getDisplayMetrics().density;
        // Converted to pixels once and rounded: 100dp at density 3 gives 300px.
        this.height = (int) (heightDp * density + 0.5f);
    }

    /**
     * @param hideView   展开/收起的面板
     * @param switchView 开关按钮，跟着旋转
     * @param heightDp   面板展开后的高度（dp）
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, View switchView, int heightDp) {
        return new HiddenAnimUtils(context, hideView, switchView, heightDp);
    }

    /**
     * 展开的收起，收起的展开。
     */
    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            animateClose();
        } else {
            animateOpen();
        }
    }

    /**
     * 不带动画直接收起面板，按钮回到原来的角度。
     */
    public void hideAddView() {
        hideView.setVisibility(View.GONE);
        // The height is reset to 0 as well, so the next open starts from a collapsed layout.
        setHeight(0);
        if (switchView != null) {
            switchView.setRotation(0f);
        }
    }

    private void animateOpen() {
        // The panel is made visible before animating; otherwise the growing height would not be
        // drawn.
        hideView.setVisibility(View.VISIBLE);
        ValueAnimator animator = heightAnimator(0, height);
        animator.start();
        rotate(45f);
    }

    private void animateClose() {
        // Starts from the current height when the panel has been laid out, otherwise from the
        // configured height, so a panel that was never measured still animates.
        int start = hideView.getHeight() > 0 ? hideView.getHeight() : height;
        ValueAnimator animator = heightAnimator(start, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden only after its height reaches 0, so the whole shrink stays
                // visible.
                hideView.setVisibility(View.GONE);
            }
        });
        animator.start();
        rotate(0f);
    }

    private ValueAnimator heightAnimator(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        // ofInt delivers Integer values, so the cast matches what the animator produces.
        animator.addUpdateListener(animation -> setHeight((Integer) animation.getAnimatedValue()));
        return animator;
    }

    private void setHeight(int value) {
        ViewGroup.LayoutParams params = hideView.getLayoutParams();
        // A view with no layout params (not yet attached to a parent) has its height changes
        // skipped.
        if (params != null) {
            params.height = value;
            hideView.setLayoutParams(params);
        }
    }

    private void rotate(float angle) {
        if (switchView != null) {
            switchView.animate().rotation(angle).setDuration(DURATION).start();
        }
    }
}
