/*
 * Shares web pages, images and content items to Weibo through its SDK, and keeps the OAuth access
 * token in shared preferences. A webpage share builds text, image and webpage objects around the
 * app's default image. It sends at once when there is no image URL, or after WeiboImageTask loads
 * the image. sendMultiMessage then sends with auth info and any stored token, and
 * WeiboAuthCallback saves the token that authorization returns.
 */
package com.ta.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;
import com.ta.BaseApplication;
import com.selnedex.db.model.SoloContent;

public class WeiboShare {

	Context context;
	public WeiboShare(Context context){
		this.context=context;
		weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
	}
	public IWeiboShareAPI  weiboApi;
	
	/**
	 * Returns null only for a null context. Otherwise it builds a token from the stored values,
	 * with empty strings and an expiry of 0 when nothing was saved.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {            
        if (null == context) {                
        	return null; 
        }           
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref =  context.getSharedPreferences("com_weibo_sdk_android", 
        			Context.MODE_APPEND);  
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
	
	/**
	 * Writes the four token fields under the same keys that readAccessToken reads, and commit
	 * writes them synchronously; a null context or token is ignored.
	 */
	public static void saveAccessToken(Context context, Oauth2AccessToken token) {
        if (null == context || null == token) {    
        	return; 
        }           
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();    
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putLong("expires_in", token.getExpiresTime());
        editor.commit();
    }
	
	final void sendMultiMessage(ImageObject imageObject,TextObject textObject,WebpageObject mediaObject) {
		
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = mediaObject;
		weiboMessage.textObject=textObject;
		weiboMessage.imageObject = imageObject;

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.share-redirect.example/", 
		    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
		// The application context is used for storage, while the original context is kept for the
		// Activity cast below.
		Oauth2AccessToken accessToken = readAccessToken(context.getApplicationContext());
		String token = "";
		// readAccessToken returns null only for a null context, so without a saved login the token
		// is normally an empty string, not null.
		if (accessToken != null) {
		    token = accessToken.getToken();
		}
		
		// The context is cast to Activity here, so a WeiboShare built from a context that is not
		// an Activity throws ClassCastException when sending.
		weiboApi.sendRequest((Activity)context, request, authInfo, token, new WeiboAuthCallback(this));
	}
	
	private void shareWebpage(String webpageUrl,String title,String desc,String imgUrl){
		
		// The app's default image serves as the webpage thumbnail and as the shared image, or as
		// the fallback while loading one.
		Bitmap bitmap =BitmapFactory.decodeResource(context.getResources(), ((BaseApplication)context.getApplicationContext()).getDefaultImageRes());
		
		ImageObject imageObject=new ImageObject();
		TextObject textObject=new TextObject();
		WebpageObject mediaObject = new WebpageObject();
		// The share text is the title and the description separated by two spaces, followed by a
		// trailing space.
		textObject.text=title+"  "+desc+" ";
		mediaObject.actionUrl = webpageUrl;
		mediaObject.description = desc;
		mediaObject.title = "";
		
		mediaObject.defaultText="一日一品";
		mediaObject.setThumbImage(bitmap);
		// A fresh GUID gives each webpage object its own identify value.
		mediaObject.identify = Utility.generateGUID();
		// without an image url the default image is shared, otherwise it is loaded first
		if(EmptyUtil.isEmpty(imgUrl)){
			imageObject.setImageObject(bitmap);
			sendMultiMessage(imageObject, textObject, mediaObject);
		}else{
			new WeiboImageTask(this, imgUrl, imageObject, bitmap, textObject, mediaObject).execute();
		}
	}
	
	public void shareImage(Bitmap bitmap){
		
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject  imageObject =new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboApi.sendRequest((Activity) context, request);
        // The bitmap is recycled once sendRequest returns, so callers must not use it afterwards.
        bitmap.recycle();
	}

	
	
	public void shareContent(SoloContent sc,String imgPath){
		if(sc!=null){
			// Content shares pass an empty page URL; a null content item shares nothing.
			shareWebpage("", sc.getTitle(), sc.getDesc(), imgPath);
		}
	}
	
	
	/**
	 * Public entry point for webpage shares, passing the arguments unchanged to shareWebpage.
	 */
	public void share(String webpageUrl,String title,String desc,String imgUrl){
		shareWebpage(  webpageUrl,  title,  desc,  imgUrl);
	}

}
