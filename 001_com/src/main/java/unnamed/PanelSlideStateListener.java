/*
 * Reacts to the new-feedback panel's slide states. Collapse and anchor switch the handle text
 * between see-more and close, and collapse also sets the content background. The other states only
 * print their name.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.feedback.frag.NewFeedbackFrag;
import com.briririo.justfit.client.business.feedback.view.SlidingUpPanelLayout;

/**
 * SlidingUpPanelLayout滑动状态监听
 */
public class PanelSlideStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    final NewFeedbackFrag frag;

    public PanelSlideStateListener(NewFeedbackFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        System.out.println("onPanelSlide");
    }

    @Override
    public void onPanelHidden(View panel) {
        System.out.println("onPanelHidden");
    }

    @Override
    public void onPanelExpanded(View panel) {
        System.out.println("onPanelExpanded");
    }

    /**
     * Sets the handle text to see-more and gives the content layout a fixed background color
     * parsed from a hex string.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        NewFeedbackFrag.getSlidingHandler(frag).setText(frag.getString(R.string.feedback_see_more));
        NewFeedbackFrag.getContentLayout(frag).setBackgroundColor(Color.parseColor("#F5F5DC"));
        System.out.println("onPanelCollapsed");
    }

    /**
     * Switches the handle text to close.
     */
    @Override
    public void onPanelAnchored(View panel) {
        System.out.println("onPanelAnchored");
        NewFeedbackFrag.getSlidingHandler(frag).setText(frag.getString(R.string.feedback_close));
    }

}
