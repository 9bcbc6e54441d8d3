/*
 * Shows a countdown on the index screen: each tick rewrites activity.tvCountDown with the
 * remaining days, hours and minutes, and when the timer finishes it shows a fixed end message
 * instead.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.os.CountDownTimer;

class ActivityCountDownTimer extends CountDownTimer {

	final IndexActivity activity;

	ActivityCountDownTimer(IndexActivity activity,
			long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.tvCountDown.setText("活动已结束");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Example: 90,061,000 ms is 1 day; the remainder of 3,661,000 is 1 hour, and 61,000 is 1
		// minute, so the text reads 01天01小时01分. Seconds are dropped, and values under 10 get a
		// leading zero.
		int day = (int) (millisUntilFinished / 1000 / 60 / 60 / 24);
		int hour = (int) (millisUntilFinished
				% (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
		int min = (int) (millisUntilFinished
				% (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
		String sDay = day > 9 ? String.valueOf(day) : "0" + day;
		String sHour = hour > 9 ? String.valueOf(hour) : "0" + hour;
		String sMinute = min > 9 ? String.valueOf(min) : "0" + min;
		activity.tvCountDown.setText(sDay + "天"
				+ sHour + "小时"
				+ sMinute + "分");
	}
}
