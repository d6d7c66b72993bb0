/*
 * Handles a button press on a dialog opened from the about screen. The dialog always closes, and
 * only the positive button copies a fixed account string to the clipboard as plain text and then
 * shows a short success toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.about.AboutActivity;

public class AboutCopyDialogListener implements DialogInterface.OnClickListener {
    final AboutActivity  activity;

    public AboutCopyDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // -1 is the value of DialogInterface.BUTTON_POSITIVE, so the negative and neutral buttons
        // do nothing beyond the dismiss above.
        if (-1 == which) {
            ClipboardManager cmb = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText(null, "examplefitaccount");
            cmb.setPrimaryClip(cd);

            String tip = this.activity.getString(R.string.copy_succeed);
            CustomToast.shortShow(tip);
        }
    }
}
