/*
 * Shows a bottom-anchored dialog that offers to save the image at a URL. Save derives a file name,
 * then downloads http URLs through the application's HTTP client or copies file URLs with
 * FileSaveTask. Either button closes the dialog. Both save paths write into
 * CameraHelper.photoDirectory and report back with toasts.
 */
package com.ta.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.main.R;
import com.ta.BaseApplication;

public class ImageSaveDialog extends Dialog implements View.OnClickListener {

	String url,fileName;
	Context context;
	
	public ImageSaveDialog(final Context context, String imgUrl) {
		super(context, R.style.DialogStyle);
		url = imgUrl;
		this.context=context;
		Window window = getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_web);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);
	}
	
	private void saveImage(){
		// The name is everything after the last slash: for .../a/pic.webp it is pic.webp, which
		// lacks .jpg, .png and .gif, so the file is saved as pic.webp.jpg.
		fileName = url.substring(url.lastIndexOf("/") + 1);
		boolean endsWithImg=fileName.endsWith(".jpg") ||fileName.endsWith(".png") || fileName.endsWith(".gif");
		if (!endsWithImg) {
			fileName += ".jpg";
		}
		// A URL with neither prefix is not saved, though the dialog still closes.
		if (url.startsWith("http")) {
			String fileUrl=url;
			((BaseApplication) getContext().getApplicationContext()).getHttpClient().download(fileUrl, new ImageDownloadCallback(this,url, CameraHelper.photoDirectory, fileName));

		} else if (url.startsWith("file")) {
			new FileSaveTask(this).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSave) {
			saveImage();
		}
		dismiss();

	}

	@Override
	public void show() {
		super.show();
		int sw = DeviceUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = sw;
		getWindow().setAttributes(lp);
	}
}
