/*
 * Adds paging to the list activity. Load-more writes the next page number into the stored request
 * body and resends the same request. After each successful page, load-more stays enabled while
 * fewer rows have arrived than the reported total.
 */
package com.briririo.baselib.client.common.base;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.framework.net.params.HttpResponse;

public abstract class BasePageListActivity extends BaseListActivity implements
        BMListView.OnLoadMoreListener {

    @Override
    protected void setupBaseListView() {
        super.setupBaseListView();
        listHelper.setPageNextListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMore() {
        // getNextPage increments before returning, so the first load-more asks for page 2;
        // setCurrentPage must write it into the body before the resend.
        setCurrentPage(listHelper.getRequestParams().getRequest_body().getBody(), String.valueOf(listHelper.getNextPage()));
        listHelper.onLoadMore();
    }

    protected abstract void setCurrentPage(Object object, String pagenum);

    protected abstract void onUpdateSuccess(String taskid, Object data);

    @Override
    public void updateSuccess(String taskid, HttpResponse response, Object data) {
        super.updateSuccess(taskid, response, data);
        // onUpdateSuccess runs before haveNextPage, so the counts it sets through setTotalCount
        // and setFactCount decide the result. Example: a total of 45 after pages of 20 and 20
        // gives 40 < 45, so load-more stays on.
        onUpdateSuccess(taskid, data);
        if (listHelper.isListReq(taskid)) {
            getEsopListView().setLoadMoreable(listHelper.haveNextPage());
        }
    }

    protected String getNumberpage() {
        return Config.DEF_PAGE_SIZE;
    }

    protected void setFactCount(int factCount) {
        listHelper.setFactCount(factCount);
    }

}
