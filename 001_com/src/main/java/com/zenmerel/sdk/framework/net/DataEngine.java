/*
 * Runs one HTTP request per call through a background HttpTask and, on its callback, turns the
 * JSON reply into an HttpResponse with header, typed body and result code before notifying
 * observers. A loading flag blocks a second request on the same engine until the reply arrives or
 * the request is cancelled.
 */
package com.zenmerel.sdk.framework.net;

import com.zenmerel.sdk.framework.net.json.GsonUtil;
import com.zenmerel.sdk.framework.net.observer.DataEngineObserver;
import com.zenmerel.sdk.framework.net.params.HttpRequest;
import com.zenmerel.sdk.framework.net.params.HttpResponse;
import com.zenmerel.sdk.framework.net.params.ResponseHeader;
import com.zenmerel.sdk.framework.net.params.ResponseParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import org.json.JSONObject;

public final class DataEngine extends AbstractDataEngine implements IHttpTaskCallBack {

	private static final String TAG = DataEngine.class.getSimpleName();
	private Class<?> mEntityType;
	private HttpTask mHttpTask;
	private long startTime;
	private String[] body_root;

	/**
	 * 构造函数
	 * 
	 * 
	 * @param taskid
	 *            每个请求拥有唯一的ID
	 * @param dataObserver
	 *            需要关联的监听者
	 * @param entityType
	 *            类
	 */
	public DataEngine(String taskid, DataEngineObserver dataObserver, Class<?> entityType) {
		// Registers the observer under taskid at once; with a null entity type no body is required
		// for success.
		body_root = new String[] { "response" };
		registerObserver(taskid, dataObserver);
		mEntityType = entityType;
		if (mEntityType == null) {
			this.setNeeRespBody(false);
		}
	}

	/**
	 * Registers no observer and leaves the task id null.
	 */
	public DataEngine() {
		body_root = new String[] { "response" };
	}

	@Override
	public void request(HttpRequest httpRequest) {
		if (httpRequest == null) {
			throw new IllegalStateException("request params is null");
		}
		if (isLoading()) {
			throw new IllegalStateException(TAG + "data loading");
		}
		// The flag is cleared in requestReturned or cancelRequest; a new HttpTask is made each
		// time because an AsyncTask can run only once.
		setLoading(true);
		mHttpTask = new HttpTask(this);
		startTime = System.currentTimeMillis();
		LogUtil.w(TAG, "网络请求开始(" + getTaskid() + ")：" + startTime);
		mHttpTask.execute(httpRequest);
	}

	@Override
	public void cancelRequest() {
		if (mHttpTask != null) {
			// After cancel, AsyncTask skips onPostExecute, so requestReturned is not called and
			// observers are removed here instead.
			mHttpTask.cancel(true);
			setLoading(false);
			unRegisterObservers(getTaskid());
		}
	}

	@Override
	public void requestReturned(ResponseParams responseParams) {
		LogUtil.w(TAG, "response jsonString=" + responseParams.getRespString());
		HttpResponse httpResponse = new HttpResponse();
		if (StringUtil.isNotEmpty(responseParams.getRespString())) {
			// An empty reply leaves rspcode unset, so notifyObservers reports HTTP failure for a
			// non-200 status and response error for a 200.
			this.pareseResp(httpResponse, responseParams);
		}
		httpResponse.setStatusCode(responseParams.getStatusCode());
		setHttpResponse(httpResponse);
		// Loading is cleared before notifying so an observer can start a new request on this
		// engine from its callback.
		setLoading(false);
		// 消息通知
		LogUtil.w(TAG, "网络请求结束(" + getTaskid() + ")" + (System.currentTimeMillis() - startTime));
		notifyObservers(getTaskid());
	}

	/**
	 * 解析返回的数据
	 *
	 * @param httpResponse
	 *            返回的数据，封装体
	 * @param responseParams
	 */
	private void pareseResp(HttpResponse httpResponse, ResponseParams responseParams) {
		String jsonString = responseParams.getRespString();
		if (StringUtil.isEmpty(jsonString)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			ResponseHeader header = null;
			if (!jsonObj.isNull("response_header")) {
				JSONObject head = jsonObj.getJSONObject("response_header");
				header = (ResponseHeader) GsonUtil.fromJson(head.toString(), ResponseHeader.class);
				LogUtil.e(TAG, header.toString());
			}
			httpResponse.setResponse_header(header);
			if (!jsonObj.isNull("response_body")) {
				JSONObject body = jsonObj.getJSONObject("response_body");
				httpResponse.setResponse_body(GsonUtil.fromJson(body.toString(), mEntityType));
			}
			// A header without rspcode is treated like a parse failure and gets code "9999", so
			// with status 200 observers see a response error.
			if (header != null && !StringUtil.isEmpty(header.getRspcode())) {
				httpResponse.setRspcode(header.getRspcode());
				httpResponse.setRspdesc(header.getRspdesc());
			} else {
				// 服务端返回的数据有问题
				httpResponse.setRspcode("9999");
				httpResponse.setRspdesc("Data parsing failure");
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
			// 服务端返回的数据有问题
			httpResponse.setRspcode("9999");
			httpResponse.setRspdesc("Data parsing failure");
		}
	}

}
