/*
 * Runs as a started service and routes intent commands to the object in mFab and to a shake
 * detector. onStartCommand reads start_type and either changes the trigger mode through setEvent
 * or dispatches a lifecycle or progress command. mEvent selects the mode: 2 drives mFab directly,
 * 1 goes through the shake detector, and any other value, including the initial 0, makes the
 * lifecycle commands do nothing. Shakes reach mFab through hearShake.
 */
package com.bugtags.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.bugtags.library.biz.h;
import com.bugtags.library.fab.a;
import com.bugtags.library.utils.g;
import com.bugtags.library.utils.i;
import com.bugtags.library.utils.l;
import com.bugtags.library.utils.l$a;

public class BugtagsService extends Service implements l$a {

    private static final boolean DEBUG = true;

    public static final int START_TYPE_RESUME = 1;
    public static final int START_TYPE_PAUSE = 2;
    public static final int START_TYPE_RESET = 3;
    public static final int START_TYPE_LOCK = 4;
    public static final int START_TYPE_UNLOCK = 5;
    public static final int START_TYPE_SHOW_PROGRESS = 6;
    public static final int START_TYPE_HIDE_PROGRESS = 7;
    public static final int START_TYPE_SET_INVOCATION = 9;
    public static final int START_TYPE_URL = 100;

    public static final String START_TYPE_KEY = "start_type";
    public static final String URL_KEY = "url";
    public static final String INVOCATION_EVENT_TYPE_KEY = "invocation_event_type";
    public static final String INVOCATION_EVENT_START_TYPE_KEY = "invocation_event_start_type";

    private a mFab;

    private l mShakeDetector;

    private SensorManager mSensorManager;

    /**
     * Trigger mode, set only by setEvent; it starts at 0, which no branch handles.
     */
    private int mEvent;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        i.a(this);
        mFab.g();
        g.a(this, "config: " + newConfig);
        // A Configuration's locale can be null, so h.b only receives a non-null locale string.
        if (newConfig.locale != null) {
            h.b(newConfig.locale.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFab = new a(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no command to read. Every path returns START_NOT_STICKY, so
        // the system does not restart the service after killing it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A missing start_type reads as 0, which matches none of the cases below.
        int type = intent.getIntExtra(START_TYPE_KEY, 0);
        if (DEBUG) {
            g.a(this, "onStartCommand type is: " + type);
        }
        // A URL command with no url extra does nothing; either way it still reaches the switch,
        // where 100 matches no case.
        if (type == START_TYPE_URL) {
            if (intent.getStringExtra(URL_KEY) != null) {
                mFab.a(intent.getStringExtra(URL_KEY));
            }
        }
        // A type 9 intent lacking the event extra falls into the switch and is ignored. Example:
        // type 9, event 1, start flag false calls setEvent(1, false), which makes the pause-style
        // calls and then onResume, creating the shake detector and passing it the sensor manager.
        if (type == START_TYPE_SET_INVOCATION && intent.hasExtra(INVOCATION_EVENT_TYPE_KEY)) {
            int event = intent.getIntExtra(INVOCATION_EVENT_TYPE_KEY, -1);
            boolean setNull = intent.getBooleanExtra(INVOCATION_EVENT_START_TYPE_KEY, false);
            setEvent(event, setNull);
        } else {
            switch (type) {
                case START_TYPE_RESUME:
                    onResume();
                    break;
                case START_TYPE_PAUSE:
                    onPause();
                    break;
                case START_TYPE_RESET:
                    onReset();
                    break;
                case START_TYPE_LOCK:
                    onLock();
                    break;
                case START_TYPE_UNLOCK:
                    onUnlock();
                    break;
                case START_TYPE_SHOW_PROGRESS:
                    mFab.b(true);
                    break;
                case START_TYPE_HIDE_PROGRESS:
                    mFab.b(false);
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so commands arrive only as start intents.
        return null;
    }

    private void onResume() {
        if (mEvent == 2) {
            if (mFab != null) {
                if(mFab.i()){
                    mFab.h();
                }
                mFab.d();
            }
        } else if (mEvent == 1) {
            // The sensor manager and detector are created on first use in mode 1 and kept, so
            // later resumes reuse the same detector.
            if (mShakeDetector == null) {
                mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                mShakeDetector = new l(this);
            }
            mShakeDetector.a(mSensorManager);
        }
    }

    public void setEvent(int event, boolean skipTrigger) {
        // Before the mode changes, mFab.e() and mShakeDetector.a() run for whichever objects
        // exist, the same calls onPause makes; skipTrigger true stores the mode and leaves
        // onResume to a later START_TYPE_RESUME.
        mEvent = event;
        if (mFab != null) {
            mFab.e();
        }
        if (mShakeDetector != null) {
            mShakeDetector.a();
        }
        if (!skipTrigger) {
            onResume();
        }
    }

    private void onPause() {
        if (mEvent == 2) {
            if (mFab != null) {
                mFab.e();
            }
        } else if (mEvent == 1) {
            if (mShakeDetector != null) {
                mShakeDetector.a();
            }
            if (mFab != null) {
                mFab.e();
            }
        }
    }

    private void onReset() {
        if (mEvent == 2) {
            mFab.f();
        } else if (mEvent == 1) {
            // In mode 1, reset, lock and unlock reach mFab only when mFab.a() is true, here and in
            // onLock and onUnlock; mode 2 calls mFab unconditionally.
            if (mFab.a()) {
                mFab.f();
            }
        }
    }

    private void onLock() {
        if (mEvent == 2) {
            mFab.b();
        } else if (mEvent == 1) {
            if (mFab.a()) {
                mFab.b();
            }
        }
    }

    private void onUnlock() {
        if (mEvent == 2) {
            mFab.c();
        } else if (mEvent == 1) {
            if (mFab.a()) {
                mFab.c();
            }
        }
    }

    /**
     * Called by the shake detector when the device is shaken.
     */
    @Override
    public void hearShake() {
        // Passes true to the one-argument mFab.a, not the no-argument check used in mode 1.
        mFab.a(true);
    }
}
