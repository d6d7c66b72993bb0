/*
 * Handles the alert raised when a weighing reminder fires. The shared static dialog is always
 * dismissed. On the positive button, the shared MediaPlayer is stopped and released, and both
 * static references are set to null so that no released player is kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.setting.WeightingRemindRec;

public class WeightRemindDialogListener implements DialogInterface.OnClickListener {

    final WeightingRemindRec  rec;

    public WeightRemindDialogListener(WeightingRemindRec rec) {
        this.rec = rec;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WeightingRemindRec.getAlertDialog().dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {

            WeightingRemindRec.getMediaPlayer().stop();
            WeightingRemindRec.getMediaPlayer().release();

            WeightingRemindRec.setMediaPlayer(null);
            WeightingRemindRec.setAlertDialog(null);
        }
    }
}
