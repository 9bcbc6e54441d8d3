/*
 * ImageView that fades a newly set bitmap in from transparent over 500 ms, but shows it at once
 * when it is the same bitmap set last time. A soft reference remembers that last bitmap without
 * keeping it in memory, so once it is collected the fade plays again even for the same image.
 */
package com.ta.util.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>渐显动画imageview</dd>
 * </dl>
 */
public class FadeInImageView extends ImageView {

    private java.lang.ref.SoftReference<Bitmap> cachedBitmap;

    public FadeInImageView(Context context) {
        this(context, null);
    }

    public FadeInImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeInImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (cachedBitmap != null) {// 从图片缓存中取出不需要重新加载,直接显示出来
            Bitmap bitmap = cachedBitmap.get();
            // Bitmap does not override equals, so only the very same instance skips the fade.
            if (bitmap != null && bitmap.equals(bm)) {
                super.setImageBitmap(bm);
                return;
            }
        }
        cachedBitmap = new java.lang.ref.SoftReference<Bitmap>(bm);

        // The transparent first layer is what the transition fades out of; startTransition(500)
        // then crossfades to the bitmap layer.
        Drawable empty = new ColorDrawable(getResources().getColor(android.R.color.transparent));// 透明color
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getContext().getResources(), bm);
        Drawable[] array = new Drawable[]{empty, bitmapDrawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(array);
        setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
    }

}
