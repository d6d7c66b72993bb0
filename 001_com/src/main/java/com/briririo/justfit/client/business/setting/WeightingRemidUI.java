/*
 * Reminder screen that wakes the device. On creation with the screen off, it adds window flags
 * that, per the existing note, light the screen and keep it on. While in the foreground it holds a
 * screen-dim wake lock that also causes wake-up. Each onResume acquires a new lock and the
 * following onPause releases it.
 */
package com.briririo.justfit.client.business.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;

import com.briririo.baselib.client.common.base.BaseActivity;

public class WeightingRemidUI extends BaseActivity
{
    private PowerManager.WakeLock wakeLock;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isScreenOn())
        {
            Window win = getWindow();
            // 点亮屏幕并保持常亮
            win.addFlags(2162817);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
        wakeLock.acquire();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        wakeLock.release();
    }
    
    private boolean isScreenOn()
    {
        PowerManager pm = (PowerManager) getSystemService(
                Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
    
}
