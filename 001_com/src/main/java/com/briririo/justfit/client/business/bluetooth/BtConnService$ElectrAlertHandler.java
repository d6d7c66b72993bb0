/*
 * Handler that holds the service weakly and, on message 6, asks the service's BtLeManager to scan
 * for LE devices; other messages are ignored. Built without a Looper, it uses the creating
 * thread's looper.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BtConnService$ElectrAlertHandler extends Handler {
    private static final int MSG_SCAN = 6;
    private WeakReference<BtConnService> mServiceRef;
    public BtConnService$ElectrAlertHandler(BtConnService service) {
        super();
        mServiceRef = new WeakReference<BtConnService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCAN:
                BtConnService service = mServiceRef.get();
                if (service == null) {
                    break;
                }
                service.getmBtLeManager().scanLeDevice();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
