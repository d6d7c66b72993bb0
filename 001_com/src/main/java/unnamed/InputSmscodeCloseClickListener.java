/*
 * Finishes the SMS code and new password screen when its bound view is clicked, abandoning the
 * reset without submitting anything.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.findpassword.InputSmscodeAndNewPwdActivity;

public class InputSmscodeCloseClickListener implements View.OnClickListener
{
    final InputSmscodeAndNewPwdActivity activity;

    public InputSmscodeCloseClickListener(InputSmscodeAndNewPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
