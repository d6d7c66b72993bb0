/*
 * Closes the family relate screen on click, and nothing else in the activity is touched before
 * finish runs.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.familymanager.FamilyRelateActivity;

public class FamilyRelateCloseClickListener implements View.OnClickListener {

    final FamilyRelateActivity activity;
    
    public FamilyRelateCloseClickListener(FamilyRelateActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
