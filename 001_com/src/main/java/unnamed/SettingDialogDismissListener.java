/*
 * Dialog button handler for the settings screen that only dismisses the dialog, whichever button
 * was pressed; no further action follows.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingDialogDismissListener implements DialogInterface.OnClickListener {

    final SettingActivity  activity;

    public SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
