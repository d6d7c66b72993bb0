/*
 * Click handler for a view in a visitor info dialog that only dismisses the dialog passed at
 * construction, changing no field on the screen.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class VisitorInfoDialogDismissListener implements View.OnClickListener
{
    final VisitorInfoActivity activity;
    final CustomViewDialog dialog;

    public VisitorInfoDialogDismissListener(VisitorInfoActivity activity,
            CustomViewDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
