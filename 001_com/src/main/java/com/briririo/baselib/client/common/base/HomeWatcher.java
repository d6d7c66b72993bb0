/*
 * Turns the system's close-dialogs broadcast into Home-key callbacks. setOnHomePressedListener
 * must come before startWatch, because it creates the receiver that startWatch and stopWatch
 * register and unregister; until then both calls do nothing. mWatching keeps registration and
 * unregistration paired, so repeated calls register at most once. The receiver reads the reason
 * extra and calls whatever listener is set at that moment.
 */
package com.briririo.baselib.client.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键监听: the system closes its dialogs with reason "homekey" when Home is pressed and
 * "recentapps" when it is held (recent apps).
 */
public class HomeWatcher {

    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;
    private boolean mWatching;

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public HomeWatcher(Context context) {
        mContext = context;
        // Only close-system-dialogs broadcasts reach the receiver; the reason extra then tells
        // Home from recent apps.
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // The receiver is made once and kept, so a later listener takes effect without registering
        // again: onReceive reads mListener on each broadcast.
        if (mReceiver == null) {
            mReceiver = new InnerReceiver();
        }
    }

    /**
     * 开始监听; a second call while watching registers nothing more.
     */
    public void startWatch() {
        if (mReceiver != null && !mWatching) {
            mContext.registerReceiver(mReceiver, mFilter);
            mWatching = true;
        }
    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // mWatching check is needed.
        if (mReceiver != null && mWatching) {
            mContext.unregisterReceiver(mReceiver);
            mWatching = false;
        }
    }

    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast with no reason, or one that arrives before a listener is set, is
            // dropped; any other reason matches neither branch.
            if (reason == null || mListener == null) {
                return;
            }
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
