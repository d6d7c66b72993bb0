/*
 * Binder that BtConnService.onBind returns, giving clients in the same process the service
 * instance through getService.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Binder;

public class BtConnService$LocalBinder extends Binder {
    final BtConnService service;

    public BtConnService$LocalBinder(BtConnService service) {
        super();
        this.service = service;
    }

    public BtConnService getService() {
        return service;
    }
}
