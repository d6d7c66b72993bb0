/*
 * Keeps the state of one paged list. It holds the list view with its optional count label and
 * back-to-top button, the last request parameters, the data engine for that request, the current
 * page, the total and received row counts, and whether a load-more is in progress.
 * launchPageRequest sends the first request and records its engine and parameters. onRefresh and
 * onLoadMore resend the same RequestParams through that engine. The show methods set the list's
 * indicators when the owner's callbacks arrive.
 */
package com.briririo.baselib.client.common.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.framework.net.DataEngine;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.RequestParams;

/**
 *
 *     实例类解释 列表助手
 *
 *     1，处理列表显示，点击更新和加载更多实现 2，提供无数据处理结果 3，提供无网络处理结果
 *
 */
public class ListHelper {
    /** 上下文 **/
    private Context mContext;
    /** 列表显示条目数 **/
    private TextView tvListCount = null;
    /** 列表返回TOP **/
    ImageView btnBackTop;
    /** 列表控件 **/
    BMListView esopListView;
    /** 分页引擎 **/
    private DataEngine pageDataEngine;
    /** 请求参数 **/
    private RequestParams requestParams;
    /** 是否是加载更多操作 **/
    private boolean isLoadMore = false;
    /** 当前页数 **/
    private int currentPage = 1;
    /** 总条数 **/
    private int totalCount = 0;
    /** 实际返回条数 **/
    private int factCount = 0;
    /** 监听者 **/
    private DataEngineObserver observer;

    // 构造类
    public ListHelper(Activity activity) {
        mContext = activity;
        // Searches the whole window, so the list layout must already be set.
        setupBaseListView(activity.getWindow().getDecorView());
    }

    // 构造类
    public ListHelper(Fragment fragment) {
        mContext = fragment.getActivity();
        // Needs the fragment's view to be created already.
        setupBaseListView(fragment.getView());
    }

