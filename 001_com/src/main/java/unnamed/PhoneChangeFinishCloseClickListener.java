/*
 * Finishes the phone change finish screen when its bound view is clicked, closing it through the
 * activity reference kept from the constructor.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.PhoneChangeFinishActivity;

public class PhoneChangeFinishCloseClickListener implements
        View.OnClickListener
{
    final PhoneChangeFinishActivity activity;

    public PhoneChangeFinishCloseClickListener(
            PhoneChangeFinishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
