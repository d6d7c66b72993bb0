package unnamed;

import com.briririo.justfit.client.business.bluetooth.BtConnService;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * Counts the scan results that were not the last device; finding it ends the auto-scan timer.
 */
public class BtConnScanListener implements BtLeManager.OnScanBtListener {
    final BtConnService service;

    public BtConnScanListener(BtConnService service) {
        this.service = service;
    }

    @Override
    public void onScanSuccess() {
        BtConnService.stopSearchTimer(service);
        BtConnService.setCounter(service, 0);
    }

    @Override
    public void onScanCounts() {
        BtConnService.incrementCounter(service);
    }

    @Override
    public void onScanTimeOut() {
        BtConnService.setCounter(service, 0);
    }
}
