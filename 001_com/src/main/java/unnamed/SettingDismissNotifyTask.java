/*
 * Runnable that ends the settings screen's DFU progress display. It first dismisses the dialog
 * returned by getDfuDialog, then cancels the notification under DfuService.NOTIFICATION_ID through
 * the system NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.briririo.justfit.client.business.dfu.DfuService;
import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingDismissNotifyTask implements Runnable {
    final SettingActivity  activity;

    public SettingDismissNotifyTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.getDfuDialog(this.activity).dismiss();
        NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(DfuService.NOTIFICATION_ID);
    }
}
