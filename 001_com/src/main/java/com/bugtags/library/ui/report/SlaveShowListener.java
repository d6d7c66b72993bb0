/*
 * Animator listener that makes the owning TagStateView's slave view visible in its a callback and
 * ignores b and c.
 */
package com.bugtags.library.ui.report;

import android.view.View;

import com.bugtags.library.vender.nineoldandroids.animation.Animator;

class SlaveShowListener implements Animator.AnimatorListener {
	final TagStateView tagState;

	SlaveShowListener(TagStateView view) {
		tagState = view;
	}

	public void b(Animator animator) {
	}

	public void a(Animator animator) {
		tagState.slaveView.setVisibility(View.VISIBLE);
	}

	public void c(Animator animator) {
	}
}
