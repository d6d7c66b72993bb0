/*
 * Animator listener that sets the owning TagStateView's slave view GONE in its b callback and
 * ignores a and c.
 */
package com.bugtags.library.ui.report;

import com.bugtags.library.vender.nineoldandroids.animation.Animator;

class SlaveHideListener implements Animator.AnimatorListener {
	final TagStateView tagState;

	SlaveHideListener(TagStateView view) {
		tagState = view;
	}

	public void b(Animator animator) {
		tagState.slaveView.setVisibility(android.widget.RelativeLayout.GONE);
	}

	public void a(Animator animator) {
	}

	public void c(Animator animator) {
	}
}
