/*
 * Looks up a string resource and shows it through BaseApplication.showToast when run; ToastUtils
 * posts it to the main looper.
 */
package com.ta.common;

import android.content.Context;

import com.ta.BaseApplication;

final class ToastResRunnable implements Runnable{

	final Context context;
	final int resId;

	ToastResRunnable(Context context,int resId){
		this.context=context;
		this.resId=resId;
	}
	
	@Override
	public void run() {
		BaseApplication.showToast(context, context.getString(resId));
	}

}
