/*
 * Wraps an activity's content so that a drag from an enabled edge can slide it away. attachTo must
 * run after the activity has set its content, since it moves the decor view's first child into
 * this layout. The fields are package-visible so that SwipeDragHelperCallback, which is given this
 * layout, can read and set them. onLayout places the content at contentLeft and contentTop,
 * computeScroll drives settling frame by frame, and drawChild paints the left shadow.
 */
package com.ta.util.customview.SwipeBackLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets a drag from an enabled edge (the left one by default)
 * move it off screen, which closes the activity; SwipeDragHelperCallback runs the drag.
 */
public class SwipeBackLayout extends FrameLayout {
    ViewDragHelper dragHelper;
    int edgeFlags = ViewDragHelper.EDGE_LEFT;
    /**
     * The edge the current drag started from; drawChild draws the left shadow only while this
     * includes EDGE_LEFT.
     */
    int trackedEdge;
    List<SwipeListener> listeners;
    float scrollPercent;
    float scrollThreshold = 0.3f;
    View contentView;
    Drawable leftShadow = shadow(GradientDrawable.Orientation.RIGHT_LEFT);
    Drawable rightShadow = shadow(GradientDrawable.Orientation.LEFT_RIGHT);
    Drawable bottomShadow = shadow(GradientDrawable.Orientation.TOP_BOTTOM);
    /**
     * onLayout uses these offsets instead of its own bounds, so a relayout in the middle of a drag
     * keeps the content where it was dragged; 0, 0 means in place.
     */
    int contentLeft;
    int contentTop;
    Activity activity;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragHelperCallback(this));
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    private Drawable shadow(GradientDrawable.Orientation orientation) {
        // Fades from translucent black to clear over 10 dp, which is 20 px at density 2.0.
        GradientDrawable shadow = new GradientDrawable(orientation, new int[]{0x44000000, 0x00000000});
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        shadow.setSize(size, size);
        return shadow;
    }

    /**
     * Moves the activity's content into this layout and puts this layout in its place.
     */
    public void attachTo(Activity activity) {
        this.activity = activity;
        // The decor view's first child is the window's content root. It must be removed before
        // addView, because a view can have only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        // Added last, so this layout sits where the content was and draws it from then on.
        decor.addView(this);
    }

    public void addListener(SwipeListener listener) {
        if (listeners == null) {
            // The list is created on the first listener, so it stays null while no one has
            // registered.
            listeners = new ArrayList<SwipeListener>();
        }
        listeners.add(listener);
    }

    /**
     * A gesture that starts on an enabled edge belongs to this layout: the helper alone would
     * ask the callback's clamp before a capture has set trackedEdge, and leave it to the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event) || dragHelper.isEdgeTouched(edgeFlags);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true claims the rest of the gesture, so the later moves and the final lift
        // also reach the drag helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Uses the size from FrameLayout's measure pass; only the position comes from the drag
            // offsets.
            contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling a released drag, one more frame is requested so that
        // computeScroll runs again; this stops once the content comes to rest.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        // Drawn after the content, and only once it has moved right, so the shadow fills the strip
        // just left of it, as wide as the shadow's intrinsic size.
        if (child == contentView && (trackedEdge & ViewDragHelper.EDGE_LEFT) != 0 && contentLeft > 0) {
            leftShadow.setBounds(child.getLeft() - leftShadow.getIntrinsicWidth(), child.getTop(), child.getLeft(),
                    child.getBottom());
            leftShadow.draw(canvas);
        }
        return drawn;
    }
}
