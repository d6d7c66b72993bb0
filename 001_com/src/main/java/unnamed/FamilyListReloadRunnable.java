/*
 * When run, it hides the family list's progress indicator by calling FamilyListActivity's static
 * dismissProgress helper.
 */
package unnamed;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class FamilyListReloadRunnable implements Runnable {

    final FamilyListActivity activity;

    public FamilyListReloadRunnable(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        FamilyListActivity.dismissProgress(activity);
    }
}
