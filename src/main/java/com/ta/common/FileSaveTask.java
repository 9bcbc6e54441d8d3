/*
 * Copies a local image, off the UI thread, into the photo directory under the dialog's file name,
 * and shows a toast on success.
 */
package com.ta.common;

import java.io.File;

class FileSaveTask extends android.os.AsyncTask<Void, Void, Void>{

    final ImageSaveDialog dialog;
    
    FileSaveTask(ImageSaveDialog dialog){
        this.dialog=dialog;
    }

    protected Void saveInBackground(Void... params) {
        // Creates the directory first so that the copy has a destination.
        new File(CameraHelper.photoDirectory).mkdirs();
        boolean success = FileUtils.copyFile(dialog.context, dialog.url.replace("file://", ""), CameraHelper.photoDirectory + File.separator + dialog.fileName);
        if (success) {
            ToastUtils.showToast(dialog.getContext(), "保存成功");
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
    	return saveInBackground(params);
    }

}
