/*
 * Bottom sheet asking the user to confirm an unfollow, created through getInstance. The confirm
 * text calls the OnUnFollow callback with true and leaves dismissing to the caller. Cancel only
 * dismisses. show() pins the window to the bottom at full width, sized to its content.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydaria.yaopai.R;

import java.util.Objects;

/**
 * 取消关注
 */
public class YPUnFollowDialog extends Dialog {

    /**
     * Optional; a confirm tap with no callback set does nothing.
     */
    private OnUnFollow onUnFollow;

    private YPUnFollowDialog(@NonNull Context context) {
        super(context);
        setCustomDialog();
    }
    public static YPUnFollowDialog getInstance(Context context) {
        return new YPUnFollowDialog(context);
    }

    @SuppressLint("InflateParams")
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_unfollow_layout, null);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );

        TextView tvUnFollow = mView.findViewById(R.id.tv_unfollow);
        TextView tvCancel = mView.findViewById(R.id.tv_cancel);

        // The dialog stays open after confirm; closing it is up to the callback.
        tvUnFollow.setOnClickListener(view -> {
            if (onUnFollow != null){
                onUnFollow.setUnFollow(true);
            }

        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        super.setContentView(mView);

    }

    public void setOnUnFollow(OnUnFollow onUnFollow) {
        this.onUnFollow = onUnFollow;
    }

    public interface OnUnFollow {
         /**
          * This dialog only ever passes true.
          */
         void setUnFollow(boolean unFolllow);

    }

    @Override
    public void show() {
        // The layout is changed after super.show(), on the showing window, with the decor padding
        // cleared so the sheet reaches both sides.
        super.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
