/*
 * Opens a time-wheel dialog for one reminder row when its time is clicked. The picker layout is
 * inflated through the adapter, the wheel set up, and the layout shown in a custom dialog. The OK
 * button gets a RemindTimeConfirmListener and the cancel button a RemindTimeCancelListener, both
 * holding this listener so they can reach the reminder, row holder and adapter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.business.setting.TimeWheel;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;

public class RemindTimeClickListener implements View.OnClickListener {

    final TbWeightRemind remind;
    final WeightingRemidAdapter.ViewHolder holder;
    final WeightingRemidAdapter adapter;

    public RemindTimeClickListener(WeightingRemidAdapter adapter, TbWeightRemind remind, WeightingRemidAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.remind = remind;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        // Each click builds a new view, wheel and dialog, so no picker state carries over between
        // clicks.
        View timeWheelView = WeightingRemidAdapter.inflateLayout(adapter, R.layout.layout_time_wheel);
        final TimeWheel wheel = new TimeWheel(timeWheelView);
        wheel.initTimeWheelPicker();

        final Button okBtn = (Button) timeWheelView.findViewById(R.id.btn_timewheel_ok);
        Button cancelBtn = (Button) timeWheelView.findViewById(R.id.btn_timewheel_cancel);
        final CustomViewDialog dogView = DialogUtil.dialogContentView(WeightingRemidAdapter.getContext(adapter),
                timeWheelView);
        okBtn.setOnClickListener(new RemindTimeConfirmListener(this, dogView, wheel));
        cancelBtn.setOnClickListener(new RemindTimeCancelListener(this, dogView));
    }
}
