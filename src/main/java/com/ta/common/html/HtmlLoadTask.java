/*
 * Loads a web page into a WebViewCustom in the background and caches its HTML and images on disk
 * under a folder for that URL. loadPage either parses the cached HTML or fetches the page, then
 * collects image addresses and hands them to downloadImages. Results reach the UI as progress
 * messages that handleProgress reads by code: "0" carries the page HTML, "1" one finished image,
 * and "2" asks for every local image to be shown. The state field is doubled by loadPage after
 * downloading and by WebViewCallback when the page has loaded, and "2" acts only once both have
 * happened.
 */
package com.ta.common.html;

import android.content.Context;
import android.os.AsyncTask;

import com.ta.common.EmptyUtil;
import com.ta.common.LogUtil;
import com.ta.common.UrlUtil;
import com.ta.util.cache.CacheUtils;
import com.ta.util.customview.WebViewCustom;
import com.ta.util.image.loader.ImageCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlLoadTask extends AsyncTask {

	/**
	 * Root of the cache subfolders; each page gets BASE_DIR plus its URL key.
	 */
	public final static String BASE_DIR = "solo" + File.separator;
    private Context context;
	private WebViewCustom webView;
	private final String url;
	/**
	 * Key made by UrlUtil.toKey; it names the page's cache folder and is passed as the folder to
	 * ImageCache.
	 */
	private final String urlHash;
	/**
	 * Image addresses gathered while preparing the document and later fed to downloadImages; an
	 * image used twice on a page is listed twice.
	 */
	private final List<String> imageUrls;
	private final File cacheDir;
	/**
	 * The image reported with index "0", kept so the page-loaded callback can replay it once the
	 * page is in the web view.
	 */
	String currentUrl;
	/**
	 * Starts at 1 and is shifted left once after downloads and once on page load, so 1 -> 2 -> 4
	 * in either order; only 4 lets a "2" message rewrite all images.
	 */
	int state;

	public HtmlLoadTask(WebViewCustom webView, String url,Context context) {
		this.webView = webView;
		this.context = context;
		state = 1;
		this.url = url;
		imageUrls = new ArrayList<String>();
		this.urlHash = UrlUtil.toKey(url, "");
		this.cacheDir = CacheUtils.getCacheDirectory(context, BASE_DIR + urlHash);
		// The callback holds this task, so page-loaded events can advance state and post progress.
		this.webView.setCallback(new WebViewCallback(this));
	}

	private void useLocalImages(Document doc) {
		Elements imgs = doc.select("img");
		if (imgs != null) {
			for (Element img : imgs) {
				String realSrc = img.attr("src_link");
				File localImg = new File(realSrc.replaceFirst("file://", ""));
				if (!localImg.exists()) {
					imageUrls.add(img.attr("ori_link"));
				} else {
					img.attr("src", realSrc);
				}
			}
		}
	}

	private void prepareImages(Document doc) {
		Elements imgs = doc.select("img");

		if (imgs != null) {
			for (Element img : imgs) {
				String src = img.attr("src");
				imageUrls.add(src);
				String fileName = UrlUtil.getFileName(src);
				String base64Str = "file://" + cacheDir.getAbsolutePath() + File.separator + fileName;
				img.attr("src", "file:///android_asset/ico_empty_content.png");
				img.attr("src_link", base64Str);
				img.attr("ori_link", src);
			}
		}

	}

	/**
	 * Appends input to the end of output in 8 KB chunks and returns the bytes copied, or -1 if
	 * either is null. Both streams are closed afterwards, so the RandomAccessFile can't be reused.
	 */
	public int copyStream(InputStream input, RandomAccessFile output) throws IOException {
		if (input == null || output == null) {
			return -1;
		}
		int size = 0;
		byte[] buffer = new byte[8192];
		BufferedInputStream in = new BufferedInputStream(input, 8192);
		try {
			// Seeking to the end makes this an append; downloadImages empties the file first, so
			// copying starts at 0.
			output.seek(output.length());
			int n;
			while ((n = in.read(buffer, 0, 8192)) != -1) {
				output.write(buffer, 0, n);
				size += n;
			}
		} finally {
			try {
				output.close();
				in.close();
			} catch (IOException ignored) {
			}
		}
		return size;
	}

	@SuppressWarnings("ConstantConditions")
    protected String loadPage(Boolean... bs) {
		String result = null;
		LogUtil.log("url_web_htmlparser", url + "");
		if (url == null || isCancelled()) {
			return result;
		}

		boolean readCacheFile = true;
		if (bs != null && bs.length > 0) {
			readCacheFile = bs[0];
		}

		File htmlFile = ImageCache.getCacheFileWithSuffix(url, BASE_DIR + urlHash, context, ".html");
		LogUtil.log("url_htmlFile", htmlFile.getAbsolutePath());
		if (readCacheFile && htmlFile.exists()) {
			try {
				Document doc = Jsoup.parse(htmlFile, "UTF-8", url);

				if (isCancelled()) {
					return result;
				}
				useLocalImages(doc);
				// The HTML goes out as progress so the web view shows text before the images
				// arrive.
				publishProgress(new String[]{"0", doc.outerHtml()});
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}
		} else {
			Document doc=null;
			try {
				// Any failure leaves doc null, which ends the load with a null result.
				doc = Jsoup.connect(url).timeout(1000 * 10).get();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			if (isCancelled() || doc == null) {
				return result;
			}
			prepareImages(doc);
			String article = doc.outerHtml();
			try {

				// The saved HTML already has placeholders and link attributes, so the next cached
				// read goes through useLocalImages.
				BufferedOutputStream htmlOut = new BufferedOutputStream(new FileOutputStream(htmlFile));
				htmlOut.write(article.getBytes());
				htmlOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			publishProgress(new String[]{"0", doc.outerHtml()});
		}

		// If nothing is queued, for example because every image is already cached, there is no
		// download and this method sends no "2" message.
		if (EmptyUtil.isEmpty(imageUrls) || isCancelled()) {
			return result;
		}
		downloadImages(imageUrls);
		state <<= 1;
		publishProgress(new String[]{"2", ""});
		result = "success";
		return result;
	}

	/**
	 * Runs on the UI thread after loadPage and reports full progress whatever the result, unless
	 * the task was cancelled.
	 */
	protected void onLoaded(String result) {
		if (isCancelled() || webView == null) {
			return;
		}if("success".equals(result)){

		}
		webView.getClent().onProgressChanged(webView, 100);
	}

	/**
	 * Downloads the URLs in order and stops early on cancellation. Each image is written to a
	 * ".download" file and renamed to the cache name only when its length checks out, so a partial
	 * file never takes that name. It posts "1" with the URL and its position for each image
	 * already cached or completed; failed images are skipped with only a stack trace.
	 */
	public void downloadImages(List<String> imageUrls) {
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		HttpClient httpClient = new DefaultHttpClient();
		{
			HttpParams params = httpClient.getParams();
			ConnManagerParams.setTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 10000);
			HttpConnectionParams.setConnectionTimeout(params, 10000);
		}

		String imgUrl = null;
		// Counts every URL visited, including skipped ones, so the index equals the URL's position
		// in the list.
		int index = -1;
		for (Iterator<String> j = imageUrls.iterator(); !isCancelled() && j.hasNext(); ) {
			imgUrl = j.next();
			index++;
			try {
				File imgFile = ImageCache.getCacheFile(imgUrl, BASE_DIR + urlHash, webView.getContext());
				File localFile = new File(cacheDir, imgFile.getName() + ".download");
				if (imgFile.exists()) {
					publishProgress(new String[]{"1", imgUrl, ""+index});
					continue;
				}
				HttpGet get = new HttpGet(imgUrl);
				get.addHeader("User-Agent",
						"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.90 Safari/537.36");
				HttpResponse response = httpClient.execute(get);
				// An error page is not the image; it is dropped and the next image is tried.
				if (response.getStatusLine().getStatusCode() != 200) {
					response.getEntity().consumeContent();
					continue;
				}
				long downloadedSize = 0;
				// A leftover partial file is emptied so the copy starts from nothing.
				if (localFile.exists()) {
					localFile.delete();
					localFile.createNewFile();
				}
				long fileLength = response.getEntity().getContentLength();
				// -1 means the server gave no length; the copy is then taken as whole.
				RandomAccessFile raf = new RandomAccessFile(localFile, "rw");
				int reportSize = copyStream(response.getEntity().getContent(), raf);
				downloadedSize += reportSize;

				// For example, with a Content-Length of 5000 and 4096 bytes copied, the mismatch
				// is logged, the image is skipped and the temp file stays.
				if (downloadedSize != fileLength && fileLength != -1) {
					LogUtil.log("Download incomplete", "Download incomplete: " + downloadedSize + " != " + fileLength);
					continue;
				}
				localFile.renameTo(imgFile);
				publishProgress(new String[]{"1", imgUrl, ""+index});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The client is created anew on each call, so its connections are released here.
		httpClient.getConnectionManager().shutdown();
	}

	// Lets the page-load callback post progress, since publishProgress is protected.
	void publishProgressFromCallback(String[] values) {
		publishProgress(values);
	}

	/**
	 * Runs on the UI thread, and arrays with fewer than two elements are ignored. "0" loads the
	 * HTML with the page URL as base so relative links resolve; empty HTML just completes the
	 * progress bar.
	 */
	protected void handleProgress(String... values) {
		super.onProgressUpdate(values);
		if (isCancelled() || webView == null || values == null || values.length <= 1) {
			return;
		}
		if ("0".equals(values[0])) {

			if (EmptyUtil.isEmpty(values[1])) {
				webView.getClent().onProgressChanged(webView, 100);
			} else {
				webView.loadDataWithBaseURL(url, values[1], "text/html", "utf-8", url);
			}

		} else if ("1".equals(values[0])) {
		
			// Only the first image is remembered. A "1" message must carry three elements.
			if("0".equals(values[2])){
				currentUrl = values[1];
			}
			
			// Escape the URL so it stays inside the JavaScript string literal
			String oriLink = values[1] == null ? null : values[1].replace("\\", "\\\\").replace("\"", "\\\"");

			// The injected script sets src to src_link on every img whose ori_link equals this
			// URL.
			webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++) " + "{" + "      var imgSrc = objs[i].getAttribute(\"src_link\");"
					+ "     var imgOriSrc = objs[i].getAttribute(\"ori_link\");" + "     if(imgOriSrc == \"" + oriLink + "\")" + "{"
					+ "         objs[i].setAttribute(\"src\",imgSrc);" + "    }" + "}})()");

		} else if ("2".equals(values[0]) && state == 4) {
			// Once state is 4, every img with a src_link gets it as src. This also shows images
			// whose "1" message arrived before the page existed in the web view.
			webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++) " + " {" + "    var imgSrc = objs[i].getAttribute(\"src_link\");"
					+ "     if(null != imgSrc){" + "         objs[i].setAttribute(\"src\",imgSrc);" + "    }" + "}})()");
		}

	}
	private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();
	/**
	 * Three threads and a three-slot queue. With all threads busy and the queue full, a new task
	 * pushes out the oldest waiting one; for example, a seventh task dropping the first queued
	 * one.
	 */
	public static final Executor EXECUTOR = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
			new ArrayBlockingQueue<Runnable>(3), THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
	@Override
	protected Object doInBackground(Object[] params) {
		// execute(isFirst) hands over an Object[], which can't be cast to Boolean[].
		return loadPage(Arrays.copyOf(params, params.length, Boolean[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoaded((String)result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// Every publishProgress call in this class passes a String[] directly as the varargs
		// array, so the runtime type makes this cast hold.
		handleProgress((String[])values);
	}
}
