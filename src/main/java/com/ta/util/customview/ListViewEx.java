/*
 * ListView that watches vertical drags and reports changes of direction to a ScrollUpDownListener.
 * Each move is compared with the position seen at the previous event, and mIsShown makes a
 * callback fire only when the direction changes. A long upward drag therefore gives one
 * onScrollUp, and a later downward move beyond the touch slop gives one onScrollDown. The listener
 * must be set through setOnScrollUpOrDown before touches arrive.
 */
package com.ta.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 添加上下滑动监听
 */
public class ListViewEx extends ListView {

    private ScrollUpDownListener scrollListener;
    private float mFirstY;
    public int mTouchSlop;
    private boolean mIsShown = false;

    public ListViewEx(Context context) {
        super(context);
        init(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop is the platform's distance in pixels, scaled for the screen, before movement
        // counts as a drag.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mFirstY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float mNowY = ev.getY();
            // An upward finger move makes y shrink. With slop 8, a move from 300 to 290 is a
            // difference of 10 and counts as scrolling up.
            if (mFirstY - mNowY > mTouchSlop) {
                if (!mIsShown) {
                    mIsShown = true;
                    scrollListener.onScrollUp();
                }
            } else if (mNowY - mFirstY > mTouchSlop) {
                if (mIsShown) {
                    mIsShown = false;
                    scrollListener.onScrollDown();
                }
            }
            // Resetting the anchor on every move measures per-event steps, so a drag that never
            // passes the slop within one event reports nothing.
            mFirstY = mNowY;
        }
        // The event still reaches ListView, so normal scrolling is unaffected by the direction
        // tracking.
        return super.onTouchEvent(ev);
    }

    public void setOnScrollUpOrDown(ScrollUpDownListener _listener) {
        this.scrollListener = _listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Selecting the first row also starts a smooth scroll to it.
        if (position == 0)
            smoothScrollToPosition(0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }
}
