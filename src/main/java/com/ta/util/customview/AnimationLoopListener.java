package com.ta.util.customview;

import com.nineoldandroids.a.q;
import com.nineoldandroids.b.a_2;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>循环动画监听</dd>
 * </dl>
 */
class AnimationLoopListener implements com.nineoldandroids.a.b {
    final ProgressStarter starter;
    int cycleCount = 1;
    int direction = 1;
    int duration = 1200;

    AnimationLoopListener(ProgressStarter starter) {
        this.starter = starter;
    }

    @Override
    public void a(com.nineoldandroids.a.a animation) {
    }

    @Override
    public void b(com.nineoldandroids.a.a animation) {
        a_2.c(this.starter.progressBar.progressView, -this.starter.progressBar.progressView.getWidth() / 2);
        cycleCount += direction;
        try {
            q restartAnimator = q.a(this.starter.progressBar.progressView, "x", new float[]{this.starter.progressBar.getWidth()});
            restartAnimator.a(duration / cycleCount);
            restartAnimator.a(this);
            restartAnimator.a();
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }

        if (cycleCount == 3 || cycleCount == 1)
            direction = direction * -1;
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
    }
}
