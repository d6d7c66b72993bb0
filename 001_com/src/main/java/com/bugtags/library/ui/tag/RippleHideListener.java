/*
 * When the invisible pause ends, restarts the ripple's show set, closing the loop with
 * RippleShowListener.
 */
package com.bugtags.library.ui.tag;

import android.view.animation.Animation;

class RippleHideListener implements Animation.AnimationListener {
	final TagRippleView tagView;

	RippleHideListener(TagRippleView view) {
		tagView = view;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		tagView.rippleImage.startAnimation(tagView.showAnimation);
	}
}
