/*
 * When the ripple's grow-and-fade set ends, starts the invisible pause set on whichever ripple
 * image the view currently holds.
 */
package com.bugtags.library.ui.tag;

import android.view.animation.Animation;

class RippleShowListener implements Animation.AnimationListener {
	final TagRippleView tagView;

	RippleShowListener(TagRippleView view) {
		tagView = view;
	}

	public void onAnimationEnd(Animation animation) {
		tagView.rippleImage.startAnimation(tagView.fadeOutAnimation);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
