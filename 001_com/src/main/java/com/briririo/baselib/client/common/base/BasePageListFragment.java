/*
 * Adds paging to the list fragment. Load-more writes the next page number into the stored request
 * body and resends it. Each successful page then enables load-more only while the accumulated row
 * count is below the total.
 */
package com.briririo.baselib.client.common.base;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.framework.net.params.HttpResponse;

public abstract class BasePageListFragment extends BaseListFragment implements
        BMListView.OnLoadMoreListener {

    @Override
    protected void setupBaseListView() {
        super.setupBaseListView();
        listHelper.setPageNextListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMore() {
        // Page 1 becomes 2 on the first load-more; the subclass must put that value into the body
        // before the helper resends it.
        setCurrentPage(listHelper.getRequestParams().getRequest_body().getBody(), String.valueOf(listHelper.getNextPage()));
        listHelper.onLoadMore();
    }

    protected abstract void setCurrentPage(Object object, String pagenum);

    protected abstract void onUpdateSuccess(String taskid, Object data);

    @Override
    public void updateSuccess(String taskid, HttpResponse response, Object data) {
        super.updateSuccess(taskid, response, data);
        // The subclass's counts from onUpdateSuccess are in place before haveNextPage is
        // evaluated.
        onUpdateSuccess(taskid, data);
        if (listHelper.isListReq(taskid)) {
            getEsopListView().setLoadMoreable(listHelper.haveNextPage());
        }
    }

    protected String getNumberpage() {
        return Config.DEF_PAGE_SIZE;
    }

    @Override
    protected void setTotalCount(String count) {
        // The helper also updates the count label and parses the total, so count must be numeric.
        listHelper.setTotalCount(count);
    }

    protected void setFactCount(int factCount) {
        listHelper.setFactCount(factCount);
    }

}
