/*
 * Answers the register prompt shown by BodyDataClickListener: confirm opens the login screen with
 * the action "com.action.from.workmain" set on the intent; other buttons only close the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.login.LoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final BodyDataClickListener outer;
    LoginDialogListener(BodyDataClickListener outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(outer.activity, LoginActivity.class);
            intent.setAction("com.action.from.workmain");
            outer.activity.startActivity(intent);
        }

    }
}
