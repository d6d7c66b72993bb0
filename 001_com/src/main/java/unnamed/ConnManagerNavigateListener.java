/*
 * Answers a dialog shown from the family list. The dialog is always dismissed first, and only the
 * positive button opens ConnManagerActivity and closes the family list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class ConnManagerNavigateListener implements DialogInterface.OnClickListener {
    final FamilyListActivity activity;

    public ConnManagerNavigateListener(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Negative or neutral clicks leave the user on the family list once the dialog is gone.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(activity, ConnManagerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
