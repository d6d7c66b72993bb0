/*
 * Title-bar button for the history tab whose click does nothing, taking the place of the send
 * handler.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements OnClickListener {

    final FeedbackPageChangeListener owner;

    NoOpClickListener(FeedbackPageChangeListener feedbackpagechangelistener) {
        owner = feedbackpagechangelistener;
    }

    @Override
    public void onClick(View view) {
    }
}
