/*
 * Turns the history list's load-more on or off on every scroll event, by comparing the fragment's
 * page index with its total.
 */
package unnamed;

import android.widget.AbsListView;

import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

public class HistoryScrollListener implements BMListView.OnScrollListener {
    final HistoryFeedbackFrag frag;

    public HistoryScrollListener(HistoryFeedbackFrag frag) {
        this.frag = frag;
    }
 
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The scroll arguments are ignored. Load-more stays on while the index is at most the total:
     * with a total of 3, index 3 keeps it on and index 4 turns it off.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if(HistoryFeedbackFrag.getPageIndex(frag)>HistoryFeedbackFrag.getTotal(frag)){
            HistoryFeedbackFrag.getListView(frag).setLoadMoreable(false);
        }else{
            HistoryFeedbackFrag.getListView(frag).setLoadMoreable(true);
        }
    }

}
