/*
 * Lets an activity be dismissed by dragging its content away. init makes the window background
 * transparent, inflates the SwipeBackLayout and registers a listener that switches window
 * translucency. attach then places the layout into the activity and makes the window opaque again.
 * Translucency is changed by calling hidden Activity methods through reflection. init must run
 * before attach.
 */
package com.ta.util.customview.SwipeBackLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.app.R;

import java.lang.reflect.Method;

public class SwipeBackActivityHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public View findViewById(int id) {
        // Before init no layout exists, so lookups return null.
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public void init() {
        activity.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView()
                .setBackgroundDrawable(null);

        // Inflated without a parent; attach is what puts it into the activity.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);

        swipeBackLayout.addListener(new TranslucentToggleListener(this));
    }

    public void attach() {
        swipeBackLayout.attachTo(activity);
        // After attaching, the window stays opaque until an edge drag makes it translucent.
        convertFromTranslucent();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Turns the activity back to opaque through the hidden
     * convertFromTranslucent method; failures are ignored.
     */
    public void convertFromTranslucent() {
        // Any failure from lookup or invocation is ignored, so where the hidden method is absent
        // this does nothing.
        try {
            Method m = Activity.class.getDeclaredMethod("convertFromTranslucent");
            m.setAccessible(true);
            m.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Makes the activity translucent through the hidden
     * convertToTranslucent method.
     */
    @SuppressLint("NewApi")
    public void convertToTranslucent() {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The last nested class whose name matches is used; if none matches, the method lookup
            // below fails and lands in the catch.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method m = null;
            Method[] methods = Activity.class.getDeclaredMethods();
            // Below Lollipop the hidden method takes only the listener. From Lollipop on it also
            // takes ActivityOptions. new Object[]{null} passes one null argument, because a bare
            // null would be taken as the argument array.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                m = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
                m.setAccessible(true);
                m.invoke(activity, new Object[]{null});
            } else {
                m = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
                m.setAccessible(true);
                m.invoke(activity, null, null);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
