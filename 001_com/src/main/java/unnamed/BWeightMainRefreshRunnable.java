/*
 * Task that makes the weight fragment run its latest-measurement query again each time it
 * executes.
 */
package unnamed;

import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;

public class BWeightMainRefreshRunnable implements Runnable {
    final BWeightMainFrag frag;
    public BWeightMainRefreshRunnable(BWeightMainFrag frag) {
        this.frag = frag;
    }
    @Override
    public void run() {
        BWeightMainFrag.callQueryLatestMeasure(frag);
    }
}
