/*
 * Lets other components control a running DFU service by broadcast. An integer action extra
 * pauses, resumes or aborts the transfer by setting the service's flags, and resume and abort also
 * wake the thread waiting on its lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.justfit.client.business.dfu.DfuService;

public class DfuActionReceiver extends BroadcastReceiver {
    final DfuService service;

    public DfuActionReceiver(DfuService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0 and so pauses the transfer. Values other than 0, 1 and 2
        // are ignored.
        final int action = intent.getIntExtra("no.nordicsemi.android.extra.dfu.EXTRA_ACTION", 0);
        switch (action) {
            case 0:
                DfuService.setPaused(service, true);
                break;
            case 1:
                DfuService.setPaused(service, false);
                // notifyAll must be called while holding the lock, as Java requires, so that a
                // paused waiter wakes up and rechecks the flags.
                synchronized (DfuService.getLock(service)) {
                    DfuService.getLock(service).notifyAll();
                }
                break;
            case 2:
                DfuService.setPaused(service, false);
                DfuService.setAborted(service, true);
                synchronized (DfuService.getLock(service)) {
                    DfuService.getLock(service).notifyAll();
                }
                break;
        }
    }
}
