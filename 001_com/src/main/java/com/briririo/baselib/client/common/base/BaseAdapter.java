/*
 * List adapter base that serves items from a caller-supplied list, using positions as ids, and can
 * launch network requests with itself as observer. Both launchRequest forms stamp the locale
 * language on the parameters before passing them to the shared request helper. One form takes a
 * caller id; the other generates one and returns it. A single loading dialog is created on first
 * use and reused for later shows. The observer callbacks are empty defaults.
 */
package com.briririo.baselib.client.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.DataLoadingProgressDialog;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;

import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter implements DataEngineObserver {

    /**
     * The list is used as given, not copied, so outside changes show after notifyDataSetChanged;
     * it must be non-null for clear, addAll and getCount.
     */
    private List<T> list;
    /**
     * Stays null with the one-argument constructor, yet inflate and the progress dialog need it.
     */
    public Context context;
    private DataLoadingProgressDialog progressDialog;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public BaseAdapter(List<T> list) {
        this.list = list;
    }

    public BaseAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
    }

    public void clear() {
        list.clear();
        // Refreshes attached views after the list changes.
        this.notifyDataSetChanged();
    }

    public void addAll(List<T> elem) {
        list.addAll(elem);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    public View inflate(int resid) {
        return ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(resid, null);
    }

    public View inflate(int resid, ViewGroup root) {
        // attachToRoot is false: root only supplies layout params, and the caller adds the view
        // itself.
        return ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(resid, root, false);
    }

    protected void launchRequest(Context context, String apikey, Object params, Class<?> resp) {
        String result = context.getResources().getConfiguration().locale.getLanguage();
        RequestParams params1 = (RequestParams) params;
        params1.setLang(result);
        // The caller-chosen apikey becomes the request id seen in the observer callbacks.
        RequestHelper.getInstance().launchRequest(this, apikey, params1, resp);
    }

    protected String launchRequest(Context context, Object params, Class<?> resp) {
        String apikey = StringUtil.getSerialNumber();
        String result = context.getResources().getConfiguration().locale.getLanguage();
        RequestParams params1 = (RequestParams) params;
        params1.setLang(result);
        RequestHelper.getInstance().launchRequest(this, apikey, params1, resp);
        // The generated id is returned so the caller can match it against the callbacks'
        // requestId.
        return apikey;
    }

    @Override
    public void updateSuccess(String requestId, HttpResponse resp, Object outParam) {

    }

    @Override
    public void updateHttpFail(String requestId) {

    }

    @Override
    public void updateResponseError(String requestId, HttpResponse resp, String errorMessage) {

    }

    protected void showProgressDialog() {
        // Created once with the default loading text; later calls reuse the same dialog.
        if (progressDialog == null) {
            progressDialog = new DataLoadingProgressDialog(context,
                    context.getString(R.string.data_loading), false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The label is reset to empty on each call, even though the dialog was built with the
        // loading string.
        progressDialog.setProgressText("");
    }

    protected void showProgressDialog(String text) {
        if (progressDialog == null) {
            // The constructor text counts only the first time; later calls change the label
            // through setProgressText below.
            progressDialog = new DataLoadingProgressDialog(context, text, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setProgressText(text);
    }

    protected void dismissProgressDialog() {
        // Does nothing when the dialog was never made or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
