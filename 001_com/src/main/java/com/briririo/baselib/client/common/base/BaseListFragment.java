/*
 * Fragment counterpart of the list activity base. onInitView creates a ListHelper over the
 * fragment's view and wires refresh, then asks for the adapter. Callbacks whose task id matches
 * the helper's page request set the list's content, empty or no-network state; other ids go to
 * BaseFragment. Unlike the activity base, it installs no item click listener.
 */
package com.briririo.baselib.client.common.base;

import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.util.StringUtil;

public abstract class BaseListFragment extends BaseFragment implements BMListView.OnRefreshListener,
        DataEngineObserver {

    protected ListHelper listHelper;

    @Override
    public void onInitView() {
        // ListHelper reads getView() and getActivity(), so this relies on the fragment's view
        // existing when onInitView runs.
        setupBaseListView();
    }

    @Override
    public void onRefresh() {
        listHelper.onRefresh();
    }

    protected void setupBaseListView() {
        listHelper = new ListHelper(this);
        listHelper.setListRefreshListener(this);
        setAdapter();
    }

    protected void setTotalCount(String count) {
        listHelper.setTotalCount(count);
    }

    protected BMListView getEsopListView() {
        return listHelper.getEsopListView();
    }

    public abstract void setAdapter();

    protected String launchPageRequest(Object object, Class<?> responseClass) {
        // The generated id is returned so the subclass can match it in its callbacks.
        final String taskId = StringUtil.getSerialNumber();
        launchPageRequest(taskId, object, responseClass);
        return taskId;
    }

    public void launchPageRequest(String pkTaskid, Object object, Class<?> responseClass) {
        if (listHelper.isFirstLoad())
            listHelper.showFirstLoad();
        listHelper.launchPageRequest(this, pkTaskid, object, responseClass);
    }

    @Override
    public void updateSuccess(String taskid, HttpResponse response, Object data) {
        if (listHelper.isListReq(taskid))
            listHelper.showContent();
        else
            super.updateSuccess(taskid, response, data);
    }

    @Override
    public void updateResponseError(String taskid, HttpResponse response, String error) {
        // Only first-load and refresh failures replace the list with an empty or no-network state.
        if (listHelper.isListReq(taskid) && !listHelper.isLoadMore())
            listHelper.showNoContent();
        else
            super.updateResponseError(taskid, response, error);
    }

    @Override
    public void updateHttpFail(String taskid) {
        if (listHelper.isListReq(taskid) && !listHelper.isLoadMore())
            listHelper.showNoNet();
        else
            super.updateHttpFail(taskid);
    }
}
