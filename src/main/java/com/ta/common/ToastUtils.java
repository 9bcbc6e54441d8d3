/*
 * Lets any thread request a toast by posting a runnable to the context's main looper; a null
 * context is ignored.
 */
package com.ta.common;

import android.content.Context;
import android.os.Handler;

public class ToastUtils {

	public static void showToastRes(Context context,int res){
		if(context!=null){
			new Handler(context.getMainLooper()).post(new ToastResRunnable(context, res));
		}
	}
	
	
	public static void showToast(Context context,String msg){
		if(context!=null)
			new Handler(context.getMainLooper()).post(new ToastTextRunnable(context, msg));
	}
	
	
}
