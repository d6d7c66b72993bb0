/*
 * Single shared registry that creates a DataEngine per launched request and indexes it by task id
 * and by observer, so requests can be cancelled one at a time or all at once for an observer.
 * Engines leave the maps only through the cancel methods.
 */
package com.zenmerel.sdk.framework.net;

import com.zenmerel.sdk.framework.net.observer.DataEngineObserver;
import com.zenmerel.sdk.framework.net.params.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络请求的数据引擎统一出口
 * 
 */
public class RequestHelper {

	/**
	 * 管理所有在执行的网络请求数据引擎，key为请求的taskId
	 */
	private Map<String, DataEngine> dataEngineMap = new HashMap<String, DataEngine>();
	/**
	 * 管理所有网络请求数据引擎的观察者和数据引擎对应关系，key为观察者，value为该观察者下所有的数据引擎
	 */
	private Map<DataEngineObserver, List<DataEngine>> observerMap = new HashMap<DataEngineObserver, List<DataEngine>>();

	private RequestHelper() {
	}

	static class RequestHelperHolder {
		/**
		 * Created when getInstance first uses the holder class, through JVM class initialisation.
		 */
		static final RequestHelper INSTANCE = new RequestHelper();

		private RequestHelperHolder() {
		}
	}

	public static RequestHelper getInstance() {
		return RequestHelperHolder.INSTANCE;
	}

	/**
	 * 发起一个网络请求
	 * 
	 * @param observer
	 *            请求发起所在的View层所实现的观察者接口
	 * @param taskId
	 *            请求任务的ID
	 * @param httpRequest
	 *            请求的参数封装
	 * @param entityType
	 *            参数对应的实体对象class
	 */
	public void launchRequest(DataEngineObserver observer, String taskId, Object httpRequest, Class<?> entityType) {
		// Throws ClassCastException if the argument is not an HttpRequest.
		HttpRequest request = (HttpRequest) httpRequest;
		DataEngine dataEngine = new DataEngine(taskId, observer, entityType);
		// Reusing a task id replaces the engine here, while the older one stays in the observer's
		// list.
		dataEngineMap.put(taskId, dataEngine);
		if (observerMap.get(observer) == null) {
			observerMap.put(observer, new ArrayList<DataEngine>());
		}
		List<DataEngine> dataEngines = observerMap.get(observer);
		dataEngines.add(dataEngine);
		observerMap.put(observer, dataEngines);
		dataEngine.request(request);

	}

	/**
	 * 根据请求任务的ID获取请求任务的数据引擎
	 * 
	 * @param taskId
	 */
	public DataEngine getDataEngine(String taskId) {
		return dataEngineMap.get(taskId);
	}

	/**
	 * 根据请求任务发起所在的View层所实现的观察者接口取消请求，该View层下所有的网络请求任务都会被取消
	 * 
	 * @param observer
	 */
	public void cancleRequest(DataEngineObserver observer) {
		List<DataEngine> dataEngines = observerMap.get(observer);
		if (dataEngines != null) {
			for (Iterator<DataEngine> iterator = dataEngines.iterator(); iterator.hasNext();) {
				DataEngine dataEngine = iterator.next();
				// Cancels through the task-id map, so it reaches whichever engine is currently
				// stored under that id.
				cancleRequest(dataEngine.getTaskid());
				iterator.remove();
			}
			observerMap.remove(observer);
		}
	}

	/**
	 * 根据请求任务的ID获取请求任务，只会取消相应ID的请求
	 * 
	 * @param taskId
	 */
	public void cancleRequest(String taskId) {
		DataEngine dataEngine = dataEngineMap.get(taskId);
		if (dataEngine != null) {
			// cancelRequest also clears that engine's observers in the shared static map.
			dataEngine.cancelRequest();
			dataEngineMap.remove(taskId);
		}
	}

}
