/*
 * Holds a request's result and status and dispatches it to observers registered by task id. The
 * observer map is static, so all engines share it, and registerObserver also stamps the engine's
 * own task id. After a response is stored with setHttpResponse, notifyObservers picks success,
 * response error or HTTP failure and then drops that task's observers, so a later notify for the
 * same task finds nothing.
 */
package com.zenmerel.sdk.framework.net;

import com.zenmerel.sdk.framework.exception.G3Exception;
import com.zenmerel.sdk.framework.net.observer.DataEngineObserver;
import com.zenmerel.sdk.framework.net.observer.Observable;
import com.zenmerel.sdk.framework.net.params.HttpResponse;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataEngine implements DataEngineInterface, Observable {

	private static final String TAG = AbstractDataEngine.class.getSimpleName();
	/**
	 * 网络请求加载中
	 */
	private boolean mIsLoading = false;
	/**
	 * 是否需要返回body的标记
	 */
	private boolean isNeedRespBody = true;
	/**
	 * 网络请求返回的结果数据
	 */
	private HttpResponse mHttpResponse;

	private String taskid;

	/**
	 * 任务列表Map
	 */
	private static Map<String, List<DataEngineObserver>> mObservers = new HashMap<String, List<DataEngineObserver>>();

	

	/**
	 * Needs setHttpResponse to have run first, since mHttpResponse starts null.
	 */
	public final Object getResponseBody() {
		return mHttpResponse.getResponse_body();
	}

	public final void setHttpResponse(HttpResponse httpResponse) {
		this.mHttpResponse = httpResponse;
	}

	public final HttpResponse getHttpResponse() {
		return mHttpResponse;
	}
	
	
	public void setNeeRespBody(boolean isNeedRespBody) {
		this.isNeedRespBody = isNeedRespBody;
	}

	/**
	 * 判断body是否为空
	 * 
	 * @return
	 */
	private boolean isBodyNotNull() {
		// True when no body is expected, else only when the parsed body is non-null; e.g. a
		// DataEngine built with a null entity type skips the body check.
		return (!isNeedRespBody) || (isNeedRespBody && getResponseBody() != null);
	}

	/**
	 * 通知观察者数据更新
	 */
	public final void notifyObservers(String taskid) {
		List<DataEngineObserver> dataObservers = mObservers.get(taskid);
		if (dataObservers != null) {
			HttpResponse httpResponse = getHttpResponse();
			// Success needs status 200, rspcode "0000" and a body if one is expected; a 200 with
			// any other code goes to response error, while a missing response or another status is
			// an HTTP failure.
			if (httpResponse != null && 200 == httpResponse.getStatusCode()) {
				if ("0000".equals(httpResponse.getRspcode()) && isBodyNotNull()) {
					updateSuccess(dataObservers);
				} else {
					updateResponseError(dataObservers);
				}
			} else {
				updateHttpFail(dataObservers);
			}
			
			// Removes the list stored under getTaskid(), which registerObserver set, once the
			// callbacks have run.
			unRegisterObservers(getTaskid());
		}
	}
	/**
	 * 通知时观察者可能已注销，出错时记录到日志中。
	 * @param dataObservers
	 */

	private void updateSuccess(List<DataEngineObserver> dataObservers){
		if(dataObservers != null){
			// One try covers the whole loop, so an exception from an observer is logged and the
			// observers after it in the list are not called.
			try{
				for (DataEngineObserver dataObserver : dataObservers) {
					if(dataObserver != null){
						dataObserver.updateSuccess(getTaskid(), getHttpResponse(), getResponseBody());
					}
				}
			}catch(Exception e){
				LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateSuccess]"+G3Exception.getErrorStack(e));
			}
		}
	}
	
	private void updateResponseError(List<DataEngineObserver> dataObservers){
		if(dataObservers != null){
			try{
				for (DataEngineObserver dataObserver : dataObservers) {
					if(dataObserver != null){
						dataObserver.updateResponseError(getTaskid(), getHttpResponse(), getHttpResponse().getRspdesc());
					}
				}
			}catch(Exception e){
				LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateResponseError]"+G3Exception.getErrorStack(e));
			}
		}
	}
	
	private void updateHttpFail(List<DataEngineObserver> dataObservers){
		if(dataObservers != null){
			try{
				for (DataEngineObserver dataObserver : dataObservers) {
					if(dataObserver != null){
						dataObserver.updateHttpFail(getTaskid());
					}
				}
			}catch(Exception e){
				LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateHttpFail]"+G3Exception.getErrorStack(e));
			}
		}
	}

	/**
	 * 注册观察者
	 *
	 */
	public final void registerObserver(String taskid, DataEngineObserver iObserver) {
		// The engine keeps the last task id it registered, which later callbacks and cleanup use.
		setTaskid(taskid);
		List<DataEngineObserver> dataObservers = mObservers.get(taskid);
		if (dataObservers != null) {
			// The same observer is added only once per task id; the put stores the same list
			// instance again.
			if (!dataObservers.contains(iObserver)) {
				dataObservers.add(iObserver);
				mObservers.put(taskid, dataObservers);
			}
		} else {
			dataObservers = new ArrayList<DataEngineObserver>();
			dataObservers.add(iObserver);
			mObservers.put(taskid, dataObservers);
		}
	}

	/**
	 * 根据taskId注销观察者
	 * 
	 * 
	 * @param taskid
	 */
	public final void unRegisterObserver(String taskid, DataEngineObserver dataObserver) {
		List<DataEngineObserver> dataObservers = mObservers.get(taskid);
		if (dataObservers != null) {
			// 注销特定观察者
			if (dataObservers.contains(dataObserver)) {
				// An emptied list stays in the map until unRegisterObservers removes the task id.
				dataObservers.remove(dataObserver);
			}
		}
	}


	/**
	 * 注销观察者
	 *
	 * @param taskid
	 *            每个任务拥有唯一的一个ID
	 */
	public final void unRegisterObservers(String taskid) {
		mObservers.remove(taskid);
	}

	/**
	 * 判断该网络请求状态
	 * 
	 * @return
	 */
	public final boolean isLoading() {
		return mIsLoading;
	}

	/**
	 * 设置网络请求的状态
	 * 
	 * @param loading
	 */
	public final void setLoading(boolean loading) {
		mIsLoading = loading;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
}
