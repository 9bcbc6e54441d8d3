/*
 * Shows the given text through BaseApplication.showToast when run; ToastUtils posts it to the main
 * looper.
 */
package com.ta.common;

import android.content.Context;

import com.ta.BaseApplication;

final class ToastTextRunnable implements Runnable{

	final Context context;
	final String text;
	
	ToastTextRunnable(Context context,String text){
		this.context=context;
		this.text=text;
	}
	
	@Override
	public void run() {
		BaseApplication.showToast(context, text);
	}

}
