/*
 * Click handler that closes the weighing-reminder screen by finishing the WeightingRemindActivity
 * it was created for.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.setting.WeightingRemindActivity;

public class WeightRemindFinishListener implements View.OnClickListener {
    final WeightingRemindActivity  activity;

    public WeightRemindFinishListener(WeightingRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
