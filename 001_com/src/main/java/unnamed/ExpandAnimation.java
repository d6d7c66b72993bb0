/*
 * Grows a CollapsableLinearLayout from zero height toward targetHeight, resizing it on each frame.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.briririo.justfit.client.business.bodyweight.healthassess.CollapsableLinearLayout;

public class ExpandAnimation extends Animation {
    final CollapsableLinearLayout layout;
    final int targetHeight;
    public ExpandAnimation(CollapsableLinearLayout l, int targetHeight) {
        this.layout = l;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Height scales with time, so a targetHeight of 300 at interpolatedTime 0.5 gives 150. The
        // final frame switches to WRAP_CONTENT so the layout ends at its own measured size.
        layout.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        layout.requestLayout();
    }

    /**
     * Returning true tells the animation framework that bounds change during the run.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
