/*
 * Dismisses the family list's progress indicator when run, through FamilyListActivity's static
 * dismissProgress helper.
 */
package unnamed;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class FamilyListRefreshRunnable implements Runnable {

    final FamilyListActivity activity;

    public FamilyListRefreshRunnable(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        FamilyListActivity.dismissProgress(activity);
    }
}
