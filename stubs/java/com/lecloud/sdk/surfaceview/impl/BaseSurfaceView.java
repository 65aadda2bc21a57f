/*
 * Stand-in for LeCloud's BaseSurfaceView (not served): the render view of the stand-in player, an
 * android.widget.VideoView. setDisplayMode(2) makes the video fill the view's width with its
 * height following the video's aspect (onVideoSizeChanged gives the video size); any other mode
 * keeps VideoView's own fit inside the view.
 */
package com.lecloud.sdk.surfaceview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.lecloud.sdk.surfaceview.ISurfaceView;

public class BaseSurfaceView extends VideoView implements ISurfaceView {

    private static final int DISPLAY_MODE_FIT_WIDTH = 2;

    private int displayMode;
    private int videoWidth;
    private int videoHeight;

    public BaseSurfaceView(Context context) {
        super(context);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        requestLayout();
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayMode != DISPLAY_MODE_FIT_WIDTH || videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? videoWidth : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) ((long) width * videoHeight / videoWidth));
    }
}
