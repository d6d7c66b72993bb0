/*
 * Runnable that writes one message to the Bluetooth device through the SDK, using the context of
 * the engine that its read-back handler refers to.
 */
package unnamed;

import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

public class ReadBackWriteTask implements Runnable {
    public ReadBackWriteTask(DataReceiverEngine.ReadBackHandler handler, String msg) {
        this.handler = handler;
        this.data = msg;
    }

    final DataReceiverEngine.ReadBackHandler handler;
    final String data;

    @Override
    public void run() {
        DataReceiverEngine engine = DataReceiverEngine.ReadBackHandler.getEngineRef(handler).get();
        // When get() returns null the engine is gone, so the message is dropped without writing.
        if (engine == null) {
            return;
        }
        BtSdkManager.write(engine.getmContext(), this.data);
    }
}
