/*
 * Carries a download's target directory and file name into AsyncHttpClient.download and receives
 * its main-thread callbacks; subclasses override the empty ones.
 */
package com.ta.util.http;

/**
 * Receives a file download into savePath/fileName on the main thread: onProgress as bytes
 * arrive, then onSuccess when the file is whole or onFailure when it failed. setStopped(true)
 * stops the download.
 */
public class FileHttpResponseHandler {
	final String savePath;
	final String fileName;
	/**
	 * Written on the caller's thread and read by the download worker, so volatile makes a stop
	 * visible to its loop.
	 */
	volatile boolean stopped;

	public FileHttpResponseHandler(String savePath, String fileName) {
		this.savePath = savePath;
		this.fileName = fileName;
	}

	/**
	 * count is the whole size, current the bytes so far, speed the bytes a second.
	 */
	public void onProgress(long count, long current, long speed) {
	}

	/**
	 * The file is on disk; no bytes are passed.
	 */
	public void onSuccess(byte[] t) {
	}

	public void onFailure(Throwable t) {
	}

	public void setStopped(boolean stop) {
		stopped = stop;
	}
}
