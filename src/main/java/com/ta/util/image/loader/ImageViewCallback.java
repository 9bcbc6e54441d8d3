package com.ta.util.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Applies a loaded bitmap to one ImageView, whose tag holds the url it currently wants.
 */
class ImageViewCallback implements ImageCallback {
    final ImageLoader loader;
    final ImageView view;

    ImageViewCallback(ImageLoader loader, ImageView v) {
        this.loader = loader;
        this.view = v;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // Only apply the bitmap if the view has not been reused for another url
        if (bitmap != null && url.equals(this.view.getTag())) {
            this.view.setImageBitmap(bitmap);
        }
    }
}
