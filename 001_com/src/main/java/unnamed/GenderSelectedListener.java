/*
 * Applies the gender chosen in the selector dialog to the family edit screen, and shows or hides
 * the care-mode rows that depend on it.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.GenderUpDialog;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

/**
 * GenderSelector选择监听
 */
public class GenderSelectedListener implements GenderUpDialog.OnSelectedListener {

    final ModifyFamilyActivity activity;

    public GenderSelectedListener(ModifyFamilyActivity activity) {
        this.activity = activity;
    }

    /**
     * The label always takes the shown value, while the key picks the layout. "4" or "5" shows the
     * care row with the child-mode text and hides the pregnancy row. "6" shows both rows with the
     * pregnancy-mode text. Any other key, null included, hides the care row only.
     */
    @Override
    public void onSelected(int selectedIndex, String value, String key) {
        ModifyFamilyActivity.getGenderText(activity).setText(value);

        if ("4".equals(key) || "5".equals(key)) {
            ModifyFamilyActivity.getCareModelLayout(activity).setVisibility(View.VISIBLE);
            ModifyFamilyActivity.getPregnantModelLayout(activity).setVisibility(View.GONE);
            ModifyFamilyActivity.getCareModelText(activity).setText(activity.getResources().getString(R.string.body_childmodel_open));
        }
        else if ("6".equals(key)) {
            ModifyFamilyActivity.getCareModelLayout(activity).setVisibility(View.VISIBLE);
            ModifyFamilyActivity.getPregnantModelLayout(activity).setVisibility(View.VISIBLE);
            ModifyFamilyActivity.getCareModelText(activity).setText(activity.getResources().getString(R.string.body_pregnantmodel_open));
        }
        else {
            ModifyFamilyActivity.getCareModelLayout(activity).setVisibility(View.GONE);
        }
    }

}
