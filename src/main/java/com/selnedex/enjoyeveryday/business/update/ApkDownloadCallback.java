/*
 * Reacts to download events for the update package started by UpdateService. It writes progress,
 * failure or completion into the notification, view and manager fields it shares with that
 * service. On success it opens the system installer for the saved file, then updates or replaces
 * the notification so that tapping it reopens the installer, and stops the service. A failure also
 * stops the service.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ta.util.http.FileHttpResponseHandler;
import com.selnedex.enjoyeveryday.R;

import java.io.File;

class ApkDownloadCallback extends FileHttpResponseHandler {

	final UpdateService service;

	ApkDownloadCallback(UpdateService service, String fileSavePath,
			String fileName) {
		super(fileSavePath, fileName);
		this.service = service;
	}

	@Override
	public void onProgress(long count, long current, long speed) {
		super.onProgress(count, current, speed);
		// Integer percent of bytes received. Example: 300 of 1200 gives 25, a multiple of 5, so
		// the bar and text refresh. 310 of 1200 also gives 25, so they refresh again.
		long percent = 100 * current / count;
		// 进度为5%的倍数时更新状态栏
		if (percent % 5 == 0) {
			service.remoteViews.setTextViewText(
					R.id.notification_text_percent, percent + "%");
			service.remoteViews.setProgressBar(R.id.notification_pb,
					(int) count, (int) current, false);
			service.notification.contentView = service.remoteViews;
			service.notificationManager.notify(service.notificationId,
					service.notification);
		}
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		// 下载失败时更新状态栏并停止服务
		service.remoteViews.setTextViewText(R.id.notification_text_percent, "下载失败");
		service.notification.contentView = service.remoteViews;
		service.notificationManager.notify(service.notificationId,
				service.notification);
		service.stopSelf();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onSuccess(byte[] t) {
		super.onSuccess(t);

		Uri uri = Uri.fromFile(new File(service.downloadDir, service.fileName));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Needed because the activity is started from a Service rather than from an Activity
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);

		// 点击通知重新打开安装界面
		service.notification.defaults |= Notification.DEFAULT_SOUND;
		service.pendingIntent = PendingIntent.getActivity(service, 0, intent,
				0);

		// Below Honeycomb the existing custom view is kept and set to full. Newer versions replace
		// the notification object with a builder-made one that carries the installer intent.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			service.remoteViews.setTextViewText(R.id.notification_text_percent,
					"100%");
			service.remoteViews
					.setProgressBar(R.id.notification_pb, 100, 100, true);
			service.notification.contentView = service.remoteViews;
		} else {
			Notification.Builder builder = new Notification.Builder(service);
			builder.setContentTitle(service.getString(R.string.app_name));
			builder.setContentText("更新成功...");
			builder.setContentIntent(service.pendingIntent);
			builder.setSmallIcon(service.app.getNotificationIcon());
			builder.setWhen(System.currentTimeMillis());
			// build() exists only from Jelly Bean on; from Honeycomb up to that level,
			// getNotification() is used instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				service.notification = builder.build();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				service.notification = builder.getNotification();
			}
		}

		// 重新弹出一个通知
		service.notificationManager.notify(service.notificationId,
				service.notification);
		// 停止服务释放掉
		service.stopSelf();
	}

}
