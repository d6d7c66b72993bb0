/*
 * Cancel button of the share chooser dialog: a click only closes the dialog, starting no share.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.briririo.justfit.client.business.share.ShareManager;

/**
 * 分享弹窗取消按钮点击监听器
 *
 */
public class ShareDialogCancelListener implements View.OnClickListener {

    final ShareManager manager;
    final Dialog dialog;

    public ShareDialogCancelListener(ShareManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
