/*
 * Runnable posted by ProgressBarIndeterminate that gives the inner progress view the bar's current
 * height when it runs, since the height is not known inside the constructor.
 */
package com.ta.util.customview;

import android.widget.RelativeLayout;

class ProgressHeightSetter implements Runnable {
    final ProgressBarIndeterminate progressBar;

    ProgressHeightSetter(ProgressBarIndeterminate progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.progressView.getLayoutParams();
        params.height = this.progressBar.getHeight();
        this.progressBar.progressView.setLayoutParams(params);
    }
}
