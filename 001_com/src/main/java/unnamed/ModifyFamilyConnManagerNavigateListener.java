/*
 * Handles the dialog that offers to open the connection manager from the family edit screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

/**
 * 开启连接器
 */
public class ModifyFamilyConnManagerNavigateListener implements OnClickListener {

    final ModifyFamilyActivity activity;

    public ModifyFamilyConnManagerNavigateListener(ModifyFamilyActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button closes the dialog, but only the positive one opens the connection manager. The
     * edit screen is then finished, so pressing back from the manager does not return to it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(activity, ConnManagerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }

}
