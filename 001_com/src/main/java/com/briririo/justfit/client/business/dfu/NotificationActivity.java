/*
 * Activity that calls finish at the end of onCreate, so it closes immediately without showing
 * content.
 */
package com.briririo.justfit.client.business.dfu;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTaskRoot()) {
        }

        finish();
    }
}
