/*
 * Downloads an update package in the background and shows its progress in a custom notification.
 * onStartCommand derives the file name, builds the notification, then starts the download with an
 * ApkDownloadCallback. That callback reads and rewrites this service's package-private
 * notification fields and stops the service when the download ends.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ta.util.cache.CacheUtils;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.FileHttpResponseHandler;
import com.selnedex.db.model.Version;
import com.selnedex.enjoyeveryday.EnjoyApplication;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.ui.index.IndexActivity;

import java.io.File;

public class UpdateService extends Service {

	File downloadDir;
	private FileHttpResponseHandler downloader;
	EnjoyApplication app;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	PendingIntent pendingIntent;
	Intent intent;

	/**
	 * A layout id reused as the notification id, so every update for this download replaces the
	 * same notification.
	 */
	int notificationId = R.layout.update_notification;
	String fileName = "";

	private void showNotification() {
		app = (EnjoyApplication) getApplication();

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 创建通知
		notification = new Notification(app.getNotificationIcon(),
				getString(R.string.app_name), System.currentTimeMillis());
		// 设置通知的视图
		remoteViews = new RemoteViews(getPackageName(), R.layout.update_notification);
		remoteViews.setTextViewText(R.id.notification_text_name, fileName);
		remoteViews.setTextViewText(R.id.notification_text_percent, "0");
		remoteViews.setProgressBar(R.id.notification_pb, 100, 0, true);
		notification.contentView = remoteViews;

		// 设置通知点击事件
		intent = new Intent(this, IndexActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification.contentIntent = pendingIntent;
		// 发送通知
		notificationManager.notify(notificationId, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloader != null) {
			// Tells any running download to stop when the service ends, including after stopSelf
			// from the callback.
			downloader.setStopped(true);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service can be restarted with a null intent; with no Version there is nothing
		// to download.
		if (intent == null) {
			return super.onStartCommand(null, flags, startId);
		}
		Version v = (Version) intent.getSerializableExtra("version");
		String downloadUrl = v.getUrl();
		// 截取文件名
		String tmp = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		// Example: version 3 and a url ending in /one.apk give the fileName 3_one.apk; getName
		// keeps only the last path part.
		fileName = new File(v.getVersion() + "_" + tmp).getName();

		// Must run before the downloader is created, because ApkDownloadCallback uses remoteViews,
		// notification and notificationManager from the first progress event.
		showNotification();

		downloadDir = CacheUtils.getCacheDirectory(this, "download");

		AsyncHttpClient httpClient = ((EnjoyApplication) getApplication())
				.getHttpClient();
		downloader = new ApkDownloadCallback(this,
				downloadDir.getAbsolutePath(), fileName);
		downloader.setStopped(false);
		httpClient.download(downloadUrl, downloader);
		return super.onStartCommand(intent, Service.START_STICKY,
				startId);
	}

}
