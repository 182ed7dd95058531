/*
 * Shows a countdown on a button: start disables it and runs a CountDownTimer whose ticks write the
 * remaining whole seconds as the label. When time runs out, the button is re-enabled, the default
 * text is restored and any listener set through setOnFinishListener is called.
 */
package com.calnotor.doctor_pro.main.login.utils;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 验证码倒计时
 */
public class CountDownHelper {
    private Button button;
    private CountDownTimer countDownTimer;
    private OnFinishListener finishListener;

    /**
     * @param button        显示倒计时的按钮
     * @param defaultString 默认显示的文字
     * @param max           最大秒数
     * @param interval      间隔秒数
     */
    public CountDownHelper(Button button, LinearLayout ll_sound_code, final String defaultString, int max, int interval) {
        this.button = button;
        // Both lengths are converted from seconds to milliseconds, with the tick 10 ms short, so
        // max 60 and interval 1 give a 60000 ms run ticking every 990 ms.
        this.countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division lifts a value just below a whole
                // second, so 59990 becomes 60005 / 1000 = 60.
                button.setText("" + ((millisUntilFinished + 15) / 1000));

            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void stop() {
        button.setEnabled(false);
        countDownTimer.cancel();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
