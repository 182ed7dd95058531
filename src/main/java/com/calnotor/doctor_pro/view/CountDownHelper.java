/*
 * Drives a resend countdown on a button: start disables it, each tick shows the remaining seconds,
 * and on finish it is re-enabled, reset to defaultString and the optional finish listener is
 * called.
 */
package com.calnotor.doctor_pro.view;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;

public class CountDownHelper{

	private Button button;
	private CountDownTimer countDownTimer;

	public CountDownHelper(final Button button,LinearLayout ll_sound_code, final String defaultString, int max, int interval){
		this.button = button;
		// max and interval are seconds; the tick is 10 ms short of interval. Adding 15 ms before
		// dividing keeps whole seconds, e.g. 58990 ms remaining shows 59 rather than 58.
		countDownTimer = new CountDownTimer(max * 1000,interval*1000 -10) {

			@Override
			public void onTick(long millisUntilFinished) {
				button.setText("重新发送("+(millisUntilFinished+15) / 1000+")");
			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(defaultString);
				if(finishListener != null){
					finishListener.onFinish();
				}
			}
		};
	}

	public void start(){
		button.setEnabled(false);
		countDownTimer.start();
	}

	/**
	 * cancel skips onFinish, so the button stays disabled and keeps its countdown text.
	 */
	public void stop(){
		button.setEnabled(false);
		countDownTimer.cancel();
	}

	public void setOnFinishListener(OnFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	private OnFinishListener finishListener;

	/**
	 * 倒计时结束后的回调
	 */
	public interface OnFinishListener{
		public void onFinish();
	}
}
