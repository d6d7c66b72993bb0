/*
 * Shrinks a CollapsableLinearLayout from startHeight to nothing by setting its layout height on
 * each frame, and hides it at the end.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.briririo.justfit.client.business.bodyweight.healthassess.CollapsableLinearLayout;

public class CollapseAnimation extends Animation {
    final CollapsableLinearLayout layout;

    final int startHeight;

    public CollapseAnimation(CollapsableLinearLayout l, int startHeight) {
        this.layout = l;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is set to GONE instead of being given height 0, so its height
        // param keeps the previous frame's value.
        if (interpolatedTime == 1) {
            layout.setVisibility(View.GONE);
        }else {
            // Height falls linearly with time: a startHeight of 200 at interpolatedTime 0.25 gives
            // 200 - 50 = 150.
            layout.getLayoutParams().height = startHeight - (int)(startHeight * interpolatedTime);
            layout.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
