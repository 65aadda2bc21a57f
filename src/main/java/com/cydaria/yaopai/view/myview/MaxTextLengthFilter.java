/*
 * Caps an input field at max characters by cutting the incoming text down to whatever room is left
 * after the replacement.
 */
package com.cydaria.yaopai.view.myview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入长度的过滤器：输入后总字数不超过 max，多出的部分截掉。
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int max;

    public MaxTextLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is taken out. For example, max 10 with 8 existing
        // chars and nothing selected gives keep 2, so a 5-char paste keeps only its first 2 chars.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        // Returning null accepts the input as typed; an empty string rejects it completely.
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
