package unnamed;

import com.briririo.justfit.client.business.bluetooth.BtWriteManager;

/**
 * The write that BtWriteManager submits when the caller wants a callback; same work as BtWriteTask.
 */
public class WriteTask extends BtWriteTask {

    public WriteTask(BtWriteManager manager, String data) {
        super(manager, data);
    }
}
