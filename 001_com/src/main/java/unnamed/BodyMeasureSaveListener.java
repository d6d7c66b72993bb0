/*
 * Click handler that saves a body measurement to the local database, announces it to other screens
 * through a local broadcast, and then closes the tips activity.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.bodyweight.activity.BodyWrongTipsActivity;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.common.db.DbException;

public class BodyMeasureSaveListener implements View.OnClickListener {
    // 体测数据保存以及页面关闭监听器

    public BodyMeasureSaveListener(BodyWrongTipsActivity activity, TbBodyMeasrue measrue, boolean notifyWrong) {
        this.activity = activity;
        this.measure = measrue;
        this.notifyWrong = notifyWrong;
    }

    final BodyWrongTipsActivity activity;
    final TbBodyMeasrue measure;
    /**
     * When false, the activity's onMeasureSaved hook runs after a successful save; when true it is
     * skipped.
     */
    final boolean notifyWrong;

    @Override
    public void onClick(View v) {
        // 保存到数据库
        try {
            LogUtil.i(this, this.measure.toString());
            STApplication.getDbUtils().save(this.measure);
            if (!notifyWrong) {
                BodyWrongTipsActivity.onMeasureSaved(activity, this.measure);
            }
            // 通知页面刷新
            Intent intent = new Intent("action.data.reflesh");
            // These extra keys and the command value "33" match the ones
            // DataReceiverBroadcastReceiver reads in its measurement branch, though the action
            // sent here is a different one.
            intent.putExtra("com.zenmerel.broadcast.data", this.measure);
            intent.putExtra("com.zenmerel.broadcast.data.cmd", "33");

            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } catch (DbException e) {
            // A failed save is only logged. The broadcast is then skipped, but the page is still
            // closed below.
            LogUtil.e(this, e.toString());
        }
        // 关闭页面
        this.activity.finish();
    }

}
