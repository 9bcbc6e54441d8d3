/*
 * Shows logged toasts on an Activity's UI thread and simple alert dialogs. The current toast is
 * kept in a static slot, so each new toast replaces the last one.
 */
package com.ta.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class MessageUtils {
	static Toast toast;
	private static String HEX_CHARS = "0123456789ABCDEF";
	private static Dialog progressDialog;

	public final static void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final static void showToast(final Activity ctx, final String msg) {
		showToastWithLevel(ctx, msg, null);
	}

	/**
	 * A level of "w" logs a warning and "e" logs an error; any other level, including null, logs
	 * at debug. The toast is posted with runOnUiThread, so callers may be on any thread.
	 */
	public final static void showToastWithLevel(final Activity ctx,
			final String msg, final String level) {
		if ("w".equals(level)) {
			Log.w("sdkDemo", msg);
		} else if ("e".equals(level)) {
			Log.e("sdkDemo", msg);
		} else {
			Log.d("sdkDemo", msg);
		}
		ctx.runOnUiThread(new ShowToastRunnable(ctx, msg));
	}
	
	public final static void showAlert(Context ctx, String info, String title) {
		if (info != null) {
			// Each comma in info starts a new line in the alert; a null info shows nothing.
			String msg = info.replace(",", "\n");
			Log.d("Util", msg);
			new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
					.setNegativeButton("知道了", null).create().show();
		}
	}
}
