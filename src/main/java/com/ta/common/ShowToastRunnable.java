/*
 * Shows a short toast on the UI thread, first cancelling the previous toast held in
 * MessageUtils.toast so that toasts do not queue up behind each other.
 */
package com.ta.common;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastRunnable implements Runnable{

	final Activity activity;
	final String text;
	
	ShowToastRunnable(Activity activity,String text){
		this.activity=activity;
		this.text=text;
	}
	
	@Override
	public void run() {
		if (MessageUtils.toast != null) {
			MessageUtils.toast.cancel();
			MessageUtils.toast = null;
		}
		MessageUtils.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		MessageUtils.toast.show();
	}

}
