/*
 * Turns CameraHelper's messages into UI on the looper of the thread that built it. Code 1 with a
 * bitmap shows the image as a pick and passes the saved and source paths from the data bundle.
 * Code -1 toasts the choose-image text, and other messages are ignored.
 */
package com.ta.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.R;

class ImageResultHandler extends Handler {

    final CameraHelper cameraHelper;

    ImageResultHandler(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj != null) {
            Bundle data = msg.getData();
            String path = data.getString("path");
            String orig = data.getString("orig");
            cameraHelper.showImage((Bitmap) msg.obj, path, true, orig);
        } else if (msg.what == -1) {
            Toast.makeText(cameraHelper.activity,
                    R.string.camera_photo_choose_image, Toast.LENGTH_SHORT).show();
        }
    }

}
