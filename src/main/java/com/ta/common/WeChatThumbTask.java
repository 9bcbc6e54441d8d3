/*
 * Loads a share thumbnail into the pending WeChat message off the UI thread, then sends the
 * message from onPostExecute on the UI thread. http URLs are streamed and scaled, and file URLs
 * are sampled from disk. Failures fall back to the application's default image.
 */
package com.ta.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ta.util.image.BitmapSampler;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.InputStream;
import java.net.URL;

class WeChatThumbTask extends android.os.AsyncTask<Void, Void, Bitmap>{
	
	final WeChatShare owner;
	final String url;
	final WXMediaMessage thumbMessage;
	final int scene;
	
	WeChatThumbTask(WeChatShare owner,String url,WXMediaMessage msg,int scene){
		this.owner=owner;
		this.url=url;
		this.thumbMessage=msg;
		this.scene=scene;
	}

	protected Bitmap loadThumb(Void... params) {
		// A URL with neither prefix leaves the thumbnail unset, and the message is still sent
		// afterwards.
		if (url.startsWith("http")) {
			try {

				InputStream in = new URL(url).openStream();
				Bitmap bitmap = ImageUtils.scaleBitmapToSize(BitmapFactory.decodeStream(in), 0.95f, 250);
				in.close();
				thumbMessage.setThumbImage(bitmap);

			} catch (Exception e) {
				// Any exception while fetching, decoding or scaling lands here, and the default
				// image is used instead.
				Bitmap bitmap = BitmapFactory.decodeResource(owner.app.getResources(), owner.app.getDefaultImageRes());
				thumbMessage.setThumbImage(bitmap);
			}
		} else if (url.startsWith("file")) {
			Bitmap bitmap =BitmapSampler.decodeFile(url.replace("file://", ""), 200,200);
			bitmap= ImageUtils.scaleBitmapToSize(bitmap, 0.95f, 250);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(owner.app.getResources(), owner.app.getDefaultImageRes());
			}
			thumbMessage.setThumbImage(bitmap);
		}
		// The result is always null; the thumbnail travels in thumbMessage, which onThumbLoaded
		// sends as it stands.
		return null;
	}

	protected void onThumbLoaded(Bitmap thumb) {
		owner.sendToWeChat(scene, thumbMessage);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadThumb(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		onThumbLoaded(result);
	}

	
}
