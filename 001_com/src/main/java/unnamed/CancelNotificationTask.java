/*
 * When run, looks up the system NotificationManager through the settings activity and cancels the
 * notification posted under DfuService.NOTIFICATION_ID. Cancelling an id that is not currently
 * shown has no effect.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.briririo.justfit.client.business.dfu.DfuService;
import com.briririo.justfit.client.business.setting.SettingActivity;

public class CancelNotificationTask implements Runnable {
    final SettingActivity  activity;

    public CancelNotificationTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotificationManager notificationMgr = (NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(DfuService.NOTIFICATION_ID);
    }
}
