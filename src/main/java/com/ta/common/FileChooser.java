/*
 * Links a web file-chooser request to an image picker: chooseFile stores the Uri callback, and
 * openChooser starts the pick. Activity results must then be forwarded through onActivityResult so
 * that ChooserResultHandler can pass the chosen file to that callback.
 */
package com.ta.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;

public class FileChooser {
    private CameraHelper picker;
    private Context context;
    ValueCallback<Uri> filePathCallback;
    public FileChooser(Context context, Fragment fragment){
        this.context=context;
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        picker = new ChooserResultHandler(this, fragment, (Activity) context, null);
    }
    
    
    public void openChooser(){
        picker.pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }
    
    public void chooseFile(ValueCallback<Uri> filePathCallback) {
        this.filePathCallback=filePathCallback;
        LogUtil.debug("openFileChooser", "openFileChooser");
    }
}
