/*
 * A sub page whose swipe helper is set up in onCreate and attached in onPostCreate; that order
 * lets the subclass set its content in between.
 */
package com.ta;

import android.os.Bundle;

import com.ta.util.customview.SwipeBackLayout.SwipeBackActivityHelper;

/**
 * A sub page that a swipe from the left edge closes.
 */
public abstract class BaseSubActivity extends BaseActivity {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that the field is set before onPostCreate uses it.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.init();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass has set its content by now.
        swipeBackHelper.attach();
    }
}
