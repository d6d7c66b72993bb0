/*
 * Handles the cancel dialog shown during a load on the settings screen. Every button dismisses the
 * dialog. Only the negative button cancels the activity's load task and calls cancel on its
 * notifications object, passing a cancel string chosen by the downloading flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.setting.SettingActivity;

public class DownloadCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity  activity;
    /**
     * Fixed at construction. When true, the download-dialog cancel string is passed; when false,
     * the about-alert cancel string is passed.
     */
    final boolean downloading;

    public DownloadCancelListener(SettingActivity activity, boolean downloading) {
        this.activity = activity;
        this.downloading = downloading;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                SettingActivity.getLoadTask(this.activity).cancel(true);
                if (downloading) {
                    SettingActivity.getNotifications(this.activity).cancel(this.activity.getResources()
                            .getString(R.string.bt_setting_download_dialog_cancel));
                } else {
                    SettingActivity.getNotifications(this.activity).cancel(this.activity.getString(R.string.about_alert_cancel));
                }
                break;
            default:
                break;
        }
    }
}
