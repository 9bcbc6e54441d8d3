/*
 * Handles the end of an image download started by ImageSaveDialog. On success it registers the
 * saved file with the media scanner and shows a success toast; on failure it shows a failure
 * toast.
 */
package com.ta.common;

import com.ta.util.http.HttpFileDownloader;

class ImageDownloadCallback extends HttpFileDownloader{

	final ImageSaveDialog dialog;
	
	ImageDownloadCallback(ImageSaveDialog dialog,String imgUrl, String destFileDir, String destFile){
		super(imgUrl,destFileDir, destFile);
		this.dialog=dialog;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ImageUtils.scanMediaFile(dialog.getContext(), getTargetFile().getAbsolutePath());
		ToastUtils.showToast(dialog.getContext(), "保存成功");
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtils.showToast(dialog.getContext(), "下载失败");
	}

}
