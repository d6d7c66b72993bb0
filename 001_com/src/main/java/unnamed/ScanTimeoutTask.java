package unnamed;

import com.briririo.justfit.client.business.bluetooth.BtConnService;

import java.util.TimerTask;

/**
 * Auto-scan tick: asks the main-looper handler for a scan, then ends the auto scan once its
 * window has passed.
 */
public class ScanTimeoutTask extends TimerTask {
    private static final int MSG_SCAN = 6;
    final BtConnService service;

    public ScanTimeoutTask(BtConnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BtConnService.getElectrAlertHandler(service).sendEmptyMessage(MSG_SCAN);
        BtConnService.checkScanTimeout(service);
    }
}
