/*
 * Returns the pregnancy date and the trimmed weight text to the calling activity as RESULT_OK
 * extras, then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.PregnantModelActivity;

public class PregnantModelSaveClickListener implements View.OnClickListener
{
    final PregnantModelActivity activity;

    public PregnantModelSaveClickListener(PregnantModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String weight = PregnantModelActivity.getWeightEditText(activity)
                .getText().toString().trim();
        Intent intent = new Intent();
        // The keys pregnant_time and pregnant_weight must match what the caller reads; the weight
        // is sent as text and may be empty.
        intent.putExtra("pregnant_time",
                PregnantModelActivity.getPregnantDate(activity));
        intent.putExtra("pregnant_weight",
                weight);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
