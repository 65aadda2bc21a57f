/*
 * CountDownTimer that writes the remaining payment time into a TextView on each tick as
 * hours:minutes:seconds text, with the hours fixed at 00. It reports completion to an
 * OnTimerFinish listener.
 */
package com.cydaria.yaopai.view.myview;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MyTimer extends CountDownTimer {

    private TextView bnt;
    public OnTimerFinish onMyTimerFinish;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          onTick(long) callbacks.
     */
    public MyTimer(long millisInFuture, long countDownInterval, TextView bnt) {
        super(millisInFuture, countDownInterval);
        this.bnt = bnt;
    }

    /**
     * Leaves the target view unset while onTick writes to it, so a timer that ticks needs the
     * three-argument constructor.
     */
    public MyTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    @Override
    public void onFinish() { //计时完毕执行的方法
        // The listener must be set through setOnMyTimerFinish before the countdown ends; it is
        // always passed true.
        onMyTimerFinish.setOnTimerFinishLisener(true);
    }

    //计时过程显示
    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {

        //防止计时过程中重复点击
        bnt.setClickable(false);

        DecimalFormat df = new DecimalFormat("##.##");

        //分钟不足两位时补0
        if (millisUntilFinished >= 10 * 60 * 1000) {
            // Seconds within the current minute. For example, 754000 ms gives 754000 % 60000 =
            // 34000, so 34 seconds, and 754000 / 60000 = 12 minutes, shown as "00:12:34".
            long seconds = (millisUntilFinished % (60 * 1000)) / 1000;

            if (seconds >= 10) {
                bnt.setText("支付剩余：00:" + (int) Math.floor(millisUntilFinished / (60 * 1000)) + ":" + df.format(seconds));
            } else {
                bnt.setText("支付剩余：00:" + (int) Math.floor(millisUntilFinished / (60 * 1000)) + ":0" + df.format(seconds));
            }

        } else {
            // Example for this branch: 65000 ms gives 1 minute and 5 seconds, and both get a
            // leading 0, so the text reads "00:01:05".
            long seconds = (millisUntilFinished % (60 * 1000)) / 1000;

            if (seconds >= 10) {
                bnt.setText("支付剩余：00:0" + (int) Math.floor(millisUntilFinished / (60 * 1000)) + ":" + df.format(seconds));
            } else {
                bnt.setText("支付剩余：00:0" + (int) Math.floor(millisUntilFinished / (60 * 1000)) + ":0" + df.format(seconds));
            }

        }
    }

    /**
     * Callback fired once the countdown reaches its end.
     */
    public interface OnTimerFinish {
        void setOnTimerFinishLisener(boolean isFinished);
    }


    public void setOnMyTimerFinish(OnTimerFinish onTimerFinish) {
        this.onMyTimerFinish = onTimerFinish;
    }
}
