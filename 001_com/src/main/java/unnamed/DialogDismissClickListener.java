/*
 * Closes the given dialog when the bound view is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

public class DialogDismissClickListener implements OnClickListener {

    final ModifyFamilyActivity activity;
    final CustomViewDialog dialog;

    public DialogDismissClickListener(ModifyFamilyActivity activity, CustomViewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog; nothing else on the activity is changed or started.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
