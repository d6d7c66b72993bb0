/*
 * View click handler that dismisses the CustomViewDialog passed in at construction, and leaves the
 * PregnantModelActivity that shows it open.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.modifyuserinfo.PregnantModelActivity;

public class PregnantModelDismissListener implements View.OnClickListener {
    final PregnantModelActivity  activity;
    final CustomViewDialog dialog;

    public PregnantModelDismissListener(PregnantModelActivity activity, CustomViewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
