/*
 * Slides one panel vertically using translationY. openAnim makes the panel visible and moves it
 * from one panel-height below back to zero. closeAnim moves it from its current offset down by
 * that distance, then hides it and resets the offset. The Context is used only to fall back to the
 * screen height when the panel reports no height yet.
 */
package com.cydaria.yaopai.model.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * 评论面板这类底部面板的弹出和收起动画：从屏幕下方滑上来，收起时滑下去后隐藏。
 */
public class YPAnimOpenAndCloseUtils {

    private final Context mContext;
    private final View mView;
    private final int mDuration;

    private YPAnimOpenAndCloseUtils(Context context, View view, int duration) {
        mContext = context;
        mView = view;
        mDuration = duration;
    }

    /**
     * @param view     要动的面板
     * @param duration 动画时长（毫秒）
     */
    public static YPAnimOpenAndCloseUtils newInstance(Context context, View view, int duration) {
        return new YPAnimOpenAndCloseUtils(context, view, duration);
    }

    /**
     * 显示面板并从下方滑到原位。
     */
    public void openAnim() {
        if (mView == null) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        // The panel starts a full distance below its resting place and ends at 0. On a first open
        // it has not been laid out yet, so that distance is usually the screen height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationY", distance(), 0f);
        animator.setDuration(mDuration);
        animator.start();
    }

    /**
     * 面板滑到下方，结束后隐藏并回到原位。
     */
    public void closeAnim() {
        if (mView == null) {
            return;
        }
        // Starting from the current offset lets a close begun mid-open continue from where the
        // panel is, with no jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationY", mView.getTranslationY(), distance());
        animator.setDuration(mDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setVisibility(View.GONE);
                // Resetting to 0 after hiding leaves the panel in its layout position for later
                // layout passes and the next open.
                mView.setTranslationY(0f);
            }
        });
        animator.start();
    }

    /** 滑动的距离：面板的高度，还没量出高度时用屏幕高度。 */
    private float distance() {
        int height = mView.getHeight();
        if (height <= 0) {
            height = mContext.getResources().getDisplayMetrics().heightPixels;
        }
        return height;
    }
}
