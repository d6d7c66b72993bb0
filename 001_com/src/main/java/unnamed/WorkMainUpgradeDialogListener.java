/*
 * Handles the update prompt in the main work activity: the negative button exits the app or drops
 * the stored upgrade row, and the positive button starts the download.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

/**
 * 升级对话框按钮处理
 * 
 */
public class WorkMainUpgradeDialogListener implements DialogInterface.OnClickListener {
    final WorkMainActivity activity;
    public WorkMainUpgradeDialogListener(WorkMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 是否强制更新对话框的确认和取消按钮处理
        dialog.dismiss();
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            // 强制升级时退出，否则删除升级提示记录
            if(!"no".equals(WorkMainActivity.getUpgradeInfo(activity).getIsforce())){
                System.exit(0);
            }else{
                try {
                    // Deletes every TbUpgrade row whose type is "3"; a database failure is only
                    // logged and the dialog stays closed.
                    STApplication.getDbUtils().delete(TbUpgrade.class,
                            WhereBuilder.b("type", "=",
                                "3"));
                } catch (DbException e) {
                    LogUtil.e(this, e.toString());
                }
            }
            break;
        case DialogInterface.BUTTON_POSITIVE:
            // The positive button starts the download whether or not the update is forced.
            activity.download();
            break;
        }
    }
}
