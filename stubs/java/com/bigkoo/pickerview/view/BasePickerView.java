/*
 * Stand-in for Android-PickerView (not served): the sheet both pickers share. A title bar
 * (cancel, title, confirm) over a row of NumberPicker wheels, shown in a Dialog window of its own.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions options;
    private final LinearLayout wheels;
    private final LinearLayout container;
    private final Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.backgroundColor);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePickerView.this.options.outSideCancelable) {
                    dismiss();
                }
            }
        });

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setClickable(true); // taps on the sheet itself must not reach root
        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (options.isDialog) {
            sheetParams.leftMargin = dp(30);
            sheetParams.rightMargin = dp(30);
        }
        root.addView(container, sheetParams);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        // The cancel and confirm texts and their colour are fixed here. The library takes them
        // from the builder's setCancelText, setSubmitText, setCancelColor and setSubmitColor.
        TextView cancel = barText("取消", 0xFF057DFF);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePickerView.this.options.cancelListener != null) {
                    BasePickerView.this.options.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        TextView title = barText(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", 0xFF057DFF);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(clickView);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        container.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setPadding(dp(8), dp(8), dp(8), dp(8));
        container.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Every picker here opens in a Dialog window, with no enter or exit animation. The library
        // animates the sheet. It shows a picker built without isDialog(true) by adding it to
        // options.decorView, or to the activity's decor view when that is null.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND); // root dims
        }
    }

    /** Called when confirm is tapped, with the view given to show(View). */
    protected abstract void onSubmit(View clickView);

    public void show() {
        show(null);
    }

    /** Shows the picker; v comes back in the selection callback. */
    public void show(View v) {
        clickView = v;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The dialog of a picker built with isDialog(true); null otherwise. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The white sheet (title bar and wheels); its parent is a FrameLayout filling the window. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /** Adds one wheel, sharing the row's width with the others. */
    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // no keyboard
        // Row text size and colour take effect only from API 29, where NumberPicker gained these
        // setters. The library draws its own wheel and applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.contentTextSize, context.getResources().getDisplayMetrics()));
            picker.setTextColor(options.textColorCenter);
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Puts rows into a wheel and selects index (clamped); an empty list shows one blank row. */
    protected static void setRows(NumberPicker picker, String[] rows, int index, boolean cyclic) {
        if (rows.length == 0) {
            rows = new String[]{""};
        }
        picker.setDisplayedValues(null); // the old rows may be fewer than the new range
        picker.setMinValue(0);
        picker.setMaxValue(rows.length - 1);
        picker.setDisplayedValues(rows);
        picker.setValue(Math.max(0, Math.min(index, rows.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
