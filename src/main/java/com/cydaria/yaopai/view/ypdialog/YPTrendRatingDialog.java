/*
 * Dialog that shows an image and a 0–100 slider for rating a post, with a label that follows the
 * thumb. The dialog is its own SeekBar listener: onProgressChanged keeps points current and moves
 * tvPoint along the track. Tapping the rating text hands points to the OnTrendRating callback if
 * one is set, and the dialog does not dismiss itself.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;

import java.util.Objects;

public class YPTrendRatingDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private RelativeLayout rlPoint;
    private TextView tvPoint;
    /**
     * Latest slider value, from 0 to 100; it stays 0 until the slider reports a change.
     */
    private int points;
    private OnTrendRating onTrendRating;

    public YPTrendRatingDialog(Context context, String resUrl) {
        super(context);
        mContext = context;
        setCustomDialog(resUrl);


    }

    private void setCustomDialog(String resUrl) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_trend_rating, null);
        SeekBar seekBar = mView.findViewById(R.id.seekbar);
        ImageView iv = mView.findViewById(R.id.iv_trend_rating_res);
        rlPoint = mView.findViewById(R.id.rl_point);
        tvPoint = mView.findViewById(R.id.tv_point);
        TextView tvRating = mView.findViewById(R.id.tv_rating);

        GlideUtils.show(mContext, iv, resUrl);
        seekBar.setOnSeekBarChangeListener(this);
        // The listener is attached before setMax and setProgress(0), so those calls may already
        // reach onProgressChanged. rlPoint and tvPoint are bound above, so the guard there passes.
        seekBar.setMax(100);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );

        seekBar.setProgress(0);
        tvRating.setOnClickListener(view -> {
            if (onTrendRating != null) {
                onTrendRating.setRating(points);
            }
        });
        super.setContentView(mView);

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Guard for callbacks that arrive before the label views are bound.
        if (rlPoint == null || tvPoint == null) {
            return;
        }
        // 分数标签跟随滑块位置移动
        int width = seekBar.getMeasuredWidth() - UiUtils.dip2px(mContext, 48);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) tvPoint.getLayoutParams();
        l.leftMargin = width * progress / 100;
        tvPoint.setLayoutParams(l);

        tvPoint.setText(String.valueOf(progress));
        points = progress;
        seekBar.setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Can be set at any time before the tap, because the click handler reads the field when it
     * fires.
     */
    public void setOnTrendRating(OnTrendRating onTrendRating) {
        this.onTrendRating = onTrendRating;
    }

    /**
     * Receives the slider value, 0 to 100, when the rating text is tapped.
     */
    public interface OnTrendRating {
        void setRating(int points);
    }
}
