/*
 * Sends a reply for one history row when its send control is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

/**
 * 点击发送，回答问答
 */
public class HistoryItemActionListener implements OnClickListener {
    final HistoryFeedbackFrag.QuestionAdapter holder;
    final int position;

    public HistoryItemActionListener(HistoryFeedbackFrag.QuestionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * The row is first recorded as the fragment's selected position, and then the reply for that
     * same position is sent.
     */
    @Override
    public void onClick(View v) {
        HistoryFeedbackFrag.setSelectedPosition(holder.frag, position);
        HistoryFeedbackFrag.sendReply(holder.frag, position);
    }
}
