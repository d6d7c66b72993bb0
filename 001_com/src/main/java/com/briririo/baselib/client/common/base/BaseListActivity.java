/*
 * Base for list screens. Once the content view is set, it builds a ListHelper over the window's
 * views, wires pull-to-refresh and item clicks, and asks the subclass for its adapter. Page
 * requests go through the helper under a generated task id. Callbacks for that id switch the list
 * between content, empty and no-network states, while other ids fall through to BaseActivity.
 */
package com.briririo.baselib.client.common.base;

import android.view.View;
import android.widget.AdapterView;

import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.util.StringUtil;

public abstract class BaseListActivity extends BaseActivity implements BMListView.OnRefreshListener,
        DataEngineObserver, AdapterView.OnItemClickListener {

    protected ListHelper listHelper;

    /**
     * Both setContentView overloads end with setupBaseListView, because ListHelper finds its views
     * in the decor view and needs the layout in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupBaseListView();
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        setupBaseListView();
    }

    @Override
    public void onRefresh() {
        listHelper.onRefresh();
    }

    /**
     * setAdapter runs last, after the list view and its listeners exist.
     */
    protected void setupBaseListView() {
        listHelper = new ListHelper(this);
        listHelper.setListRefreshListener(this);
        getEsopListView().setOnItemClickListener(this);
        setAdapter();
    }

    protected BMListView getEsopListView() {
        return listHelper.getEsopListView();
    }

    protected void setTotalCount(String count) {
        listHelper.setTotalCount(count);
    }

    protected String launchPageRequest(Object object, Class<?> responseClass) {
        // The generated id is returned so subclasses can recognise the response in their
        // callbacks.
        final String taskId = StringUtil.getSerialNumber();
        launchPageRequest(taskId, object, responseClass);
        return taskId;
    }

    public void launchPageRequest(String pkTaskid, Object object, Class<?> responseClass) {
        if (listHelper.isFirstLoad())
            listHelper.showFirstLoad();
        listHelper.launchPageRequest(this, pkTaskid, object, responseClass);
    }

    public abstract void setAdapter();

    @Override
    public void updateSuccess(String taskid, HttpResponse response, Object data) {
        // For the page request only the helper's view state is updated, and BaseActivity's handler
        // is skipped.
        if (listHelper.isListReq(taskid))
            listHelper.showContent();
        else
            super.updateSuccess(taskid, response, data);
    }

    @Override
    public void updateResponseError(String taskid, HttpResponse response, String error) {
        // A failed load-more leaves the rows already shown and goes to the default handler
        // instead.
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
