/*
 * Stand-in for the Bugtags SDK's bundled NineOldAndroids animator base
 * (com.bugtags.library.vender.nineoldandroids.animation.Animator). Its listener is told a on
 * start, b on end and c on cancel.
 */
package com.bugtags.library.vender.nineoldandroids.animation;

public abstract class Animator {

    public interface AnimatorListener {
        void a(Animator animator);

        void b(Animator animator);

        void c(Animator animator);
    }
}
