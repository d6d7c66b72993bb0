/*
 * Title-bar send button for the new-feedback page, installed by the page change listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackSubmitButtonListener implements OnClickListener {

    final FeedbackPageChangeListener owner;

    FeedbackSubmitButtonListener(FeedbackPageChangeListener feedbackpagechangelistener) {
        owner = feedbackpagechangelistener;
    }

    /**
     * Reaches the activity through the owner's field and starts the submit request.
     */
    @Override
    public void onClick(View view) {
        owner.activity.doQuesubmitReq();
    }
}
