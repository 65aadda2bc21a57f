/*
 * Text input with mention blocks: a TextWatcher tells the listener when one '@' is typed,
 * addAtContent then writes a colored AtSpan over the cursor, and a backspace with the cursor at a
 * block's end removes the whole block. Backspace arrives either as a key event (onKeyDown or
 * sendKeyEvent) or as deleteSurroundingText from the soft keyboard, and all three paths share
 * deleteAtBlock. The span both colors the text and marks the block's bounds, so deletion depends
 * on text being inserted through addAtContent.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.cydaria.yaopai.R;

/**
 * 支持 @好友 的输入框：敲 "@" 时回调 OnAtInputListener；addAtContent 把选中的好友以蓝色
 * "@昵称 " 插到光标处；退格删到 @ 块末尾时整块删掉。
 */
public class AtEditText extends AppCompatEditText {

    private OnAtInputListener mOnAtInputListener;

    public AtEditText(Context context) {
        super(context);
        init();
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only for a single inserted character with nothing replaced, so pasting
                // "@abc" or replacing a selection does not trigger the listener.
                if (count == 1 && before == 0 && s.charAt(start) == '@' && mOnAtInputListener != null) {
                    mOnAtInputListener.OnAtCharacterInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnAtInputListener(OnAtInputListener listener) {
        this.mOnAtInputListener = listener;
    }

    /**
     * 在光标处插入 "@name"。光标前刚敲了 "@" 时就接在它后面，不再重复加 "@"。
     *
     * @param id   被 @ 的用户 id
     * @param name 昵称，调用方一般已带上结尾空格
     */
    public void addAtContent(String id, String name) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // Selection getters return -1 when there is no cursor, so both ends are clamped to 0, and
        // end is kept no smaller than start.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        // Reuses an '@' the user just typed: for "hi @" with the cursor at 4, start becomes 3 and
        // "@Tom " replaces the range 3 to 4, giving "hi @Tom " with the cursor at 8.
        if (start > 0 && editable.charAt(start - 1) == '@') {
            start--;
        }
        String text = "@" + name;
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the block out of the span, so
        // later typing is not colored or deleted with it.
        span.setSpan(new AtSpan(id, ContextCompat.getColor(getContext(), R.color.yp_blue)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.replace(start, end, span);
        // The min guards against the cursor landing past the text's end after the replace.
        setSelection(Math.min(start + text.length(), editable.length()));
    }

    /**
     * 光标正好在一个 @ 块的末尾时，退格删掉整个块
     */
    private boolean deleteAtBlock() {
        Editable editable = getText();
        int start = getSelectionStart();
        // Only a plain cursor counts; with a range selected or the cursor at position 0, normal
        // deletion applies.
        if (editable == null || start != getSelectionEnd() || start <= 0) {
            return false;
        }
        // A zero-length query returns spans touching the cursor from either side, so the loop
        // keeps only one that ends exactly at the cursor; a cursor just before a block deletes a
        // single character as usual.
        AtSpan[] spans = editable.getSpans(start, start, AtSpan.class);
        for (AtSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanEnd == start && spanStart < spanEnd) {
                // The span is removed before the delete so the text change is not made while the
                // span still covers the range being removed.
                editable.removeSpan(span);
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteAtBlock()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A null connection is passed on unchanged, and the wrapper is built with mutable set to
        // true.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // 软键盘的退格大多走 deleteSurroundingText，不走 onKeyDown
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backspace to the left is intercepted; larger or forward
                // deletions go through unchanged.
                if (beforeLength == 1 && afterLength == 0 && deleteAtBlock()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the key-down event is intercepted, so the matching key-up goes to the
                // wrapped connection as normal.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && deleteAtBlock()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }
        };
    }

    /**
     * 标记一段 "@昵称 " 并上色
     */
    private static class AtSpan extends ForegroundColorSpan {
        /**
         * Stores the user id with the color, so each block's bounds can be found through getSpans.
         */
        final String id;

        AtSpan(String id, int color) {
            super(color);
            this.id = id;
        }
    }

    public interface OnAtInputListener {
        void OnAtCharacterInput();
    }
}
