/*
 * Puts ViewPager's touch handling behind one flag. When the flag is false, both interception and
 * touch handling return false before ViewPager sees the event. Swipes then go to the children, and
 * pages change only from code.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉左右滑动的 ViewPager；关掉后只能通过 setCurrentItem（如点指示器）换页。
 */
public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param slide false 禁止手指左右滑动
     */
    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means that ViewPager's handler is never called while sliding is off,
        // so no drag state builds up.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
