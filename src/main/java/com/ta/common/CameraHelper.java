/*
 * Lets a screen pick a gallery image and show it as a thumbnail. pickImage starts a chooser with
 * request code 9, from the fragment if there is one, else from the activity. The caller forwards
 * its result to onActivityResult, which resolves the file path, writes a square thumbnail into a
 * cache folder and posts it to ImageResultHandler. That handler calls showImage, which sets the
 * ImageView and its tag and then calls the onImageSet hook for subclasses. A failed pick shows a
 * toast instead.
 */
package com.ta.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.app.R;
import com.ta.util.cache.CacheConfig;
import com.ta.util.image.BitmapSampler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
		// Thumbnails are squares of this pixel size, read from the icon_height dimension.
		this.thumbSize = res
				.getDimensionPixelOffset(R.dimen.icon_height);
		this.activity = activity;
		this.fragment = fragment;
		this.imageView = imageView;

		// thumbDir ends with a separator so a file name can be appended directly.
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
        // Request code 9 must match the check in onActivityResult. Launching from the fragment
        // sends the result to the fragment's onActivityResult rather than the activity's.
        if(fragment==null){
        	activity.startActivityForResult(
					Intent.createChooser(intent, title),9);
        }else{
        	fragment.startActivityForResult(
    				Intent.createChooser(intent, title),9);
        }
		
		
	}

	/**
	 * Takes the caller's activity result. A picture picked through pickImage is made a thumbnail
	 * of thumbSize in thumbDir and sent to resultHandler; no picture sends -1.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 9) {
			return;
		}
		Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
		String original = uri == null ? null : uri.getPath();
		// A content URI is resolved to a file path through the media DATA column; a null or empty
		// cursor makes original null, and the pick counts as failed.
		if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = activity.getContentResolver().query(uri,
					new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			original = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
			if (cursor != null) {
				cursor.close();
			}
		}
		// The file is decoded with thumbSize bounds, then center-cropped to an exact square; for
		// example, thumbSize 96 gives a 96x96 bitmap. A null from either step sends -1.
		Bitmap thumb = original == null ? null : ThumbnailUtils.extractThumbnail(
				BitmapSampler.decodeFile(original, thumbSize, thumbSize), thumbSize, thumbSize);
		if (thumb == null) {
			resultHandler.sendEmptyMessage(-1);
			return;
		}
		// The name comes from the source file name plus ".jpg", so the same source name always
		// maps to the same thumbnail path.
		String path = thumbDir + UrlUtil.getFileName(original) + ".jpg";
		try {
			FileOutputStream out = new FileOutputStream(path);
			thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			// A write failure is only logged; the bitmap and path are still sent below.
			LogUtil.logError("CameraHelper", path, e);
		}
		// Code 1, with the bitmap as obj and both paths in the data bundle, is the exact form
		// ImageResultHandler reads.
		Message message = resultHandler.obtainMessage(1, thumb);
		message.getData().putString("path", path);
		message.getData().putString("orig", original);
		resultHandler.sendMessage(message);
	}

	/**
	 * The path becomes the view's tag, so later code can read the saved thumbnail path from the
	 * view; without an imageView nothing happens.
	 */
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
