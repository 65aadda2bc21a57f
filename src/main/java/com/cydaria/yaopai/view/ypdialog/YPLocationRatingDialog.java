/*
 * Rating dialog that shows a logo, a SeekBar running from 0 to 100 and a label that follows the
 * thumb. The dialog listens to its own SeekBar and keeps the latest value in points. A click on
 * tv_rating passes that value to the listener without closing the dialog.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;

import java.util.Objects;

/**
 * 给地点打分：拖动 0~100 的滑块，点 tv_rating 把分数交给监听。
 */
public class YPLocationRatingDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private TextView tvPoint;
    /**
     * Starts at 0 and changes only in onProgressChanged, so a click without moving the bar reports
     * 0.
     */
    private int points;
    private OnLocationRating onLocationRating;

    public YPLocationRatingDialog(Context context, String logo) {
        super(context);
        mContext = context;
        setCustomDialog(logo);
    }

    private void setCustomDialog(String logo) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_location_rating, null);
        SeekBar seekBar = mView.findViewById(R.id.seekbar);
        ImageView iv = mView.findViewById(R.id.iv_location_logo);
        tvPoint = mView.findViewById(R.id.tv_point);
        TextView tvRating = mView.findViewById(R.id.tv_rating);

        GlideUtils.show(mContext, iv, logo);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(0);
        // The label is set by hand because setting the progress to the value it already has may
        // not report a change.
        tvPoint.setText("0");

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );
        tvRating.setOnClickListener(view -> {
            if (onLocationRating != null) {
                onLocationRating.setLocationRating(points);
            }
        });
        super.setContentView(mView);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tvPoint == null) {
            return;
        }
        // 分数标签跟着滑块走
        int width = seekBar.getMeasuredWidth() - UiUtils.dip2px(mContext, 48);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) tvPoint.getLayoutParams();
        // Before layout the measured width is 0 and width is negative, so max clamps the margin to
        // 0.
        l.leftMargin = Math.max(0, width) * progress / 100;
        tvPoint.setLayoutParams(l);
        tvPoint.setText(String.valueOf(progress));
        points = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setOnLocationRating(OnLocationRating onLocationRating) {
        this.onLocationRating = onLocationRating;
    }

    public interface OnLocationRating {
        void setLocationRating(int rating);
    }
}
