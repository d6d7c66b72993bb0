/*
 * Click handler for the body chart on the main screen. A user with no account id gets a two-button
 * dialog inviting them to register, whose answer LoginDialogListener handles; a user with an
 * account id goes straight to the chart activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

/** 点击身体图表监听
 *
 */
public class BodyDataClickListener implements View.OnClickListener {

    final WorkMainActivity activity;

    public BodyDataClickListener(WorkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 点击主页面的身体图表
        if (StringUtil.isEmpty(STSession.getAccountid())) {
            String title = activity.getString(R.string.btconnservice_dialog_tittle);
            String msg = activity.getString(R.string.register_for_more);
            // Passing this listener lets LoginDialogListener reach the activity through its
            // activity field.
            DialogUtil.dialogTitleWithTwoBottun(activity, title, msg, new LoginDialogListener(this));
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), BodyDataChartActivity.class);
            activity.startActivity(intent);
        }
    }

}
