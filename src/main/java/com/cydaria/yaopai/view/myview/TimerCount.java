/*
 * Drives a countdown shown in a TextView. onTick writes the remaining whole seconds in one of two
 * formats, chosen by isCode, and onFinish writes the final label. For the code button, the view is
 * also disabled while counting and re-enabled at the end.
 */
package com.cydaria.yaopai.view.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时写进 TextView。isCode 为 true 时是获取验证码按钮：计时中不可点，显示 "60s后重新获取"，
 * 结束后恢复为 "重新获取"；为 false 时是启动页的跳过按钮，显示 "跳过 3"。
 */
public class TimerCount extends CountDownTimer {

    private final TextView mTextView;
    private final boolean isCode;

    public TimerCount(long millisInFuture, long countDownInterval, TextView textView, boolean isCode) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.isCode = isCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null TextView turns every callback into a no-op, so the timer runs without touching
        // any view.
        if (mTextView == null) {
            return;
        }
        // 向上取整，避免第一下就从 59 开始
        long seconds = (millisUntilFinished + 999) / 1000;
        if (isCode) {
            // Set again on every tick; only onFinish turns clicking back on.
            mTextView.setClickable(false);
            mTextView.setEnabled(false);
            mTextView.setText(seconds + "s后重新获取");
        } else {
            mTextView.setText("跳过 " + seconds);
        }
    }

    @Override
    public void onFinish() {
        if (mTextView == null) {
            return;
        }
        if (isCode) {
            mTextView.setEnabled(true);
            mTextView.setClickable(true);
            mTextView.setText("重新获取");
        } else {
            mTextView.setText("跳过");
        }
    }
}
