/*
 * Restarts the indeterminate bar's sweep each time one ends, so the animation loops without
 * stopping and reuses this listener on every new animator. cycleCount walks 1, 2, 3, 2, 1, 2 and
 * divides the 1200 ms base duration. After ProgressStarter's first 1200 ms run, the sweeps
 * therefore last 600, 400, 600, 1200, 600 ms and so on.
 */
package com.ta.util.customview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>循环动画监听</dd>
 * </dl>
 */
class AnimationLoopListener implements Animator.AnimatorListener {
    final ProgressStarter starter;
    int cycleCount = 1;
    int direction = 1;
    int duration = 1200;

    AnimationLoopListener(ProgressStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Snaps the inner view back so half of it sits off the left edge. Integer division applies
        // first, e.g. width 101 gives -50.
        ViewHelper.setX(this.starter.progressBar.progressView, -this.starter.progressBar.progressView.getWidth() / 2);
        cycleCount += direction;
        try {
            ObjectAnimator restartAnimator = ObjectAnimator.ofFloat(this.starter.progressBar.progressView, "x", new float[]{this.starter.progressBar.getWidth()});
            restartAnimator.setDuration(duration / cycleCount);
            restartAnimator.addListener(this);
            restartAnimator.start();
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }

        // The turn happens after the duration is chosen, so both 3 and 1 are actually used before
        // the counter heads back.
        if (cycleCount == 3 || cycleCount == 1)
            direction = direction * -1;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
