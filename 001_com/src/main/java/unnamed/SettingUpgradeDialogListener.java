/*
 * Handles the upgrade prompt's buttons on the settings screen. Every press dismisses the dialog.
 * The positive button starts the download with download(false). The negative button either shuts
 * the app down or, for an optional upgrade, deletes the stored upgrade records whose type is "3".
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.setting.SettingActivity;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

public class SettingUpgradeDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity  activity;

    public SettingUpgradeDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Any isforce value other than "no", including null, counts as forced: all activities
            // are finished and the process exits.
            if (!"no".equals(SettingActivity.getUpgradeResp(this.activity).getIsforce())) {
                ((G3Application)this.activity.getApplication()).finishAllActivity();
                System.exit(0);
            } else {
                try {
                    STApplication.getDbUtils().delete(TbUpgrade.class, WhereBuilder.b("type", "=", "3"));
                } catch (DbException e) {
                    // A failed delete is only logged, and the dialog stays dismissed.
                    LogUtil.e(this, e.toString());
                }
            }
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.download(false);
        }
    }
}
