/*
 * Adapts FileHttpResponseHandler's byte-based callbacks to a saved path and a message; subclasses
 * override the two-argument overloads.
 */
package com.ta.util.http;

import java.io.File;

/**
 * A file download told by file path: it hands the work to FileHttpResponseHandler and reports
 * onSuccess with the path of the saved file, or onFailure.
 */
public class HttpFileDownloader extends FileHttpResponseHandler {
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
	public void onSuccess(byte[] t) {
		// Reports the absolute path built from savePath and fileName, since the base callback
		// passes no bytes.
		onSuccess(getTargetFile().getAbsolutePath());
	}

	@Override
	public void onFailure(Throwable t) {
		// The message is the url followed by the error's text.
		onFailure(t, url + ": " + t);
	}
}
