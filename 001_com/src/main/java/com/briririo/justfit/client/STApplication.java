/*
 * Application class that opens the shared database and starts and binds the Bluetooth connection
 * service when the process starts. The database handle and the bound service are held in static
 * fields, so any code can reach them through the static getters once onCreate has run. The service
 * reference stays null until setmService is called, which the BtServiceConnection created with
 * this application is given the chance to do once binding completes.
 */
package com.briririo.justfit.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.Config;
import com.briririo.justfit.client.business.bluetooth.BtConnService;
import com.briririo.justfit.client.business.entities.DbConfig;
import com.briririo.justfit.client.common.db.DbUtils;

import unnamed.BtServiceConnection;

public class STApplication extends G3Application {

    private static final String TAG = STApplication.class.getSimpleName();

    /**
     * Assigned only in onCreate, so getDbUtils returns null if it is called before the application
     * has been created.
     */
    private static DbUtils dbUtils;
    public static BtConnService mService = null;
    private ServiceConnection serviceConnection = new BtServiceConnection(this);

    public static DbUtils getDbUtils() {
        return dbUtils;
    }

    public static BtConnService getmService() {
        return mService;
    }

    public static void setmService(BtConnService mService) {
        STApplication.mService = mService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The database must be created before bindBtService runs, so that service-driven code
        // finds a ready handle.
        dbUtils = DbUtils.create(DbConfig.getTempDBConfig(this));
        dbUtils.configAllowTransaction(true);
        // SQL debug output follows the same Config.isJPushLog switch as push logging.
        dbUtils.configDebug(Config.isJPushLog);
        bindBtService();
    }


    //绑定服務
    private void bindBtService() {
        Intent btIntent = new Intent(this, BtConnService.class);
        // Starting the service as well as binding it keeps it running as a started service,
        // independent of this binding; BIND_AUTO_CREATE still creates it if the start has not yet
        // taken effect.
        startService(btIntent);
        bindService(btIntent, serviceConnection, Context.BIND_AUTO_CREATE);

    }
}
