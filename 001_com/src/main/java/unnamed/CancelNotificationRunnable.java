/*
 * Cancels the DFU service's notification, found by DfuService.NOTIFICATION_ID, through the system
 * NotificationManager; the service serves as the Context for that lookup.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.briririo.justfit.client.business.dfu.DfuService;

public class CancelNotificationRunnable implements Runnable {
    final DfuService service;

    public CancelNotificationRunnable(DfuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DfuService.NOTIFICATION_ID);
    }
}
