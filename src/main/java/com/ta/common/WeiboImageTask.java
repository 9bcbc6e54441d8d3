/*
 * Loads the image for a Weibo webpage share into the shared ImageObject off the UI thread, then
 * sends the text, image and webpage together from onPostExecute on the UI thread. http URLs are
 * downloaded and scaled to 200 by 200, and file URLs are sampled from disk at about 200 by 200.
 * Failures use the fallback bitmap.
 */
package com.ta.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.ta.util.image.BitmapSampler;

import java.io.InputStream;
import java.net.URL;

class WeiboImageTask extends android.os.AsyncTask<Void, Void, Bitmap>{
	
	final WeiboShare owner;
	final String url;
	final ImageObject imageObject;
	final Bitmap fallbackBitmap;
	final TextObject textObject;
	final WebpageObject webpageObject;
	
	
	WeiboImageTask(WeiboShare owner,String url,ImageObject imageObject,Bitmap fallbackBitmap,TextObject textObject,WebpageObject webpageObject){
		this.owner=owner;
		this.url=url;
		this.imageObject=imageObject;
		this.fallbackBitmap=fallbackBitmap;
		this.textObject=textObject;
		this.webpageObject=webpageObject;
	}
	
	protected Bitmap loadImage(Void... params){
		if (url.startsWith("http")) {
			try {
				
				InputStream in = new URL(url).openStream();
				Bitmap bitmap =BitmapFactory.decodeStream(in);
				in.close();
				bitmap=Bitmap.createScaledBitmap(bitmap, 200,200, true);
				imageObject.setImageObject(bitmap);
				// Recycling right after setImageObject relies on the ImageObject having already
				// taken what it needs from the bitmap.
				bitmap.recycle();
			} catch (Exception e) {
				imageObject.setImageObject(fallbackBitmap);
			}

		} else if (url.startsWith("file")) {
			Bitmap bitmap = BitmapSampler.decodeFile(url.replace("file://", ""), 200, 200);
			if (bitmap == null) {
				bitmap = fallbackBitmap;
			}
			imageObject.setImageObject(bitmap);
			bitmap.recycle();
		}
		// Returns null; the loaded image travels in imageObject, not in the task result.
		return null;
	}

	protected void onImageLoaded(Bitmap bitmap){
		owner.sendMultiMessage(imageObject, textObject, webpageObject);
	}
	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		onImageLoaded(result);
	}

}
