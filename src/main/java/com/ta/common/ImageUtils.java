/*
 * Static bitmap helpers: repeated scaling until an estimated size fits, file decoding through
 * BitmapFactory, a media-scanner broadcast for one file, and PNG encoding to bytes.
 */
package com.ta.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图像编辑处理
 *
 */
public class ImageUtils {

    public final static String storageRoot = Environment
            .getExternalStorageDirectory().getPath();

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param ratio  比例
     * @param size   目标大小(KB)
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmapToSize(Bitmap origin, float ratio, int size) {
        if (origin != null) {
            Matrix matrix = new Matrix();
            // The size is estimated as row bytes times height, in KB: the memory the pixels
            // occupy, not a compressed file size.
            int kb = origin.getRowBytes() * origin.getHeight() / 1024 ;
            Bitmap newBM = origin;

            // Each pass scales the previous result again, and the size only drops when ratio is
            // below 1. For example, ratio 0.5 quarters the KB, so a 4000 KB bitmap becomes 1000
            // then 250 and stops for size 300.
            while (kb > size) {
                matrix.setScale(ratio, ratio);
                newBM = Bitmap.createBitmap(newBM, 0, 0, newBM.getWidth(),
                        newBM.getHeight(), matrix, true);
                kb = newBM.getRowBytes() * newBM.getHeight() / 1024 ;
                LogUtil.log("1111",""+kb);

            }

            return newBM;
        }
        return null;
    }

    /**
     * Decode file.
     *
     * @param fileName A absolute path of the file to be opened
     */
    public static Bitmap decodeFile(String fileName) {
        // Null options decode the whole image at full size with default settings.
        return decodeFileWithOptions(fileName, null);
    }

    /**
     * Decode file with options.
     *
     * @param fileName A absolute path of the file to be opened
     */
    public static Bitmap decodeFileWithOptions(String fileName,
                                               BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(fileName, opts);
    }

    public static void scanMediaFile(Context context, String thumbPath) {
        // Asks the media scanner to index the file at thumbPath by its file URI.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(thumbPath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytesOut);
        // Recycling happens after compress has written the pixels to the stream; with recycle true
        // the caller must not use the bitmap afterward.
        if(recycle) {
            bitmap.recycle();
        }
        byte[] bytes = bytesOut.toByteArray();
        try {
            bytesOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
