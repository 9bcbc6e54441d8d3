/*
 * Entry point for update checks. At most once per day it sends a version request, and that
 * request's callback later calls showUpdateDialog. The dialog's buttons either start the download
 * service or just close it.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.app.AlertDialog;
import android.content.Context;

import com.ta.common.DateUtils;
import com.ta.common.PrefsUtil;
import com.selnedex.db.model.Version;

public class UpdateChecker {

	Context context = null;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	public void checkUpdate() {
		if (shouldCheckToday()) {
			new CheckVersionRequest(this, context, false);
		}
	}

	/**
	 * 显示更新对话框
	 */
	final void showUpdateDialog(Version v) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本，是否更新?")
				.setMessage(v.getInfo())
				.setPositiveButton("确定", new InstallClickListener(this, v))
				.setNegativeButton("取消", new CancelClickListener(this)).show();
	}

	/**
	 * prefs防止一天多次请求更新
	 */
	private boolean shouldCheckToday() {
		String date = DateUtils.formatNow("yyyy-MM-dd");
		String lastDate = PrefsUtil.getString(context.getApplicationContext(), "updateAppDate",
				"");
		// Today's date is stored before the request is sent, so a failed or ignored check still
		// counts as the day's only attempt.
		if (lastDate.equals(date)) {
			return false;
		} else {
			PrefsUtil.putString(context.getApplicationContext(), "updateAppDate", date);
			return true;
		}
	}
}
