/*
 * Stand-in for SmartRefreshLayout's MaterialHeader (not served): a spinning progress circle
 * shown above the content while it is pulled down or refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Colours the progress circle with the first of the given colour resources. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds != null && colorIds.length > 0 && progress.getIndeterminateDrawable() != null) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
