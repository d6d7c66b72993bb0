/*
 * Closes the feedback screen from its header.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.feedback.FeedbackActivity;

/**
 * 头部关闭按钮点击监听
 */
public class FeedbackCloseClickListener implements OnClickListener {

    final FeedbackActivity  activity;

    public FeedbackCloseClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing removes the activity from the back stack, so the user returns to the previous
     * screen.
     */
    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
