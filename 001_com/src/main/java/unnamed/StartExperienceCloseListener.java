/*
 * Click handler that closes the start-experience activity it was given by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bodyweight.activity.StartExperienceActivity;

public class StartExperienceCloseListener implements View.OnClickListener {

    public StartExperienceCloseListener(StartExperienceActivity activity) {
        this.activity = activity;
    }

    final StartExperienceActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
