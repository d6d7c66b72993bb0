/*
 * Toggle handler for one weight reminder row: it stores the new switch state on the reminder,
 * cancels its alarm when switched off or schedules it daily when switched on, then saves the
 * reminder.
 */
package unnamed;

import android.widget.CompoundButton;

import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;
import com.briririo.justfit.client.common.db.DbException;

public class RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TbWeightRemind remind;
    final WeightingRemidAdapter adapter;

    public RemindSwitchListener(WeightingRemidAdapter adapter, TbWeightRemind remind) {
        this.adapter = adapter;
        this.remind = remind;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // The checked state goes into the field named isclose, so as the branch below shows, true
        // means the alarm is scheduled.
        remind.setIsclose(isChecked);
        if (!isChecked) {
            WeightingRemidAdapter.cancelAlarm(adapter, remind);
        } else {
            WeightingRemidAdapter.scheduleDaily(adapter, remind);
        }
        // A failed save is only printed; the alarm change made above stays in place.
        try {
            STApplication.getDbUtils().saveOrUpdate(remind);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
