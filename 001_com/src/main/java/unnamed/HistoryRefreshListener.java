/*
 * Reloads feedback history from its first page on pull-to-refresh.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;

public class HistoryRefreshListener implements BMListView.OnRefreshListener{

    final HistoryFeedbackFrag frag;

    public HistoryRefreshListener(HistoryFeedbackFrag frag) {
        this.frag = frag;
    }
    
    /**
     * Paging restarts at page 1 with the end number set to one page size, so a page size of 10
     * gives a request of (1, 10). The two flags are set the reverse way from the load-more
     * listener.
     */
    @Override
    public void onRefresh() {
        HistoryFeedbackFrag.setPageIndex(frag,1);
        HistoryFeedbackFrag.setEndNum(frag, HistoryFeedbackFrag.getPageSize(frag));
        HistoryFeedbackFrag.setRefreshing(frag, true);
        HistoryFeedbackFrag.setLoadingMore(frag,false);
        frag.doGetHistoryQuestionsReq(HistoryFeedbackFrag.getPageIndex(frag), HistoryFeedbackFrag.getEndNum(frag));
    }
    
}
