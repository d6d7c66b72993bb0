package unnamed;

import android.os.Message;

import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.bluetooth.BtConnService;
import com.briririo.justfit.client.business.bluetooth.TimeOutManager;

/**
 * Runs 5 s after a command was written: if no reply removed its key meanwhile, the command is
 * dropped from the table and reported to the service as a failed write (ReadBackHandler message
 * 5), which broadcasts it with code "05".
 */
public class TimeOutCheckTask implements Runnable {
    private static final int MSG_WRITE_FAIL = 5;
    final TimeOutManager manager;
    final String key;
    final String cmd;

    public TimeOutCheckTask(TimeOutManager manager, String key, String cmd) {
        this.manager = manager;
        this.key = key;
        this.cmd = cmd;
    }

    @Override
    public void run() {
        if (TimeOutManager.getTimeOutMap(manager).remove(key) != null && STApplication.getmService() != null) {
            Message.obtain(BtConnService.getReadBackHandler(STApplication.getmService()), MSG_WRITE_FAIL, key)
                    .sendToTarget();
        }
    }
}
