/*
 * Builder for a hint dialog: init stores the context and default button texts and colors, chained
 * setters override them, and show inflates the layout, hides an empty title or content, and wires
 * both buttons. init must run first, because the resource-id setters and show all use mContext.
 */
package com.cydaria.yaopai.view.myview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydaria.yaopai.R;

/**
 * 通用提示框：标题、内容和左右两个按钮（左 aff，右 close），链式设置后 show()。
 * 点任一按钮先关闭对话框，再回调对应方法。
 */
public class DialoghintUtils {

    private Context mContext;
    private String mTitle;
    private String mContent;
    private String mAffText;
    private String mCloseText;
    private int mAffColor;
    private int mCloseColor;
    private ButtonOnClickListener mListener;

    /**
     * Resets button texts and colors to defaults but leaves any title, content or listener already
     * set.
     */
    public DialoghintUtils init(Context context) {
        this.mContext = context;
        this.mAffText = "确定";
        this.mCloseText = "取消";
        this.mAffColor = ContextCompat.getColor(context, R.color.views_dialog_aff);
        this.mCloseColor = ContextCompat.getColor(context, R.color.views_dialog_close);
        return this;
    }

    public DialoghintUtils setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public DialoghintUtils setTitle(int titleRes) {
        // Resolves the string through mContext, so this throws if init has not been called.
        return setTitle(mContext.getString(titleRes));
    }

    public DialoghintUtils setContent(String content) {
        this.mContent = content;
        return this;
    }

    public DialoghintUtils setContent(int contentRes) {
        return setContent(mContext.getString(contentRes));
    }

    public DialoghintUtils setAff(String text) {
        this.mAffText = text;
        return this;
    }

    /**
     * @param textRes  按钮文字
     * @param colorRes 按钮文字颜色
     */
    public DialoghintUtils setAff(int textRes, int colorRes) {
        // Sets text and color together; the String overload changes the text and keeps the current
        // color.
        this.mAffText = mContext.getString(textRes);
        this.mAffColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public DialoghintUtils setClose(String text) {
        this.mCloseText = text;
        return this;
    }

    public DialoghintUtils setClose(int textRes, int colorRes) {
        this.mCloseText = mContext.getString(textRes);
        this.mCloseColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public DialoghintUtils setOnclick(ButtonOnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public AlertDialog show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.views_dialog_hint, null);
        TextView tvTitle = view.findViewById(R.id.tv_hint_title);
        TextView tvContent = view.findViewById(R.id.tv_hint_content);
        TextView tvAff = view.findViewById(R.id.tv_hint_aff);
        TextView tvClose = view.findViewById(R.id.tv_hint_close);

        tvTitle.setText(mTitle);
        // A null or empty title or content is hidden rather than shown blank.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvContent.setText(mContent);
        tvContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        tvAff.setText(mAffText);
        tvAff.setTextColor(mAffColor);
        tvClose.setText(mCloseText);
        tvClose.setTextColor(mCloseColor);

        // Both handlers capture this final dialog so that the callback gets the same instance that
        // show returns.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        tvAff.setOnClickListener(v -> {
            // The dialog is closed before the callback, so the listener cannot keep it open by
            // doing nothing.
            dialog.dismiss();
            if (mListener != null) {
                mListener.aff(dialog);
            }
        });
        tvClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.close(dialog);
            }
        });
        dialog.show();
        // The window background is made transparent after show so that only the background drawn
        // by the layout is visible.
        Window window = dialog.getWindow();
        if (window != null) {
            // 圆角背景在布局里，窗口本身透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public interface ButtonOnClickListener {
        void aff(AlertDialog dialog);

        void close(AlertDialog dialog);
    }
}
