/*
 * Closes the family list screen when its close view is clicked, without setting a result before
 * finishing.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class FamilyListCloseClickListener implements View.OnClickListener {

    final FamilyListActivity activity;

    public FamilyListCloseClickListener(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
