/*
 * Opens the reply input for one history row when the row is clicked, by passing its bound position
 * to the adapter.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

/**
 * 点击整条消息项，展开问答输入框
 */
public class HistoryItemClickListener implements OnClickListener {
    final HistoryFeedbackFrag.QuestionAdapter holder;
    final int position;

    public HistoryItemClickListener(HistoryFeedbackFrag.QuestionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.showReplyInput(position);
    }
}
