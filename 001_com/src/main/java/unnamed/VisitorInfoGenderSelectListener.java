/*
 * Applies a gender choice from the gender dialog to the visitor info screen: the display text goes
 * into the gender field and the gender key picks the default head image.
 */
package unnamed;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.GenderUpDialog;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class VisitorInfoGenderSelectListener implements
        GenderUpDialog.OnSelectedListener
{
    final VisitorInfoActivity activity;

    public VisitorInfoGenderSelectListener(VisitorInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position, String centerText, String genderDesc)
    {
        // centerText is the display label; genderDesc, not position, decides the image.
        VisitorInfoActivity.getGenderText(activity).setText(
                centerText);
        // The key "0" (male) selects the boy image; "1" gets the girl image.
        if ("0".equals(genderDesc))
        {
            VisitorInfoActivity.getHeadImage(activity).setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.default_boy_max));
        }
        else
        {
            // Any key other than "0", including null, shows the girl image.
            VisitorInfoActivity.getHeadImage(activity).setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.default_girl_max));
        }
    }
}
