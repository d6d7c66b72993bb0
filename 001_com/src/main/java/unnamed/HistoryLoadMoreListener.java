/*
 * Requests the next slice of feedback history when the list asks for more.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

public class HistoryLoadMoreListener implements BMListView.OnLoadMoreListener{

    final HistoryFeedbackFrag frag;

    public HistoryLoadMoreListener(HistoryFeedbackFrag frag) {
        this.frag = frag;
    }
    
    /**
     * Clears the refresh flag, raises the load-more flag and requests with the current page index
     * and end number. This listener does not advance either value.
     */
    @Override
    public void onLoadMore() {
        HistoryFeedbackFrag.setRefreshing(frag, false);
        HistoryFeedbackFrag.setLoadingMore(frag,true);
        frag.doGetHistoryQuestionsReq(HistoryFeedbackFrag.getPageIndex(frag), HistoryFeedbackFrag.getEndNum(frag));
    }
    
}
