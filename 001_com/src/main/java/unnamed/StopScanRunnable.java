/*
 * Ends a BLE scan when run. If a scan is still active, it stops the scan and reports code -1 with
 * the no-device message to the search callback.
 */
package unnamed;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.connmanager.BlueSearchManager;

public class StopScanRunnable implements Runnable {

    final BlueSearchManager manager;

    public StopScanRunnable(BlueSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // stopLeScan needs the same callback object that started the scan, which is why the
        // manager's stored callback is passed.
        if (BlueSearchManager.isScanning(this.manager)) {
            /* stop scan */
            (BlueSearchManager.getBluetoothAdapter(manager)).stopLeScan(BlueSearchManager.getLeScanCallback(manager));
            BlueSearchManager.getCallback(manager).searchResult(-1, BlueSearchManager.getContext(manager).getResources()
                    .getString(R.string.no_device_found), null);
        }
        // The flag is cleared even when no scan was running.
        BlueSearchManager.setScanning(manager, false);
    }
}
