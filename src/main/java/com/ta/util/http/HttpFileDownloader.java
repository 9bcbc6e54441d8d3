package com.ta.util.http;

import java.io.File;

/**
 * A file download told by file path: it hands the work to i and reports onSuccess with the path
 * of the saved file, or onFailure.
 */
public class HttpFileDownloader extends i {
	private final String url;

	public HttpFileDownloader(String url, String destFileDir, String destFile) {
		super(destFileDir, destFile);
		this.url = url;
	}

	public File getTargetFile() {
		return new File(savePath, fileName);
	}

	public void onSuccess(String result) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void a(byte[] t) {
		onSuccess(getTargetFile().getAbsolutePath());
	}

	@Override
	public void a(Throwable t) {
		onFailure(t, url + ": " + t);
	}
}
