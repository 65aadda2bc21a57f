/*
 * Footer view for a pull-to-refresh layout through the IBottomView interface. It inflates
 * load_footer, puts the anim_loading_view drawable into its image, and starts that frame animation
 * when the layout calls startAnim.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

public class MyLoadingView extends FrameLayout implements IBottomView {

    private ImageView load;

    public MyLoadingView(Context context) {
        this(context, null);
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates the footer and adds it as
     * its only child.
     */
    public MyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(getContext(), R.layout.load_footer, null);
        load = (ImageView) view.findViewById(R.id.iv_arrow);
        load.setImageResource(R.drawable.anim_loading_view);
        addView(view);
    }

    private TextView tv;

    @Override
    public void startAnim(float maxHeadHeight, float extendHeight) {
        // The cast requires anim_loading_view to be an animation-list drawable; any other drawable
        // type throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) load.getDrawable();
        drawable.start();

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return this;
    }
}
