/*
 * Builds an explicit intent for an activity class, adds any extras, and starts it, either in the
 * caller's task or in a new task.
 */
package com.ta.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void startActivity(Context context, Class<?> activity, Bundle extras) {
        context.startActivity(newIntent(context, activity, extras));
    }

    public static void startActivityNewTask(Context context, Class<?> activity, Bundle extras) {
        Intent intent = newIntent(context, activity, extras);
        // Required by the platform when the context is not an activity, such as an application or
        // service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, Class<?> activity, Bundle extras) {
        Intent intent = new Intent(context, activity);
        // Null extras are allowed and simply add nothing.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
