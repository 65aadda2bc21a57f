/*
 * Adds a description label on top of the player it extends. Every constructor builds the label
 * through initDesc, and setDesc fills it in and shows it only when the text is non-empty. The
 * label is white with a dark shadow, anchored to the bottom and held above the controls by its
 * bottom margin.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 动态/视频页用的播放器：在 GSY 播放器上加一段视频描述，显示在底部控制栏上方，最多三行。
 */
public class StandardGSYVideoPlayer extends com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer {

    private TextView tvDesc;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initDesc(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDesc(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDesc(context);
    }

    private void initDesc(Context context) {
        float density = getResources().getDisplayMetrics().density;
        tvDesc = new TextView(context);
        tvDesc.setTextColor(Color.WHITE);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDesc.setMaxLines(3);
        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        // Shadow radius of 2dp and vertical offset of 1dp, in semi-transparent black, so the white
        // text stays readable over bright frames.
        tvDesc.setShadowLayer(2 * density, 0, density, 0x99000000);
        // Starts hidden until setDesc supplies non-empty text.
        tvDesc.setVisibility(GONE);
        // 12dp side margins, truncated to whole pixels.
        int margin = (int) (12 * density);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = margin;
        params.rightMargin = margin;
        // 留出底部控制栏（44dp）的位置
        params.bottomMargin = (int) (52 * density);
        addView(tvDesc, params);
    }

    /**
     * 设置视频描述；为空时不显示。
     */
    public void setDesc(String desc) {
        tvDesc.setText(desc);
        // Null and empty text both hide the label. The text is still set, so the view never holds
        // an old description.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}
