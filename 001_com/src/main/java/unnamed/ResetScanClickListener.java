/*
 * A reset click calls autoConnect with false and then clears the pending auto-connect flag, both
 * through ConnManagerActivity's static helpers and in that order.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;

public class ResetScanClickListener implements View.OnClickListener{
    final ConnManagerActivity activity;

    public ResetScanClickListener(ConnManagerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        ConnManagerActivity.autoConnect(activity, false);
        ConnManagerActivity.setPendingAutoConnect(activity, false);
    }
}
