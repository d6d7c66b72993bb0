/*
 * Opens the family editor in add mode. A click starts ModifyFamilyActivity with the action
 * "operype_add" and waits for its result under the list activity's add request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

public class AddFamilyClickListener implements View.OnClickListener {

    final FamilyListActivity activity;

    public AddFamilyClickListener(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ModifyFamilyActivity.class);
        intent.setAction("operype_add");
        // Android hands the editor's result back to FamilyListActivity's onActivityResult, tagged
        // with REQUESTCODE_ADD_MSUSER.
        activity.startActivityForResult(intent, FamilyListActivity.REQUESTCODE_ADD_MSUSER);
    }
}
