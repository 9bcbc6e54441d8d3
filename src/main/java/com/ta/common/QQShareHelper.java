/*
 * Wraps one process-wide Tencent instance for QQ login, session storage, user-info lookup and
 * sharing. After login, saveLoginInfo stores and applies the token, expiry and openid,
 * restoreSession reapplies them, and fetchUserInfo later reports through the overridable
 * onUserInfo. shareWebPage chooses an image parameter from the form of the path, and shareImage
 * shares a local picture; both need the context to be an Activity.
 */
package com.ta.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.ta.util.cache.CacheUtils;
import com.selnedex.db.model.SoloContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class QQShareHelper {

	IUiListener loginListener = new QQLoginListener(this);

	Context context;
	/**
	 * Static and created only by the first constructor call, so later helpers reuse it whatever
	 * context they pass.
	 */
	public static Tencent tencent;

	public QQShareHelper(Context context) {
		this.context = context;
		if (tencent == null) {
			tencent = Tencent.createInstance(
					"YOUR_QQ_APP_ID", context);
		}
	}

	/**
	 * 获取封面图片路径引用
	 * 
	 * @param b 图片
	 * @param fileName 文件名
	 * @param overwrite 已存在时是否覆盖
	 * @return 图片路径
	 */
	private String saveBitmapToCache(Bitmap b, String fileName, boolean overwrite) {
		String dir = CacheUtils.getCacheDirectory(context, "png")
				.getAbsolutePath();
		String path = dir + "/" + fileName;
		LogUtil.print("path", path);
		File folder = new File(dir);
		File file = new File(path);
		// A newly created folder cannot already hold the file, so the file is written at once.
		// Otherwise an existing file is kept unless overwrite is set.
		if (!folder.exists()) {
			folder.mkdirs();
			writeBitmap(b, dir, fileName);
		} else {
			if (!file.exists() || overwrite) {
				writeBitmap(b, dir, fileName);
			}
		}
		return path;
	}

	/**
	 * 处理json结果
	 * 
	 * @param json json对象
	 * @param key 键
	 * @return 对应的值，出错时为空字符串
	 */
	String getJsonString(JSONObject json, String key) {
		String value;
		try {
			value = json.getString(key);
		} catch (JSONException e) {
			value = "";
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 把截图缓冲到sdcard
	 * 
	 * @param bitmap 图片
	 * @param path 目录
	 * @param file 文件名
	 */
	private void writeBitmap(Bitmap bitmap, String path, String file) {
		try {
			FileOutputStream out = new FileOutputStream(path + "/" + file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private UserInfo userInfo;

	/**
	 * 获取用户信息
	 */
	final void fetchUserInfo() {
		// Without a valid session the hook still runs, with every argument null, so onUserInfo
		// overrides must accept nulls.
		if (tencent != null && tencent.isSessionValid()) {
			userInfo = new UserInfo(context, tencent.getQQToken());
			userInfo.getUserInfo(new UserInfoListener(this, context,
					"get_user_info"));
		} else {
			onUserInfo(null, null, null, null, null, null);
		}
	}

	protected void onUserInfo(String nickname, String figureurl, String sex,
			String city, String province, String openId) {

	}

	/**
	 * 还原QQ签名信息
	 */
	public void restoreSession() {
		String accessToken = PrefsUtil
				.getString(context, "access_token", "");
		String expiresIn = PrefsUtil.getString(context, "expires_in", "");
		String openId = PrefsUtil.getString(context, "openid", "");
		// All three saved values must be non-empty; otherwise the Tencent session is left as it
		// was.
		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
				&& !TextUtils.isEmpty(openId)) {
			tencent.setAccessToken(accessToken, expiresIn);
			tencent.setOpenId(openId);
		}
	}

	String openId;

	/**
	 * 保存QQ签名信息
	 * 
	 * @param json 登录返回结果
	 */
	public void saveLoginInfo(JSONObject json) {
		// Any missing key or other exception ends the method silently and leaves preferences
		// untouched. If openid itself is missing, the field keeps its previous value.
		try {
			String accessToken = json.getString("access_token");
			String expiresIn = json.getString("expires_in");
			openId = json.getString("openid");
			// Only a complete set of values is stored and applied, but the openId field is
			// prefixed either way.
			if (!TextUtils.isEmpty(accessToken)
					&& !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				PrefsUtil.putString(context, "access_token", accessToken);
				PrefsUtil.putString(context, "expires_in", expiresIn);
				PrefsUtil.putString(context, "openid", openId);
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
			// For example, "ab-cd" becomes "Q_ab_cd"; this form is what UserInfoListener passes to
			// onUserInfo.
			openId = "Q_" + openId;
			openId = openId.replaceAll("-", "_");
		} catch (Exception ee) {
		}
	}

	/**
	 * 分享内容
	 * 
	 * @param content 内容
	 * @param imgPath 图片路径
	 */
	public void shareContent(SoloContent content, String imgPath) {

		if (content != null) {
			// The target URL is always empty here, so only the title, the description and the
			// image reach the share.
			String targetUrl = "";
			String title = content.getTitle();
			String summary = content.getDesc();
			this.shareWebPage(targetUrl, title, summary, imgPath);
		}
	}

	/**
	 * 分享图片到QQ
	 * 
	 * @param picFullPath 图片完整路径
	 */
	public void shareImage(String picFullPath) {
		Bundle param = new Bundle();
		param.putInt("req_type", 5);
		param.putString("appName", "一日一品"); // 应用名称
		param.putString("imageLocalUrl", picFullPath); // 图片的路径
		tencent.shareToQQ((Activity) context, param, new QQShareCallback(this));
	}

	/**
	 * 分享文章到QQ
	 * 
	 * @param targetUrl 内容地址
	 * @param title 标题
	 * @param content 摘要
	 * @param imgPath 图片路径
	 */
	public void shareWebPage(String targetUrl, String title, String content,
			String imgPath) {
		Bundle param = new Bundle();
		param.putInt("req_type", 1);
		param.putString("title", title); // 标题
		param.putString("summary", content); // 摘要
		param.putString("targetUrl", targetUrl); // 内容地址
		param.putString("appName", "一日一品");
		if (EmptyUtil
				.isEmpty(imgPath)) {
			try {
				InputStream icon = context.getAssets().open("icon.png");
				Bitmap bmp = BitmapFactory.decodeStream(icon);
				icon.close();
				String fileName = "icon.png";
				// overwrite is false, so the icon is written once and then reused from the cache.
				imgPath = saveBitmapToCache(bmp, fileName, false);
				LogUtil.print("qq", imgPath);
				param.putString("imageLocalUrl", imgPath);
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (imgPath.startsWith("http")) {
			param.putString("imageUrl", imgPath);
		} else if (imgPath.startsWith("file")) {
			imgPath = imgPath.replace("file://", "");
			LogUtil.print("qq", imgPath);
			param.putString("imageLocalUrl", imgPath);

		}

		tencent.shareToQQ((Activity) context, param, new QQShareListener(this));
	}

}
