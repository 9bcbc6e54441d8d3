/*
 * Draws a thin horizontal bar: a translucent track with a solid inner progressView of the same
 * color, whose width follows progress within min..max. The constructor reads color, min, max and
 * progress from XML attributes and adds the inner view. It then posts ProgressHeightSetter and
 * ProgressStarter, which run later to match the inner view's height and start the looping sweep.
 * setProgress keeps its value in pendingProgress until the bar has a width, and onDraw applies
 * that value.
 */
package com.ta.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.R;
import com.ta.common.ScreenUtils;

public class ProgressBarIndeterminate extends RelativeLayout {

    /**
     * Shown while disabled. enabledColor keeps the last color set while enabled, so
     * setEnabled(true) can restore it.
     */
    final int disabledColor = Color.parseColor("#E2E2E2");
    int enabledColor;
    public boolean animating = false;
    int max = 100;
    int min = 0;
    int progress = 0;
    int color = Color.parseColor("#1E88E5");

    /**
     * -1 means nothing is deferred, so a progress of -1 itself cannot be deferred.
     */
    int pendingProgress = -1;
    View progressView;

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        // Posting defers the start until after construction, when the bar can have a width.
        post(new ProgressStarter(this));
    }

    protected int getTranslucentColor() {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Keeps the color's RGB with alpha 128 out of 255, about half opacity.
        return Color.argb(128, r, g, b);
    }

    /**
     * @return the progress
     */
    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingProgress != -1)
            setProgress(pendingProgress);
    }

    protected void setAttributes(AttributeSet attrs) {
        this.progressView = new View(getContext());
        // The 1x1 size is only a starting value; setProgress and ProgressHeightSetter replace the
        // width and height.
        LayoutParams params = new LayoutParams(1, 1);
        this.progressView.setLayoutParams(params);
        // setBackgroundColor requires this background to be a LayerDrawable holding a
        // GradientDrawable with id R.id.shape_bacground; any other drawable makes its casts fail.
        this.progressView.setBackgroundResource(R.drawable.background_progress);
        this.addView(progressView);
        // A color resource reference wins over a literal color. A literal whose int value is -1 is
        // treated as absent and falls through to the default.
        int colorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (colorId != -1) {
            int color = this.getResources().getColor(colorId);
            this.setBackgroundColor(color);
        } else {
            int color = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (color != -1) {
                this.setBackgroundColor(color);
            } else {
                int defaultColor = Color.parseColor("#1E88E5");
                setBackgroundColor(defaultColor);
            }
        }
        this.min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        // Progress defaults to the min just read, so min must be read before this line.
        this.progress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.min);
        // The minimum height is 3 dp converted to pixels for this screen.
        setMinimumHeight(ScreenUtils.dp2px(this.getContext(), 3.0F));
        post(new ProgressHeightSetter(this));// 加这个为了获取高度值
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        // While disabled, the new color is still drawn, but enabledColor keeps the previous
        // enabled one.
        if (isEnabled())
            enabledColor = this.color;
        LayerDrawable backgroundDrawable = (LayerDrawable) this.progressView.getBackground();
        GradientDrawable shapeDrawable = (GradientDrawable) backgroundDrawable.findDrawableByLayerId(R.id.shape_bacground);
        shapeDrawable.setColor(color);
        // The container gets the translucent version, so the filled part looks solid over a
        // half-transparent track.
        super.setBackgroundColor(getTranslucentColor());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * @param progress 当前进度
     */
    public void setProgress(int progress) {
        // A width of 0 means the bar has not been laid out yet. The value is kept and applied from
        // onDraw.
        if (getWidth() == 0) {// 尚未完成布局,延后到onDraw中设置
            this.pendingProgress = progress;
        } else {
            // The raw value is stored before clamping, so getProgress can return values outside
            // min..max.
            this.progress = progress;
            if (progress >= this.max)
                progress = this.max;

            if (progress < this.min)
                progress = this.min;

            // Fills the same fraction of the width as of the range. With min 0, max 100, progress
            // 60 and width 500, the inner view is 300 pixels wide.
            int step = (int) (((double) (progress - this.min) / (this.max - this.min)) * getWidth());
            LayoutParams params = (LayoutParams) this.progressView.getLayoutParams();
            params.width = step;
            // The inner view's height also follows the bar on every call.
            params.height = getHeight();
            progressView.setLayoutParams(params);
            pendingProgress = -1;
        }
    }
}
