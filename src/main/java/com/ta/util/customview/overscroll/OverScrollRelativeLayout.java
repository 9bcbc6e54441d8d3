/*
 * A layout that moves by translation only, so its children keep their layout positions while it
 * follows a pull.
 */
package com.ta.util.customview.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A page root that follows a pull past the top of its list by half the distance and springs
 * back when let go.
 */
public class OverScrollRelativeLayout extends RelativeLayout {

    public OverScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void pull(float distance) {
        // Half the finger distance gives resistance: an 80 px drag shifts the page 40 px.
        setTranslationY(distance / 2);
    }

    void release() {
        // Animates back to rest over 200 ms rather than jumping.
        animate().translationY(0).setDuration(200).start();
    }
}
