/*
 * Reports a sent message's outcome by the broadcast's result code: Activity.RESULT_OK shows the
 * send_success string as a short toast, and every other code shows send_fail as a long toast.
 */
package com.briririo.baselib.client.common.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.briririo.baselib.R;

/**
 * 自己发短信广播。
 */
public class SendMessageReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
        case Activity.RESULT_OK:
            Toast.makeText(
                    context,
                    context.getResources()
                            .getString(R.string.send_success), Toast.LENGTH_SHORT)
                    .show();
            break;
        // Any code other than RESULT_OK counts as failure.
        default:
            Toast.makeText(
                    context,
                    context.getResources()
                            .getString(R.string.send_fail), Toast.LENGTH_LONG)
                    .show();
        }

    }

}
