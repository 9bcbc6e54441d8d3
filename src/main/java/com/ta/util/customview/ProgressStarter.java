/*
 * Runnable posted by ProgressBarIndeterminate that starts the indeterminate look. It sets progress
 * to 60, runs a view animation from resources on the inner view, and slides the view's x to the
 * bar's width over 1200 ms. The AnimationLoopListener it attaches restarts the slide each time it
 * ends, so one run starts a loop that never stops on its own.
 */
package com.ta.util.customview;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.R;
import com.nineoldandroids.animation.ObjectAnimator;

class ProgressStarter implements Runnable {
    final ProgressBarIndeterminate progressBar;

    ProgressStarter(ProgressBarIndeterminate progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // With the default range, 60 fills 60% of the width and sets the length of the moving
        // segment. If the width is still 0, the value is deferred to onDraw.
        progressBar.setProgress(60);
        Animation gradientAnimation = (AnimationUtils.loadAnimation(
                progressBar.getContext(), R.anim.progress_indeterminate_animation));
        progressBar.progressView.startAnimation(gradientAnimation);
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(
                progressBar.progressView, "x", new float[]{progressBar.getWidth()});
        progressAnimator.setDuration(1200L);
        progressAnimator
                .addListener(new AnimationLoopListener(this));

        progressAnimator.start();
    }
}
