/*
 * Shows a string cut to a set number of lines with an appended expand marker, and toggles to the
 * full string with a collapse marker when tapped. One of the two `getLastIndexForLimit` methods
 * measures the text at screen width minus 40dp. If the text needs more lines, the method stores
 * both a collapsed and an expanded `SpannableString` in fields and shows the collapsed one.
 * `onClick` then swaps between the two, using the view's selected flag to record which one is on
 * screen.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.cydaria.yaopai.R;

public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private SpannableString elipseString;
    private SpannableString notElipseString;
    private int maxLine = 3;
    private Context context;


    public ExpandableTextView(Context context) {
        super(context);
        this.context = context;
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * @param mMaxLine 要展示的最多的行数
     * @param text     测量的字符序列
     */
    public void getLastIndexForLimit(int mMaxLine, String text) {
        TextPaint paint = getPaint();
        // The measuring width comes from the whole screen, not from this view's laid-out width.
        // For example, a 1080px screen at density 3 gives 1080 - 120 = 960px.
        int width = this.getResources().getDisplayMetrics().widthPixels - dip2px(context, 40);//屏幕宽度减去边距
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > mMaxLine) {
            String victory = text + "收";//展开字符串
            notElipseString = new SpannableString(victory);
            ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_jiantouup, DynamicDrawableSpan.ALIGN_BASELINE);
            // The image replaces the single appended character, so the up arrow draws in its
            // place.
            notElipseString.setSpan(imageSpan, victory.length() - 1, victory.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // `getLineStart(mMaxLine)` is the character offset where the first hidden line begins.
            // Cutting at `i - 1` drops the last visible character to make room for the suffix.
            // `mMaxLine` should be at least 1, since 0 would give `substring(0, -1)`.
            int i = staticLayout.getLineStart(mMaxLine);
            String Ellipseing = text.substring(0, i - 1) + "....全";//截段字符串
            elipseString = new SpannableString(Ellipseing);
            ImageSpan imageSpan1 = new ImageSpan(context, R.mipmap.icon_jiantouxia);
            // The down arrow likewise takes the place of the last character of the collapsed
            // string.
            elipseString.setSpan(imageSpan1, Ellipseing.length() - 1, Ellipseing.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setText(elipseString);
            setOnClickListener(this);
            // Selected means the collapsed version is showing; `onClick` relies on this.
            setSelected(true);
        } else {
            setText(text);
            // Text that fits needs no toggling, so taps are ignored.
            setOnClickListener(null);
        }
    }

    /**
     * @param mMaxLine 要展示的最多的行数
     * @param text     测量的字符序列
     */
    public void getLastIndexForLimitText(int mMaxLine, String text) {
        TextPaint paint = getPaint();
        int width = this.getResources().getDisplayMetrics().widthPixels - dip2px(context, 40);//屏幕宽度减去边距
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > mMaxLine) {
            String victory = text + "  收起";//展开字符串
            notElipseString = new SpannableString(victory);
            /**
             * 设置  收起  字体颜色
             */
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), victory.length() - 2, victory.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_jiantouup, DynamicDrawableSpan.ALIGN_BASELINE);
            int i = staticLayout.getLineStart(mMaxLine);
            String Ellipseing = text.substring(0, i - 1) + "....更多";//截段字符串
            elipseString = new SpannableString(Ellipseing);

            /**
             * 设置 更多  字体颜色
             */
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), Ellipseing.length() - 4, Ellipseing.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageSpan imageSpan1 = new ImageSpan(context, R.mipmap.icon_jiantouxia);
            setText(elipseString);
            setOnClickListener(this);
            setSelected(true);
        } else {
            setText(text);
            setOnClickListener(null);
        }
    }

    /**
     * @param context
     * @param dpValue
     * @return 根据dp值获取像素值
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // `v` is this view, and the flag flips each tap, so the view alternates between the stored
        // expanded and collapsed strings.
        if (v.isSelected()) {
            setText(notElipseString);
            setSelected(false);
        } else {
            setText(elipseString);
            setSelected(true);
        }
    }
}
