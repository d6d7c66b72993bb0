/*
 * Handles the prompt asking whether to stop an update download in the main work activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class DownloadCancelDialogListener implements DialogInterface.OnClickListener {

    final WorkMainActivity activity;
    public DownloadCancelDialogListener(WorkMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 是否取消下载的对话框处理
        dialog.dismiss();
        // Only the negative button acts: it calls cancel(true) on the download task and passes the
        // localized cancel string to the notifications object's cancel. Other buttons just close
        // the dialog.
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            // 取消下载
            WorkMainActivity.getDownloadTask(activity).cancel(true);
            // 取消Notification
            WorkMainActivity.getNotifications(activity).cancel(activity.getString(R.string.about_alert_cancel));
            break;
        }
    }

}
