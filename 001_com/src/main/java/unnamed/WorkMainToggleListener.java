/*
 * Click handler that opens or closes the main work activity's sliding menu through its toggle,
 * depending on the menu's current state.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class WorkMainToggleListener implements View.OnClickListener {

    final WorkMainActivity activity;

    public WorkMainToggleListener(WorkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 切换滑动菜单
        WorkMainActivity.getSlidingMenu(activity).toggle();
    }

}
