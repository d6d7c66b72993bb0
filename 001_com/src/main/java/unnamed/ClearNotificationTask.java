/*
 * Runnable that clears the notification with id DfuService.NOTIFICATION_ID, getting the
 * NotificationManager from the settings activity at run time. If nothing is posted under that id,
 * the cancel call does nothing.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.briririo.justfit.client.business.dfu.DfuService;
import com.briririo.justfit.client.business.setting.SettingActivity;

public class ClearNotificationTask implements Runnable {
    final SettingActivity  activity;

    public ClearNotificationTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(DfuService.NOTIFICATION_ID);
    }
}
