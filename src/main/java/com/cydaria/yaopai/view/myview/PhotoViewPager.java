/*
 * A ViewPager whose touch handling catches IllegalArgumentException, prints it, and treats the
 * event as not intercepted or not handled, so the gesture goes on instead of crashing.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放 PhotoView 的 ViewPager：多指缩放时 ViewPager 偶尔会因为指针索引越界抛
 * IllegalArgumentException，这里吞掉，不让页面崩溃。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On the exception, returning false lets the child keep receiving the event instead of the
        // pager taking it.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // The event is reported as not consumed, so the rest of that gesture may not reach
            // this pager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
