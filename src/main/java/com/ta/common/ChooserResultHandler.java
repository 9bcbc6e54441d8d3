/*
 * Turns an image picked through CameraHelper into a file Uri and hands it to the owning
 * FileChooser's callback.
 */
package com.ta.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;

class ChooserResultHandler extends CameraHelper{
    final FileChooser owner;
    ChooserResultHandler(FileChooser owner, Fragment fragment, Activity activity, ImageView imageView){
        super(fragment,activity,imageView);
        this.owner=owner;
    }

    @Override
    public void showImage(Bitmap image, String uri, boolean isFromCamera,String orginalUri) {
        
        // Only the path is passed on, so the decoded bitmap is released at once.
        image.recycle();
        File photoFile = new File(uri);
        // When no file exists at uri, the path in orginalUri is used instead.
        if (!photoFile.exists()) {
            photoFile = new File(orginalUri);
        }
        Uri path=Uri.fromFile(photoFile);
        // No callback is stored until chooseFile runs, so a pick made before then is dropped.
        if(owner.filePathCallback!=null){
            owner.filePathCallback.onReceiveValue(path);
        }
    }
}
