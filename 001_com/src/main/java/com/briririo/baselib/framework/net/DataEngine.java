/*
 * Runs one JSON request at a time through an HttpTask and turns the reply into an HttpResponse
 * that AbstractDataEngine then dispatches. request marks the engine as loading and starts the
 * task, and the task later calls requestReturned. requestReturned parses the reply string, stores
 * the response, clears loading and notifies the task id's observers. Parsing fills in the header,
 * deserializes the body into the entity type given at construction, and copies the header's
 * rspcode and rspdesc, or sets "9999" with a localized failure text.
 */
package com.briririo.baselib.framework.net;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.R;
import com.briririo.baselib.framework.net.json.GsonUtil;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.net.params.ResponseBody;
import com.briririo.baselib.framework.net.params.ResponseHeader;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import org.json.JSONObject;

public final class DataEngine extends AbstractDataEngine implements IHttpTaskCallBack {
    private static final String TAG = DataEngine.class.getSimpleName();

    private HttpTask mHttpTask;
    /**
     * Key looked up inside response_body; the object found under it is what gets deserialized into
     * mEntityType.
     */
    private String[] body_root = {"response"};
    private Class<?> mEntityType;
    private long startTime;

    public DataEngine() {
        super();
    }

    /**
     * A null entityType means no body is expected, so success depends only on the HTTP status and
     * rspcode.
     */
    public DataEngine(String taskid, DataEngineObserver observer, Class<?> entityType) {
        this();
        registerObserver(taskid, observer);
        this.mEntityType = entityType;
        if (mEntityType == null) {
            setNeeRespBody(false);
        }
    }

    @Override
    public void request(RequestParams requestParams) {
        if (requestParams == null) {
            throw new IllegalStateException("request params is null");
        }
        // Only one request may run per engine; calling again before requestReturned or
        // cancelRequest throws.
        if (isLoading()) {
            throw new IllegalStateException(TAG + G3Application.getContext().getResources().getString(R.string.data_loading));
        }
        setLoading(true);
        // A new task is created for each request, because an AsyncTask instance can be executed
        // only once.
        mHttpTask = new HttpTask(this);
        startTime = System.currentTimeMillis();
        LogUtil.w(TAG, "网络请求开始(" + getTaskid() + ")：" + startTime);
        mHttpTask.execute(requestParams);

    }

    @Override
    public void requestReturned(HttpResponse httpResponse) {
        LogUtil.w(TAG, "response jsonString=" + httpResponse.getRespString());
        // An empty or null reply string skips parsing, so neither the header, the body nor rspcode
        // is set by this engine.
        if (StringUtil.isNotEmpty(httpResponse.getRespString())) {
            pareseJsonResponse(httpResponse);
        }
        // The response must be stored and loading cleared before notifying. That way observers can
        // read the result and may start another request from inside their callback.
        setHttpResponse(httpResponse);
        setLoading(false);
        LogUtil.w(TAG, "网络请求结束(" + getTaskid() + ")" + (System.currentTimeMillis() - startTime));
        notifyObservers(getTaskid());
    }

    private void pareseJsonResponse(HttpResponse httpResponse) {
        pareseResp(httpResponse);
    }

    private void pareseResp(HttpResponse httpResponse) {
        String resp = httpResponse.getRespString();
        if (StringUtil.isEmpty(resp)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(resp);
            ResponseHeader header = null;
            // A missing or JSON-null header leaves header null, which later forces rspcode "9999".
            if (!root.isNull("response_header")) {
                header = (ResponseHeader) GsonUtil.fromJson(
                        root.getJSONObject("response_header").toString(), ResponseHeader.class);
                LogUtil.e(TAG, header.toString());
            }
            httpResponse.setResponse_header(header);

            ResponseBody body = new ResponseBody();
            // If response_body is absent, or has no response key, no entity is set on the body.
            if (!root.isNull("response_body")) {
                JSONObject jsonBody = root.getJSONObject("response_body");
                for (int i = 0; i < body_root.length; i++) {
                    if (!jsonBody.isNull(body_root[0])) {
                        jsonBody = jsonBody.getJSONObject(body_root[0]);
                        LogUtil.i(TAG, "jsonBody:" + jsonBody.toString());
                        body.setResponse(GsonUtil.fromJson(jsonBody.toString(), mEntityType));
                        break;
                    }
                }
            }
            httpResponse.setResponse_body(body);
            LogUtil.i(TAG, "解析返回：" + body.toString());
            // For example, a header with rspcode "0000" copies "0000" and its rspdesc, while a
            // header with an empty rspcode is treated as a parse failure.
            if (header != null && !StringUtil.isEmpty(header.getRspcode())) {
                httpResponse.setRspcode(header.getRspcode());
                httpResponse.setRspdesc(header.getRspdesc());
            } else {
                httpResponse.setRspcode("9999");
                httpResponse
                        .setRspdesc(G3Application.getContext().getResources()
                                .getString(R.string.data_analysis_fail));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            httpResponse.setRspcode("9999");
            httpResponse.setRspdesc(G3Application.getContext().getResources()
                    .getString(R.string.data_analysis_fail));
        }
    }


    /**
     * Cancelling also clears loading, so a new request is allowed immediately, and drops the
     * task's observers, as a finished request does.
     */
    @Override
    public void cancelRequest() {
        // If no request has ever been made there is no task, so nothing is cancelled or cleared.
        if (mHttpTask != null) {
            mHttpTask.cancel(true);
            setLoading(false);
            unRegisterObservers(getTaskid());
        }

    }

}
