/*
 * Toggles a CollapsableLinearLayout on click by calling its toggle method. The ItemAddBase is
 * stored alongside it, but onClick uses only the layout.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bodyweight.healthassess.CollapsableLinearLayout;
import com.briririo.justfit.client.business.bodyweight.healthassess.ItemAddBase;

public class ToggleLayoutClickListener implements View.OnClickListener {
    final ItemAddBase item;
    final CollapsableLinearLayout layout;

    public ToggleLayoutClickListener(ItemAddBase item, CollapsableLinearLayout layout) {
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.toggle();
    }
}
