/*
 * Starts IndexActivity from the activity it was built with whenever the clicked view fires,
 * whichever view that is.
 */
package com.selnedex.enjoyeveryday;

import android.app.Activity;
import android.view.View;

import com.ta.common.ActivityUtils;
import com.selnedex.enjoyeveryday.ui.index.IndexActivity;

/**
 * The floating button of MainActivity: opens the day's recommendations.
 */
class FabClickListener implements View.OnClickListener {
    private final Activity activity;

    FabClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null extras make ActivityUtils skip putExtras, so the intent carries no extras.
        ActivityUtils.startActivity(activity, IndexActivity.class, null);
    }
}
