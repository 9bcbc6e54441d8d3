/*
 * FadeInImageView that, after showing a bitmap, sets its own layout height to what
 * DeviceUtils.scaleToScreen returns for the bitmap's height and width. The width is left to the
 * layout.
 */
package com.ta.util.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ta.common.DeviceUtils;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>自适应屏幕的Imageview</dd>
 * </dl>
 */
public class TransAdapterImageView extends FadeInImageView {
    public TransAdapterImageView(Context context) {
        this(context, null);
    }

    public TransAdapterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransAdapterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // This needs existing layout params, so the view must already be in a layout when a bitmap
        // is set.
        ViewGroup.LayoutParams params = getLayoutParams();
        int scaleHeight = DeviceUtils.scaleToScreen(getContext(), bm.getHeight(), bm.getWidth());// 获取缩放后的高度
        params.height = scaleHeight;
        setLayoutParams(params);
    }
}
