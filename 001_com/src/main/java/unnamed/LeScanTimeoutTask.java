/*
 * Runs after the scan period; it stops the scan only while one is still marked running, so a scan
 * that already found its device reports no timeout.
 */
package unnamed;

import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * Ends an LE scan of BtLeManager that found nothing in time.
 */
public class LeScanTimeoutTask implements Runnable {
    final BtLeManager manager;

    public LeScanTimeoutTask(BtLeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (BtLeManager.isScanning(manager)) {
            BtLeManager.getBluetoothAdapter(manager).stopLeScan(BtLeManager.getLeScanCallback(manager));
            BtLeManager.getScanListener(manager).onScanTimeOut();
        }
        // Cleared on both paths.
        BtLeManager.setScanning(manager, false);
    }
}
