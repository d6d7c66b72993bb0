/*
 * Closes the gender picker dialog on a cancel click by calling dismiss on the dialog passed in.
 * The builder is held but is not read in onClick.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.familymanager.GenderUpDialog;

public class GenderDialogCancelClickListener implements View.OnClickListener {
    final GenderUpDialog.Builder builder;
    final GenderUpDialog gUpDialog;

    public GenderDialogCancelClickListener(GenderUpDialog.Builder a, GenderUpDialog dialog) {
        this.builder = a;
        this.gUpDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        gUpDialog.dismiss();
    }
}
