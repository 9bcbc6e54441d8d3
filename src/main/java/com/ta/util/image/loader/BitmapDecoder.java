/*
 * Decodes files or byte arrays into bitmaps reduced to fit a frame, and writes raw bytes to a
 * file. Both decoders read the bounds first, pick a sample factor with computeSampleSize, then
 * decode again with it.
 */
package com.ta.util.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapDecoder {
    /**
     * Integer-divides each side by the matching frame side and keeps the larger ratio. For
     * example, 3000x2000 into 800x800 gives 3 and 2, so 3. A source smaller than the frame yields
     * 0, which BitmapFactory treats as 1. Frame sizes must be non-zero or the division throws.
     */
    private static int computeSampleSize(BitmapFactory.Options option, int frameWidth, int frameHeight) {
        int w = option.outWidth / frameWidth;
        int h = option.outHeight / frameHeight;
        return w > h ? w : h;
    }

    public static Bitmap decodeFile(String file, int frameWidth, int frameHeight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, option);
        option.inSampleSize = computeSampleSize(option, frameWidth, frameHeight);
        option.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, option);
    }

    public static Bitmap decodeBytes(byte[] bt, int frameWidth, int frameHeight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bt, 0, bt.length, option);
        option.inSampleSize = computeSampleSize(option, frameWidth, frameHeight);
        option.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bt, 0, bt.length, option);
    }

    /**
     * Overwrites the target file. Failures are printed and swallowed, so the caller is not told,
     * and the stream is closed in finally.
     */
    public static void saveBytes(byte[] bt, String file) {
        BufferedOutputStream bo = null;
        try {
            bo = new BufferedOutputStream(new FileOutputStream(new File(file)));
            bo.write(bt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bo != null) {
                try {
                    bo.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
