/*
 * Records the round menu's selected index on the weight fragment and, when a measurement is
 * loaded, refreshes the progress view with the icon data built for that position; with no
 * measurement only the index changes.
 */
package unnamed;

import com.briririo.justfit.client.business.bodyweight.workbench.RoundMenuView;
import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;

public class RoundMenuItemSelectedListener implements RoundMenuView.OnItemSelectedListener {

    final BWeightMainFrag frag;

    public RoundMenuItemSelectedListener(BWeightMainFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemSelected(int pos) {
        BWeightMainFrag.setSelectedIndex(frag, pos);
        if (BWeightMainFrag.getBodyMeasure(frag) != null) {
            BWeightMainFrag.getProgressView(frag).setMeasureResult(BWeightMainFrag.callBuildIconBean(frag, pos));
        }
    }
}
