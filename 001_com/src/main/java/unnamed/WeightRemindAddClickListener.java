/*
 * Opens a time-picker dialog for adding a weighing reminder. Each click inflates a new
 * layout_time_wheel view, wraps it in a TimeWheel, initialises the picker and builds a
 * CustomViewDialog around the view. The OK and cancel buttons are then wired to listeners that
 * share that dialog and wheel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.setting.TimeWheel;
import com.briririo.justfit.client.business.setting.WeightingRemindActivity;

public class WeightRemindAddClickListener implements View.OnClickListener {
    final WeightingRemindActivity  activity;

    public WeightRemindAddClickListener(WeightingRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View view = WeightingRemindActivity.inflateLayout(this.activity, R.layout.layout_time_wheel);
        TimeWheel tw = new TimeWheel(view);
        tw.initTimeWheelPicker();

        Button ok = (Button)view.findViewById(R.id.btn_timewheel_ok);
        Button cancel = (Button)view.findViewById(R.id.btn_timewheel_cancel);
        final CustomViewDialog dialog = DialogUtil.dialogContentView(this.activity, view);

        // The listeners are attached only after the dialog exists, because both need its
        // reference.
        ok.setOnClickListener(new TimeWheelOkListener(this, dialog, tw));
        cancel.setOnClickListener(new TimeWheelCancelListener(this, dialog));
    }
}
