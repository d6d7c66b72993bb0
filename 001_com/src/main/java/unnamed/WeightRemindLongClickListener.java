/*
 * Starts deletion of one reminder row on a long press. It builds a two-button dialog with the
 * reminder warning title and message and gives it a WeightRemindDeleteListener bound to this row's
 * position. The dialog is stored in the adapter so that the delete listener can dismiss it.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;

public class WeightRemindLongClickListener implements View.OnLongClickListener {

    final WeightingRemidAdapter  adapter;

    final int position;

    public WeightRemindLongClickListener(WeightingRemidAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        WeightingRemidAdapter.setDialog(this.adapter, DialogUtil.dialogTitleWithTwoBottun(WeightingRemidAdapter.contextOf(this.adapter),
                WeightingRemidAdapter.getAdapterContext(this.adapter).getString(R.string.body_setting_weighting_remind_warn),
                WeightingRemidAdapter.obtainContext(this.adapter).getString(R.string.body_setting_weight_remind_msg),
                        new WeightRemindDeleteListener(this)));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
