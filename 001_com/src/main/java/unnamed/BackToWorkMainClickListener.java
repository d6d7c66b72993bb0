/*
 * Handles the back click on the connection manager. It either just closes the screen, or opens the
 * work main screen and then closes, depending on the action the screen was launched with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class BackToWorkMainClickListener implements  View.OnClickListener{
    final ConnManagerActivity activity;

    public BackToWorkMainClickListener(ConnManagerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Only an intent carrying the action "com.action.from.workmain" takes the plain finish
        // path. A null action fails equals and goes to the else branch.
        if ("com.action.from.workmain".equals(activity.getIntent().getAction())){
            activity.finish();
        }else {
            Intent intent = new Intent(activity, WorkMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
