/*
 * Dismisses the settings dialog on any button and starts SettingActivity.download(true) only for
 * the positive button; other buttons just close it. The true argument differs from the false that
 * SettingUpgradeDialogListener passes.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingDownloadDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity  activity;

    public SettingDownloadDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.download(true);
        }
    }
}
