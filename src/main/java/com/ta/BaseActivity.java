/*
 * A base screen whose setContentView overloads inject ButterKnife views, so annotated fields are
 * ready when the call returns. Each onResume reports the subclass's page name.
 */
package com.ta;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.ta.util.stats.AnalyticsHelper;

/**
 * Binds the ButterKnife fields and clicks once the content is set, and tracks the page by its
 * name each time it shows.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract String getPageName();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up exist only once
        // the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages without a name are not tracked.
        if (getPageName() != null) {
            // getPageName is called a second time here, so it should return the same value on each
            // call.
            AnalyticsHelper.trackPageView(this, getPageName());
        }
    }
}
