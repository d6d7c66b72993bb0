/*
 * Clickable row of a circular left image, middle text and right image, inflated from
 * btg_view_tag_state and configured by subclasses through setupViews; clicks go to the
 * TagStateListener. An optional slave view is shown by activate and hidden by deactivate, through
 * alpha animators above SDK 11 or by setting its visibility otherwise. The right image's selected
 * state follows the slave view.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bugtags.library.R;
import com.bugtags.library.ui.rounded.CircleImageView;
import com.bugtags.library.vender.nineoldandroids.animation.ObjectAnimator;

public class TagStateView extends RelativeLayout implements View.OnClickListener {

    protected View slaveView;
    protected CircleImageView leftImage;
    protected TextView middleText;
    protected ImageView rightImage;

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private TagStateListener stateListener;

    public TagStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * In edit mode nothing is inflated, so the child view fields stay null and setupViews is never
     * called.
     */
    private void initViews() {
        if (isInEditMode()) return;
        View contentView = inflate(getContext(),
                R.layout.btg_view_tag_state, this);
        this.leftImage = (CircleImageView) contentView
                .findViewById(R.id.leftImage);
        this.middleText = (TextView) contentView.findViewById(R.id.middleText);
        this.rightImage = (ImageView) contentView
                .findViewById(R.id.rightImage);
        this.setOnClickListener(this);
        // setupViews runs inside this constructor, before any subclass field initializers, so
        // overrides must not rely on their own initialized fields.
        this.setupViews();
    }

    public TagStateView setLeftImageResource(int left) {
        this.leftImage.setImageResource(left);
        return this;
    }

    public TagStateView setMiddleText(String middle) {
        this.middleText.setText(middle);
        return this;
    }

    protected void setupViews() {

    }

    public TagStateView setRightImageResource(int right) {
        this.rightImage.setImageResource(right);
        return this;
    }

    /**
     * Does nothing until a slave view is set. Above SDK 11 the work goes through hideAnimator,
     * whose SlaveHideListener sets the slave view GONE in its b callback. The animators exist only
     * if setSlaveView was used, not when only the protected field was assigned.
     */
    public void deactivate() {
        if (this.slaveView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT > 11) {
            this.hideAnimator.a();
        } else {
            this.slaveView.setVisibility(View.GONE);
        }
        this.rightImage.setSelected(false);
    }

    public TagStateView setMiddleTextResource(int middle) {
        this.middleText.setText(middle);
        return this;
    }

    /**
     * Mirrors deactivate: above SDK 11 showAnimator is used, and SlaveShowListener makes the slave
     * view visible in its a callback.
     */
    public void activate() {
        if (this.slaveView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT > 11) {
            this.showAnimator.a();
        } else {
            this.slaveView.setVisibility(View.VISIBLE);
        }
        this.rightImage.setSelected(true);

    }


    public CircleImageView getLeftImage() {
        return this.leftImage;
    }

    @Override
    public void onClick(View v) {
        if (this.stateListener != null) {
            this.stateListener.onStateClicked(this);
        }
    }

    public void setSlaveView(View slaveView) {
        this.slaveView = slaveView;
        if (Build.VERSION.SDK_INT > 11) {
            this.showAnimator = ObjectAnimator.ofFloat(
                    this.slaveView, "alpha", new float[]{0.0F, 1.0F});
            this.showAnimator.a(200L);
            this.showAnimator.a(new SlaveShowListener(this));

            // Given only an end value, this animator fades from whatever alpha the view has to 0,
            // while the show animator always starts from 0.
            this.hideAnimator = ObjectAnimator.ofFloat(this.slaveView, "alpha", new float[]{0.0F});
            this.hideAnimator.a(200L);
            this.hideAnimator.a(new SlaveHideListener(this));
        }
    }

    public void setStateListener(TagStateListener stateListener) {
        this.stateListener = stateListener;
    }

}
