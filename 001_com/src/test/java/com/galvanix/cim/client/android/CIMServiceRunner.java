package com.galvanix.cim.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenmerel.sdk.ble.client.BleSdkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Robolectric runs no started services: this hands the app's CIMPushService commands, in order,
 * to one service instance. Intents of other services ahead of them are passed over, except the
 * Bluetooth SDK's, which the stand-in scale runs.
 */
public final class CIMServiceRunner {

    private static ServiceController<CIMPushService> service;
    private static int startId;

    private CIMServiceRunner() {
    }

    public static void runPending() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).peekNextStartedService()) != null
                && !BleSdkService.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(app).getNextStartedService();
            if (CIMPushService.class.getName().equals(next.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(CIMPushService.class, next).create();
                }
                service.withIntent(next).startCommand(0, ++startId);
            }
        }
    }

    /** Closes the connection of the last test. */
    public static void stop() {
        if (service != null) {
            service.destroy();
            service = null;
        }
    }
}
