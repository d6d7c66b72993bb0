/*
 * Click handler that closes the body data chart screen by calling finish on the activity it was
 * built with, whatever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;

public class BodyDataChartCloseListener implements View.OnClickListener {

    public BodyDataChartCloseListener(BodyDataChartActivity activity) {
        this.activity = activity;
    }

    final BodyDataChartActivity activity;

    @Override
    public void onClick(View v) {

        this.activity.finish();
    }
}
