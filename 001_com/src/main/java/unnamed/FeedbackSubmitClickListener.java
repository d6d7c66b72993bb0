/*
 * Triggers the activity's feedback submit request, the same call the title-bar button makes, but
 * holding the activity directly.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.feedback.FeedbackActivity;

/**
 * 头部发送按钮的点击监听
 */
public class FeedbackSubmitClickListener implements OnClickListener {
    
    final FeedbackActivity activity;
    
    public FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.doQuesubmitReq();
    }
    
}
