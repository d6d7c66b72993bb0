/*
 * Answers the delete-confirmation dialog raised by a long press on a reminder row. The adapter's
 * dialog is always dismissed. On the positive button, the reminder at the captured position is
 * removed from the list, the list view is refreshed, the row is deleted from the database, and its
 * alarm is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;
import com.briririo.justfit.client.common.db.DbException;

class WeightRemindDeleteListener implements DialogInterface.OnClickListener {
    final WeightRemindLongClickListener outer;

    WeightRemindDeleteListener(WeightRemindLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WeightingRemidAdapter.getDialog(this.outer.adapter).dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // This uses the position captured when the long-click listener was created,
                // applied to the list's current contents.
                TbWeightRemind remind = this.outer.adapter.getList().get(this.outer.position);

                this.outer.adapter.getList().remove(remind);
                this.outer.adapter.notifyDataSetChanged();
                // If this throws DbException, the reminder is already gone from the list, and the
                // alarm cancel below is skipped.
                STApplication.getDbUtils().delete(remind);

                WeightingRemidAdapter.cancelAlarm(this.outer.adapter, remind);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }
}
