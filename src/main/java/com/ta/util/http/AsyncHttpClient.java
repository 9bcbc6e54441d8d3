/*
 * Runs HTTP requests on a fixed pool of worker threads and hands every outcome back to the main
 * thread as a Runnable posted through one Handler. Text requests go from get, post or getCached
 * through text, open and read, and end in exactly one Answer. Downloads go through open, stream to
 * disk, post a Progress per buffer and then one Done. open applies the shared timeout and header
 * and rejects non-2xx statuses, so later steps only ever see a successful connection. The cache
 * map is shared by all workers and filled only by requests that carry a cache key.
 */
package com.ta.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's asynchronous HTTP client: requests run on a pool of worker threads and their answers
 * reach the handlers on the main thread. An answer outside 2xx fails with HttpResponseException.
 */
public class AsyncHttpClient {
	/**
	 * Three threads, so at most three requests run at once; further calls wait in the executor's
	 * queue until a thread is free.
	 */
	private final ExecutorService workers = Executors.newFixedThreadPool(3);
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	/**
	 * Concurrent map because several workers write and read it at the same time; it keeps one body
	 * per key, the newest success, for as long as this client lives.
	 */
	private final Map<String, String> cache = new ConcurrentHashMap<String, String>();
	/**
	 * null means no extra header is sent.
	 */
	private String header;
	/**
	 * Milliseconds, applied separately to connecting and to reading, so 10 000 allows up to 10 s
	 * for each rather than for the whole request.
	 */
	private int timeout = 10 * 1000;

	/**
	 * A header line "Name: value" sent with every request.
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * GET with the parameters in the query string.
	 */
	public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		text(url, params.getParamString(), false, null, handler);
	}

	/**
	 * POST with the parameters form-encoded in the body.
	 */
	public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		text(url, params.getParamString(), true, null, handler);
	}

	/**
	 * GET whose last good answer is kept under cacheKey and given when a later request fails.
	 */
	public void getCached(Context context, String url, String params, String cacheKey,
			AsyncHttpResponseHandler handler) {
		text(url, params, false, cacheKey, handler);
	}

	/**
	 * Saves the answer to the handler's savePath/fileName, reporting progress as it goes.
	 */
	public void download(final String url, final FileHttpResponseHandler handler) {
		workers.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = open(url);
					// -1 when the server sends no length; see how Progress reports the total
					// below.
					long count = connection.getContentLength();
					File dir = new File(handler.savePath);
					dir.mkdirs();
					long start = System.currentTimeMillis();
					long current = 0;
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(new File(dir, handler.fileName));
					try {
						byte[] buffer = new byte[8192];
						int n;
						// stopped is checked before each read, so a stop takes effect within one 8
						// KB buffer of being set.
						while (!handler.stopped && (n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							current += n;
							// Whole seconds elapsed, at least 1 so the division never divides by
							// zero; e.g. 3 000 000 bytes after 1.5 s gives seconds = 1 and a speed
							// of 3 000 000 bytes a second.
							long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
							// With no length known, the total reported equals the bytes so far, so
							// current and count stay equal until the end.
							deliver(new Progress(handler, count < 0 ? current : count, current, current / seconds));
						}
					} finally {
						out.close();
						in.close();
					}
					// A stopped download leaves the loop just like a finished one; throwing here
					// turns it into onFailure instead of onSuccess.
					if (handler.stopped) {
						throw new IOException("download stopped: " + url);
					}
					deliver(new Done(handler, null));
				} catch (IOException e) {
					// Also catches HttpResponseException, which is an IOException, so a non-2xx
					// answer ends in a single Done carrying the error.
					deliver(new Done(handler, e));
				}
			}
		});
	}

	private void text(final String url, final String params, final boolean post, final String cacheKey,
			final AsyncHttpResponseHandler handler) {
		workers.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					HttpURLConnection connection = open(post || params.isEmpty() ? url : url + "?" + params);
					if (post) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = connection.getOutputStream();
						out.write(params.getBytes("UTF-8"));
						out.close();
					}
					body = read(connection);
					// Only a body read in full reaches the cache, so a failed request never
					// replaces a good entry.
					if (cacheKey != null) {
						cache.put(cacheKey, body);
					}
					deliver(new Answer(handler, body, null));
				} catch (IOException e) {
					String cached = cacheKey == null ? null : cache.get(cacheKey);
					// A cached body for the key is delivered as a success; with no key or nothing
					// cached the handler gets the error, and body is still null here because every
					// throwing step runs before body is set.
					deliver(cached != null ? new Answer(handler, cached, null) : new Answer(handler, body, e));
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		// Only the first colon splits, and a header whose colon is first or absent is skipped;
		// "X-Time: 10:30" sends name "X-Time" with value "10:30".
		int colon = header == null ? -1 : header.indexOf(':');
		if (colon > 0) {
			connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
		}
		int status = connection.getResponseCode();
		// Callers never receive a connection whose status is outside 200–299; a 404, for instance,
		// throws with the status code followed by the server's reason text.
		if (status < 200 || status > 299) {
			throw new HttpResponseException(status, status + " " + connection.getResponseMessage());
		}
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			// The whole body is decoded as UTF-8, whatever charset the server names.
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private void deliver(Runnable callback) {
		// Handler.post queues callbacks in order on the main looper, so a download's Progress
		// calls always run before its Done.
		mainThread.post(callback);
	}

	/**
	 * Main-thread callback for a text request: onSuccess when error is null, else onFailure with
	 * the body.
	 */
	private static class Answer implements Runnable {
		final AsyncHttpResponseHandler handler;
		final String body;
		final Throwable error;

		Answer(AsyncHttpResponseHandler handler, String body, Throwable error) {
			this.handler = handler;
			this.body = body;
			this.error = error;
		}

		@Override
		public void run() {
			if (error == null) {
				handler.onSuccess(body);
			} else {
				handler.onFailure(error, body);
			}
		}
	}

	private static class Progress implements Runnable {
		final FileHttpResponseHandler handler;
		final long count;
		final long current;
		final long speed;

		Progress(FileHttpResponseHandler handler, long count, long current, long speed) {
			this.handler = handler;
			this.count = count;
			this.current = current;
			this.speed = speed;
		}

		@Override
		public void run() {
			handler.onProgress(count, current, speed);
		}
	}

	private static class Done implements Runnable {
		final FileHttpResponseHandler handler;
		final Throwable error;

		Done(FileHttpResponseHandler handler, Throwable error) {
			this.handler = handler;
			this.error = error;
		}

		@Override
		public void run() {
			if (error == null) {
				handler.onSuccess(null);
			} else {
				handler.onFailure(error);
			}
		}
	}
}
