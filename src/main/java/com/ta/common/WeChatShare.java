/*
 * Shares web pages and bitmaps to WeChat through its SDK, registering the app and checking whether
 * WeChat is installed once, at construction. A webpage share with no image URL sends at once,
 * using the app's default image as thumbnail. Otherwise WeChatThumbTask loads the thumbnail in the
 * background and then calls sendToWeChat. In sendToWeChat, scene 0 targets a chat session and any
 * other value targets the timeline.
 */
package com.ta.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ta.BaseApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare{
	private boolean installed=false;
	public WeChatShare(Context context){
		api=WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		app=(BaseApplication)context.getApplicationContext();
		// The install check is cached here, so this instance does not notice if WeChat is
		// installed later.
		installed=api.isWXAppInstalled();
	}
	BaseApplication app;
	private IWXAPI api;
	
	private String buildTransaction(final String type) {
		// A null type gives just the current milliseconds; a type of "img" gives "img" followed by
		// the milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	void sendToWeChat(int weixinInto,WXMediaMessage theMsg){
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message =  theMsg;
		req.scene = weixinInto==0 ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
	
	private void checkInstalled(boolean installed){
		// This only shows a toast; the callers go on to build and send the request either way.
		if(!installed){
			ToastUtils.showToast(app, "您没有安装微信");
		}
	}
	
	public void shareWebpage(int weixinInto,String webpageUrl,String title,String desc,String imgUrl){
		checkInstalled(installed);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage theMsg = new WXMediaMessage(webpage);
		theMsg.title=title;
		theMsg.description=desc;
		
		// without an image url the default image is the thumb, otherwise it is loaded first
		if(EmptyUtil.isEmpty(imgUrl)){
			Bitmap bitmap=BitmapFactory.decodeResource(app.getResources(), app.getDefaultImageRes());
			theMsg.setThumbImage(bitmap);
			sendToWeChat(weixinInto, theMsg);
		}else{
			new WeChatThumbTask(this, imgUrl, theMsg, weixinInto).execute();
		}
	}
	
	public void shareBitmap(Bitmap bitmap,boolean toTimeline){
		checkInstalled(installed);
		WXImageObject imgObj = new WXImageObject(bitmap);
		final int TARGET_WIDTH = 250;    
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
        	LogUtil.debug("1111", bitmap.getWidth()+"--"+bitmap.getHeight());
	        // The thumbnail is scaled with scaleBitmapToSize toward a target of 250 and then
	        // encoded to PNG bytes.
	        msg.thumbData=ImageUtils.toPngBytes(ImageUtils.scaleBitmapToSize(bitmap, 0.95f, TARGET_WIDTH), true);
        
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// Here the boolean chooses the scene: true targets the timeline, false a chat session.
		req.scene =toTimeline ? SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
