/*
 * Empty callbacks for text requests; subclasses override the ones they need, and both run on the
 * main thread.
 */
package com.ta.util.http;

/**
 * Receives the answer of a text request on the main thread: onSuccess with the body, or
 * onFailure with the error and the body, if any.
 */
public class AsyncHttpResponseHandler {
	public void onSuccess(String content) {
	}

	public void onFailure(Throwable error, String content) {
	}
}
