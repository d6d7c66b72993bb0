/*
 * Hides the reply input frame and the soft keyboard whenever the history list is touched.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

/**
 * 改变问答输入框可见性
 */
public class HistoryFeedbackTouchListener implements OnTouchListener {

    final HistoryFeedbackFrag frag;

    public HistoryFeedbackTouchListener(HistoryFeedbackFrag frag) {

        this.frag = frag;
    }

    /**
     * Returns false so the touch is not consumed, and the list still scrolls and handles item
     * clicks. When the input frame is null nothing happens. The keyboard is closed through the
     * list view's window token.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (HistoryFeedbackFrag.getInputFrame(frag) != null) {
            HistoryFeedbackFrag.getInputFrame(frag).setVisibility(View.INVISIBLE);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) HistoryFeedbackFrag.getListView(frag).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(HistoryFeedbackFrag.getListView(frag).getWindowToken(), 0);
        }

        return false;
    }

}