    private void setupBaseListView(View parentView) {
        tvListCount = (TextView) parentView.findViewById(R.id.tv_comm_list_count);
        // 返回顶部
        btnBackTop = (ImageView) parentView.findViewById(R.id.iv_comm_list_backtop);
        // The back-to-top button is optional; a click jumps to the first row and hides the button.
        if (btnBackTop != null) {
            btnBackTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    esopListView.setSelection(0);
                    btnBackTop.setVisibility(View.GONE);
                }
            });
        }

        // 列表
        esopListView = (BMListView) parentView.findViewById(R.id.lv_comm_list);
        if (esopListView != null) {
            // 列表滚动监听
            esopListView.setOnScrollListener(new BMListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Checked only when the scroll state changes. Example: with 1 header, first
                    // visible position 2 shows the button, and position 1 hides it.
                    if (esopListView.getFirstVisiblePosition() > esopListView.getHeaderViewsCount()) {
                        // 显示返回顶部按钮
                        showBackTop();
                    } else {
                        dismissBackTop();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {

                }
            });
        }
    }

    /**
     * Returns the counters to a fresh first page: page 1, zero counts, and not loading more.
     */
    private void reset() {
        totalCount = 0;
        factCount = 0;
        currentPage = 1;
        setLoadMore(false);
    }

    private int getTotalCount() {
        return totalCount;
    }

    private int getFactCount() {
        return factCount;
    }

    private void setLoadMore(boolean flag) {
        isLoadMore = flag;
    }

    // 显示返回顶部按钮
    final void showBackTop() {
        if (btnBackTop != null) {
            btnBackTop.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏返回顶部按钮
    final void dismissBackTop() {
        if (btnBackTop != null) {
            btnBackTop.setVisibility(View.GONE);
        }
    }

    // 获取请求任务ID
    private String getListTaskid() {
        return pageDataEngine != null ? pageDataEngine.getTaskid() : "";
    }

    // 设置请求参数对象
    private void setRequestParams(Object request) {
        // Any object that is not already a RequestParams is wrapped in a new one.
        if (request instanceof RequestParams) {
            requestParams = (RequestParams) request;
        } else {
            requestParams = new RequestParams(request);
        }
    }

    private DataEngineObserver getObserver() {
        return observer;
    }

    private void setObserver(DataEngineObserver mObserver) {
        observer = mObserver;
    }

    private DataEngine getPageDataEngine() {
        return pageDataEngine;
    }

    private void setPageDataEngine(DataEngine dataEngine) {
        pageDataEngine = dataEngine;
    }

    private void request() {
        // Does nothing until launchPageRequest has stored an engine. Otherwise it re-registers the
        // observer under the engine's task id and resends the stored params, so refresh and
        // load-more repeat the last request with whatever its body now holds.
        if (getPageDataEngine() == null) {
            return;
        }
        getPageDataEngine().registerObserver(pageDataEngine.getTaskid(), getObserver());
        getPageDataEngine().request(getRequestParams());
    }

    /** 请求数据 */
    public void launchPageRequest(DataEngineObserver observer, String pkTaskid, Object object,
            Class<?> responseClass) {
        // The current locale's language is attached to every page request.
        String lang = mContext.getResources().getConfiguration().locale.getLanguage();
        // A plain request object is wrapped in a RequestParams before the language is set.
        setRequestParams(object);
        RequestParams requestParams = getRequestParams();
        requestParams.setLang(lang);
        RequestHelper.getInstance().launchRequest(observer, pkTaskid, requestParams, responseClass);
        // The engine is looked up by the same task id, so isListReq and later resends refer to
        // this request.
        setPageDataEngine(RequestHelper.getInstance().getDataEngine(pkTaskid));
        setRequestParams(requestParams);
        setObserver(observer);
        // reset runs after the launch, so a new query starts counting from page 1 with zero
        // totals.
        reset();
    }

    /** 点击加载刷新数据 **/
    public void onRefresh() {
        // Counters and isLoadMore are cleared before the resend, so errors on a refresh show empty
        // or no-network states.
        reset();
        // Rows are cleared before refetching so the refreshed first page does not append to old
        // rows. The list view wraps the adapter with its header and footer.
        ListAdapter listAdapter = getEsopListView().getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        if (listAdapter instanceof BaseAdapter) {
            BaseAdapter adapter = ((BaseAdapter) listAdapter);
            adapter.clear();
        }
        request();
    }

    /** 点击加载更多数据 **/
    public void onLoadMore() {
        // isLoadMore stays true until the next reset, so error callbacks keep the current rows.
        setLoadMore(true);
        request();
    }

    public void setPageNextListener(BMListView.OnLoadMoreListener loadMoreListener) {
        getEsopListView().setOnLoadMoreListener(loadMoreListener);
    }

    public void setListRefreshListener(BMListView.OnRefreshListener refreshListener) {
        esopListView.setOnRefreshListener(refreshListener);
    }

    public void setFactCount(int factCount) {
        // Adds to the running count instead of replacing it: pages of 20 and 20 give 40.
        this.factCount += factCount;
    }

    public boolean haveNextPage() {
        // Strictly less: with a total of 45, receiving 45 rows ends paging.
        return getFactCount() < getTotalCount();
    }

    public int getNextPage() {
        // Pre-increment: each call advances the page, so call it once per load-more; from 1 it
        // returns 2.
        return ++currentPage;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public boolean isListReq(String taskId) {
        // taskId must not be null, since equals is called on it.
        return taskId.equals(getListTaskid());
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isFirstLoad() {
        return esopListView.ismIsFirstLoad();
    }

    public void showFirstLoad() {
        esopListView.showFirstLoad();
    }

    public BMListView getEsopListView() {
        return esopListView;
    }

    public void setTotalCount(String count) {
        if (tvListCount != null) {
            // The label shows count as given, while the parse requires an integer string.
            tvListCount.setText(mContext.getResources().getString(R.string.total_count_number, "" + count));
        }
        totalCount = Integer.valueOf(count);
    }

    // 显示无内容
    public void showNoContent() {
        // First loads and refreshes set the total to 0, and load-more keeps it. Then both progress
        // indicators stop, the no-network view is hidden and the empty view is shown.
        if (!isLoadMore)
            setTotalCount("0");
        esopListView.refreshCompleted();
        esopListView.loadMoreCompleted();
        esopListView.closeNoNet();
        esopListView.showNoContent();
    }

    // 显示无网络
    public void showNoNet() {
        // Same as showNoContent, except it hides the empty view and shows the no-network view.
        if (!isLoadMore)
            setTotalCount("0");
        esopListView.refreshCompleted();
        esopListView.loadMoreCompleted();
        esopListView.closeNoContent();
        esopListView.showNoNet();
    }

    // 显示列表有内容
    public void showContent() {
        // Ends both progress indicators and hides both error views.
        esopListView.refreshCompleted();
        esopListView.loadMoreCompleted();
        esopListView.closeNoContent();
        esopListView.closeNoNet();
    }

}
