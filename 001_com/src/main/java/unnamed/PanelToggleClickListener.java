/*
 * Toggles the sliding panel when the handle icon is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.feedback.view.SlidingUpPanelLayout;

/**
 * 折叠滑动图标点击效果
 */
public class PanelToggleClickListener implements OnClickListener {

    final SlidingUpPanelLayout layout;

    public PanelToggleClickListener(SlidingUpPanelLayout layout) {
        this.layout = layout;
    }

    /**
     * A disabled layout ignores clicks. An expanded or anchored panel collapses; otherwise the
     * panel expands, passing the value returned by a(layout).
     */
    @Override
    public void onClick(View v) {
        if (!layout.isEnabled())
            return;

        if ((layout.isPanelExpanded() || layout.isPanelAnchored())) {
            layout.collapsePanel();
        } else {
            layout.expandPanel(SlidingUpPanelLayout.a(layout));
        }
    }

}
