/*
 * Stand-in for the Bugtags SDK's bundled NineOldAndroids property animator
 * (com.bugtags.library.vender.nineoldandroids.animation.ObjectAnimator), on Android's own
 * android.animation.ObjectAnimator: a(long) sets the duration, a(listener) adds a listener, a()
 * starts.
 */
package com.bugtags.library.vender.nineoldandroids.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * Unlike NineOldAndroids, which animates by itself so it works before API 11, this stub hands each
 * call to the platform ObjectAnimator, which needs API 11.
 */
public class ObjectAnimator extends Animator {

    private final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public ObjectAnimator a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.a(ObjectAnimator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.b(ObjectAnimator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.c(ObjectAnimator.this);
            }
        });
    }

    public void a() {
        animator.start();
    }
}
