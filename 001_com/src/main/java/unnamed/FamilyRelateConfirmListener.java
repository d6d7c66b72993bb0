/*
 * Confirms a relate request. The dialog is dismissed first, and only the positive button then
 * calls triggerRelateMessage on FamilyRelateActivity; negative and neutral just close the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.familymanager.FamilyRelateActivity;

public class FamilyRelateConfirmListener implements DialogInterface.OnClickListener {

    final FamilyRelateActivity activity;

    public FamilyRelateConfirmListener(FamilyRelateActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            FamilyRelateActivity.triggerRelateMessage(activity);
        }
    }
}
