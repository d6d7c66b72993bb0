/*
 * Applies the time picked on the wheel to a reminder, its row text, its alarm and its stored row.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.setting.TimeWheel;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;
import com.briririo.justfit.client.common.db.DbException;

class RemindTimeConfirmListener implements View.OnClickListener {
    final RemindTimeClickListener outer;
    final CustomViewDialog dialog;
    final TimeWheel wheel;
    RemindTimeConfirmListener(RemindTimeClickListener outer, CustomViewDialog dialog, TimeWheel wheel) {
        this.outer = outer;
        this.dialog = dialog;
        this.wheel = wheel;
    }
    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        // The old alarm is cancelled before the new time is set, and a new one is scheduled only
        // when isIsclose() is true; a switched-off reminder just has its new time stored and
        // shown.
        WeightingRemidAdapter.cancelAlarm(outer.adapter, outer.remind);
        String select = wheel.getSelectTime();
        outer.remind.setRemindtime(select);
        outer.holder.timeView.setText(select);
        if (outer.remind.isIsclose()) {
            WeightingRemidAdapter.scheduleAt(outer.adapter, outer.remind, wheel);
        }
        try {
            // A failed save is only printed; the row text and the alarm keep the new time.
            STApplication.getDbUtils().saveOrUpdate(outer.remind);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
