/*
 * Centered ripple effect behind a pulsing foreground icon. Every attach and every setDrawables
 * call rebuilds both image views and restarts their animations, and detaching clears them. The
 * ripple loops without end: showAnimation grows and fades the ripple image, RippleShowListener
 * then plays fadeOutAnimation as an invisible pause, and RippleHideListener starts showAnimation
 * again. Those listeners read the package-private fields.
 */
package com.bugtags.library.ui.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bugtags.library.R;

public class TagRippleView extends RelativeLayout {
    /**
     * The listeners read this field on each turn, so after a rebuild the loop continues on the new
     * image.
     */
    ImageView rippleImage;

    private Drawable rippleDrawable;
    private Drawable foregroundDrawable;

    private ImageView foregroundImage;
    private int foregroundSize;

    AnimationSet showAnimation;
    AnimationSet fadeOutAnimation;


    public TagRippleView(Context context) {
        super(context);
    }

    private void startAnimations() {

        // Read again on each call; it sets the foreground image's width and height.
        this.foregroundSize = this.getResources().getDimensionPixelSize(R.dimen.btg_tag_ripple_foreground_size);

        if (this.rippleDrawable != null) {
            if (this.rippleImage != null) {
                // The old image is stopped and removed so repeated calls do not stack ripple
                // images.
                this.rippleImage.clearAnimation();
                this.removeView(this.rippleImage);
            }
            this.rippleImage = new ImageView(this.getContext());
            this.rippleImage.setImageDrawable(this.rippleDrawable);
            RelativeLayout.LayoutParams rippleImageLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            rippleImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(this.rippleImage, rippleImageLayoutParams);

            // Both sets are built once, together, and reused across rebuilds. Passing false lets
            // each child animation keep its own interpolator.
            if (this.showAnimation == null) {
                this.showAnimation = new AnimationSet(false);
                // Scales from nothing to 1.8 times the image size around its center while alpha
                // drops from 1 to 0.2. With one repeat, each run lasts 2 × 700 = 1400 ms before
                // the end callback.
                Animation scaleAnim = new ScaleAnimation(0, 1.8f, 0, 1.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(700);
                scaleAnim.setRepeatCount(1);
                Animation alphaAnim = new AlphaAnimation(1, 0.2f);
                alphaAnim.setDuration(700);
                alphaAnim.setRepeatCount(1);

                this.showAnimation.addAnimation(scaleAnim);
                this.showAnimation.addAnimation(alphaAnim);

                this.showAnimation.setAnimationListener(new RippleShowListener(this));

                // Invisible pause before the ripple starts again
                this.fadeOutAnimation = new AnimationSet(false);
                Animation fadeAnim = new AlphaAnimation(0, 0);
                fadeAnim.setDuration(700);
                this.fadeOutAnimation.addAnimation(fadeAnim);

                this.fadeOutAnimation.setAnimationListener(new RippleHideListener(this));
            }


            this.rippleImage.clearAnimation();
            this.rippleImage.startAnimation(this.showAnimation);
        }

        if (this.foregroundDrawable != null) {
            if (this.foregroundImage != null) {
                this.foregroundImage.clearAnimation();
                this.removeView(this.foregroundImage);
            }

            this.foregroundImage = new ImageView(this.getContext());
            this.foregroundImage.setImageDrawable(this.foregroundDrawable);
            // A square of foregroundSize, unlike the ripple, which wraps its drawable.
            RelativeLayout.LayoutParams foregroundImageLayoutParams = new RelativeLayout.LayoutParams(this.foregroundSize, this.foregroundSize);
            foregroundImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(this.foregroundImage, foregroundImageLayoutParams);

            Animation foregroundAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            foregroundAnim.setDuration(200);
            // -1 repeats without end, and REVERSE makes the icon grow from 0.8 to 1.0 and shrink
            // back, 200 ms each way.
            foregroundAnim.setRepeatCount(-1);
            foregroundAnim.setRepeatMode(Animation.REVERSE);

            this.foregroundImage.clearAnimation();
            this.foregroundImage.startAnimation(foregroundAnim);
        }

    }

    /**
     * foreground becomes the pulsing icon and background the ripple. A null one skips its part,
     * and animations start right away even if the view is not attached.
     */
    public void setDrawables(Drawable foreground, Drawable background) {
        this.foregroundDrawable = foreground;
        this.rippleDrawable = background;
        this.startAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startAnimations();
    }

    /**
     * Stops both animations but keeps the views; onAttachedToWindow rebuilds them anyway.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.rippleImage != null) {
            this.rippleImage.clearAnimation();
        }
        if (this.foregroundImage != null) {
            this.foregroundImage.clearAnimation();
        }
    }

}
