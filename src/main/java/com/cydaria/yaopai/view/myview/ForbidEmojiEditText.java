/*
 * An AppCompatEditText that strips emoji characters from all input and reports each typed "@".
 * setFilters is overridden so EMOJI_FILTER always comes first, whatever filters are set later, and
 * init installs it by passing the current filters back through the override. A TextWatcher calls
 * notifyAt for a single inserted "@", which calls whichever listeners are set.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 不允许输入表情的输入框；输入 "@" 时回调监听，由页面打开 @好友 列表。
 */
public class ForbidEmojiEditText extends AppCompatEditText {

    private ForbidEmojiListener mForbidEmojiListener;
    private OnForbidEmojiListener mOnForbidEmojiListener;

    public ForbidEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing the current filters back through the override puts EMOJI_FILTER in front of
        // them.
        setFilters(getFilters());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只认手动敲进去的单个 "@"，setText 整段赋值不算
                if (count == 1 && before == 0 && s.charAt(start) == '@') {
                    notifyAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 外面设置的过滤器（如长度限制）之前总是先加上表情过滤
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        List<InputFilter> list = new ArrayList<>();
        list.add(EMOJI_FILTER);
        if (filters != null) {
            for (InputFilter filter : filters) {
                // Dropping it from the incoming array means that setting getFilters() again does
                // not add it twice.
                if (filter != EMOJI_FILTER) {
                    list.add(filter);
                }
            }
        }
        super.setFilters(list.toArray(new InputFilter[0]));
    }

    private void notifyAt() {
        if (mForbidEmojiListener != null) {
            mForbidEmojiListener.atListener();
            // Both methods are called in order, so an implementer can override either one.
            mForbidEmojiListener.forbidEmojiListener();
        }
        if (mOnForbidEmojiListener != null) {
            mOnForbidEmojiListener.OnForbidEmoji();
        }
    }

    public void setForbidEmojiListener(ForbidEmojiListener listener) {
        this.mForbidEmojiListener = listener;
    }

    /**
     * A lambda passed to setForbidEmojiListener resolves to this overload, because
     * ForbidEmojiListener has only default methods and is not a functional interface.
     */
    public void setForbidEmojiListener(OnForbidEmojiListener listener) {
        this.mOnForbidEmojiListener = listener;
    }

    /**
     * 去掉表情字符：代理对（大部分 emoji）、变体选择符、零宽连接符和常见符号区
     */
    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Built only when needed: it stays null until an emoji character is seen, so clean
            // input is not copied.
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (sb == null) {
                        // On the first match it copies everything before that character, and the
                        // loop then appends only the non-emoji characters that follow.
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            // null 表示原样接受
            return sb == null ? null : sb.toString();
        }
    };

    private static boolean isEmojiChar(char c) {
        // Works one char at a time, and any surrogate half matches, so every character outside the
        // basic plane is removed, not only emoji; "a" + a surrogate pair + "b" becomes "ab".
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D
                || c == 0x20E3;
    }

    /**
     * 输入 "@" 时回调。两个方法任选其一覆写。
     */
    public interface ForbidEmojiListener {
        default void atListener() {
        }

        default void forbidEmojiListener() {
        }
    }

    /**
     * 输入 "@" 时回调（可用 lambda）。
     */
    public interface OnForbidEmojiListener {
        void OnForbidEmoji();
    }
}
