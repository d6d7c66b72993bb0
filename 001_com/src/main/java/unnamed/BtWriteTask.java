/*
 * Holds the manager and the string fixed at construction, and hands both to
 * BtWriteManager.dispatch each time an executor or thread runs it.
 */
package unnamed;

import com.briririo.justfit.client.business.bluetooth.BtWriteManager;

/**
 * One queued write of BtWriteManager.
 */
public class BtWriteTask implements Runnable {
    final BtWriteManager manager;
    final String data;

    public BtWriteTask(BtWriteManager manager, String data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        BtWriteManager.dispatch(manager, data);
    }
}
