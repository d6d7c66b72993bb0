/*
 * The expanded flag is the only state. toggle reads it, expand and collapse set it before their
 * animation starts, and updateToggleView mirrors it onto the optional arrow view. Because the flag
 * already names the target state, a toggle during an animation starts the opposite animation. The
 * toggle view can be set at any time and is refreshed immediately.
 */
package com.briririo.justfit.client.business.bodyweight.healthassess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briririo.justfit.R;

import unnamed.CollapseAnimation;
import unnamed.ExpandAnimation;

/**
 * 可展开收起的布局: starts collapsed; expand grows it from zero to its content height, collapse
 * shrinks it and hides it. The toggle view shows an up arrow while expanded, a down arrow else.
 */
public class CollapsableLinearLayout extends LinearLayout {

	private static final int ANIMATION_DURATION = 300;

	private boolean expanded = false;
	private ImageView toggleView;

	public CollapsableLinearLayout(Context context) {
		super(context);
	}

	public CollapsableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setToggleView(ImageView toggleView) {
		this.toggleView = toggleView;
		updateToggleView();
	}

	public void toggle() {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}

	public void expand() {
		View parent = (View) getParent();
		// Measures against the parent's inner width so wrapped content gets its real height.
		// Before the parent is laid out that width is 0, and the width is then left unspecified.
		int width = parent != null ? parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() : 0;
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int targetHeight = getMeasuredHeight();
		// Height is set to 0 before the view becomes visible, so it does not show at full size
		// before the animation grows it.
		getLayoutParams().height = 0;
		setVisibility(View.VISIBLE);
		expanded = true;
		updateToggleView();
		Animation animation = new ExpandAnimation(this, targetHeight);
		animation.setDuration(ANIMATION_DURATION);
		startAnimation(animation);
	}

	public void collapse() {
		expanded = false;
		updateToggleView();
		// A view that is already hidden or has zero height simply becomes GONE, with no animation.
		if (getVisibility() != View.VISIBLE || getHeight() == 0) {
			setVisibility(View.GONE);
			return;
		}
		// The last measured height is the starting height of the shrink.
		Animation animation = new CollapseAnimation(this, getMeasuredHeight());
		animation.setDuration(ANIMATION_DURATION);
		startAnimation(animation);
	}

	private void updateToggleView() {
		if (toggleView != null) {
			toggleView.setImageResource(expanded ? R.drawable.icon_health_toggle_up
					: R.drawable.icon_health_toggle_down);
		}
	}
}
