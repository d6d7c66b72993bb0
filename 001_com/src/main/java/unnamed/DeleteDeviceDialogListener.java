/*
 * Handles the choice made in a saved-device dialog for the history entry at a given position.
 * Positive connects to it, neutral deletes it, and any other button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;

public class DeleteDeviceDialogListener implements DialogInterface.OnClickListener{
    final ConnManagerActivity activity;
    final int position;
    
    public DeleteDeviceDialogListener(ConnManagerActivity a, int position) {
        this.activity = a;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                ConnManagerActivity.connectHistoryItem(activity, position);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // The database delete runs before the list removal, so it is called while the
                // adapter list still holds the entry at position. notifyDataSetChanged then
                // redraws the shortened list.
                activity.doDeleteDeviceFromDb(position);
                ConnManagerActivity.getHistoryAdapter(activity).getList().remove(position);
                ConnManagerActivity.getHistoryAdapter(activity).notifyDataSetChanged();
                break;
            default:
                break;
        }

    }
}
