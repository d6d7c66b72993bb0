/*
 * Stand-in for the Broadcom Bluetooth MAP SDK's proxy (com.broadcom.bt.map.BluetoothMap), which is
 * not served on any package registry: the bind state (c, a(map, int): 0 unbound, 1 binding,
 * 2 bound), a close pending while binding (a(map, boolean)), the service connection (d, a(map,
 * connection)), the context that binds (e), and f, which drops the bound service.
 */
package com.broadcom.bt.map;

import android.content.Context;
import android.content.ServiceConnection;

public class BluetoothMap {

    private final Context context;
    private int bindState;
    private boolean pendingClose;
    private ServiceConnection connection;
    private IBluetoothMap service;

    public BluetoothMap(Context context) {
        this.context = context;
    }

    public static int c(BluetoothMap map) {
        return map.bindState;
    }

    public static void a(BluetoothMap map, int bindState) {
        map.bindState = bindState;
    }

    public static void a(BluetoothMap map, boolean pendingClose) {
        map.pendingClose = pendingClose;
    }

    public static void a(BluetoothMap map, ServiceConnection connection) {
        map.connection = connection;
    }

    public static ServiceConnection d(BluetoothMap map) {
        return map.connection;
    }

    public static Context e(BluetoothMap map) {
        return map.context;
    }

    public static void f(BluetoothMap map) {
        map.service = null;
    }
}
