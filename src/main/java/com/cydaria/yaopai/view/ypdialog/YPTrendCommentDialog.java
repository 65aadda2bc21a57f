/*
 * Bottom sheet for writing a comment on a post. It opens with an animation, can focus the input
 * automatically, and keeps its send bar above the soft keyboard. The window is set not to adjust
 * for the keyboard; HeightProvider reports the keyboard height, and the listener turns it into a
 * translation of the send bar. Closing hides the keyboard, starts the close animation and
 * dismisses 200 ms later.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.YPAnimOpenAndCloseUtils;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.HeightProvider;

import java.util.Objects;

/**
 * 动态详情里评论的dialog
 */
public class YPTrendCommentDialog extends Dialog {

    /**
     * Typed as Activity because both the animation helper and HeightProvider are given it.
     */
    private Activity mContext;
    /**
     * When true, the input takes focus and the keyboard is requested 200 ms after construction.
     */
    private boolean mFast;

    /**
     * Private, so instances come only through getInstance.
     */
    private YPTrendCommentDialog(@NonNull Activity context, boolean fast) {
        super(context);
        mContext = context;
        mFast = fast;
        setCustomDialog();
    }


    public static YPTrendCommentDialog getInstance(Activity context, boolean fast) {
        return new YPTrendCommentDialog(context, fast);
    }


    @SuppressLint("InflateParams")
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_trend_comment_layout, null);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent
        );

        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, so only the
        // HeightProvider listener below moves the send bar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_NOTHING);

        ImageView ivClose = mView.findViewById(R.id.iv_comment_close);
        RelativeLayout rlSend = mView.findViewById(R.id.rl_send);
        RelativeLayout rlComment = mView.findViewById(R.id.rl_comment);

        ForbidEmojiEditText et = mView.findViewById(R.id.et_comment);
        ivClose.setOnClickListener(v -> {
            HideUtil.hideSoftKeyboard(et);
            YPAnimOpenAndCloseUtils.newInstance(mContext, rlComment, 500).closeAnim();
            // The 200 ms delay keeps the window up briefly while the close animation runs, instead
            // of removing it at once.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 200);
        });

        YPAnimOpenAndCloseUtils.newInstance(mContext, rlComment, 500).openAnim();


        if (mFast) {
            // The delay lets the edit text settle before it takes focus, which it needs to be a
            // target for showSoftInput.
            et.postDelayed(() -> {
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE
                        );

                // getSystemService can return null, and in that case the keyboard is simply not
                // requested.
                if (imm != null) {
                    imm.showSoftInput(et, 0);
                }
            }, 200);

        }

        // 键盘弹出时把发送栏上移到键盘上方
        new HeightProvider(mContext).init().setHeightListener(height -> {
            // A negative translation lifts the bar; a 600 px keyboard moves it up 600 px, and a
            // height of 0 or less puts it back in place.
            if (height > 0) {
                rlSend.setTranslationY(-height);

            } else {
                rlSend.setTranslationY(0);

            }
        });
        super.setContentView(mView);

    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        // Bottom gravity, full width and content height are applied after super.show(), with the
        // decor padding cleared so the sheet spans the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


}
