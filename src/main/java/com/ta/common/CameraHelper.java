package com.ta.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.app.R;
import com.ta.util.cache.CacheConfig;

import java.io.File;

public class CameraHelper {

	public final static String photoDirectory = Environment
			.getExternalStorageDirectory().getPath() + "/DCIM/solo";
	private Fragment fragment;
	Activity activity;
	private ImageView imageView;
	private Application application;
	private String thumbDir;
	private int thumbSize;

	@SuppressLint("HandlerLeak")
	final Handler resultHandler = new ImageResultHandler(this);

	public CameraHelper(Fragment fragment, Activity activity, ImageView imageView) {
		this.application = activity.getApplication();
		Resources res = application.getResources();
		this.thumbSize = res
				.getDimensionPixelOffset(R.dimen.icon_height);
		this.activity = activity;
		this.fragment = fragment;
		this.imageView = imageView;

		CacheConfig cacheConfig = new CacheConfig(activity, "camera/thumb");
		File dir = cacheConfig.directory;
		if (!dir.exists()) {
			dir.mkdirs();
		}
		thumbDir = dir + File.separator;
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		String title = activity.getString(R.string.camera_pick_photo);
        if(fragment==null){
        	activity.startActivityForResult(
					Intent.createChooser(intent, title),9);
        }else{
        	fragment.startActivityForResult(
    				Intent.createChooser(intent, title),9);
        }
		
		
	}

	public void showImage(Bitmap bitmap, String path, boolean isPick, String original) {
		if (imageView != null) {
			imageView.setTag(path);
			imageView.setImageBitmap(bitmap);
			if( isPick) {
				onImageSet(imageView, path, original);
			}
		}
	}

	protected void onImageSet(ImageView image, String path, String original) {

	}

}
