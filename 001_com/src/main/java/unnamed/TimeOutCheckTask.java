package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briririo.justfit.client.business.bluetooth.TimeOutManager;
import com.zenmerel.sdk.HLApplication;

/**
 * Runs 5 s after a command was written: if no reply removed its key meanwhile, the command is
 * dropped from the table and reported as a failed write, the way BtConnService reports one
 * (write_return_data with the key, code "05").
 */
public class TimeOutCheckTask implements Runnable {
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
        if (TimeOutManager.getTimeOutMap(manager).remove(key) != null) {
            Intent intent = new Intent("com.briririo.thermmeter.write_return_data");
            intent.putExtra("com.briririo.thermmeter.EXTRA_DATA", key);
            intent.putExtra("com.briririo.thermmeter.EXTRA_DATA_CMD", "05");
            LocalBroadcastManager.getInstance(HLApplication.getContext()).sendBroadcast(intent);
        }
    }
}
