/*
 * Keeps one process-wide registry of network requests, each run by a DataEngine made per launch
 * and indexed both by task id and by the observer that receives its results. launchRequest wraps
 * the params, records the new engine in both maps, then starts it. Either cancleRequest stops
 * engines and removes them from the maps. Both maps are plain HashMaps with no synchronization.
 */
package com.briririo.baselib.client.common.base;

import com.briririo.baselib.framework.net.DataEngine;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestHelper {
	/**
	 * Holds the latest engine for each task id; launching the same id again replaces the entry,
	 * and the earlier engine stays reachable only through its observer's list.
	 */
	private Map<String, DataEngine> dataEngineMap;

	/**
	 * Lists every engine launched for an observer, in launch order, until cancleRequest(observer)
	 * clears it.
	 */
	private Map<DataEngineObserver, List<DataEngine>> observerMap;

	private RequestHelper() {
		dataEngineMap = new HashMap<String, DataEngine>();
		observerMap = new HashMap<DataEngineObserver, List<DataEngine>>();
	}

	/**
	 * Holder idiom: INSTANCE is built once, when getInstance first touches this class.
	 */
	static class RequestHelperHolder {
		static final RequestHelper INSTANCE = new RequestHelper();

		private RequestHelperHolder() {
		}
	}

	public static RequestHelper getInstance() {
		return RequestHelperHolder.INSTANCE;
	}

	public void launchRequest(DataEngineObserver observer, String taskid,
			Object params, Class<?> clz) {
		RequestParams requestParams = null;
		// Anything that is not already a RequestParams, null included, is wrapped in a new
		// RequestParams.
		if (!(params instanceof RequestParams)) {
			requestParams = new RequestParams(params);
		} else {
			requestParams = (RequestParams) params;
		}
		DataEngine engine = new DataEngine(taskid, observer, clz);
		// Registered before request() runs, so getDataEngine(taskid) can find the engine as soon
		// as it starts.
		dataEngineMap.put(taskid, engine);

		if (observerMap.get(observer) == null) {
			observerMap.put(observer, new ArrayList<DataEngine>());
		}
		List<DataEngine> dataEngines = observerMap.get(observer);
		dataEngines.add(engine);
		observerMap.put(observer, dataEngines);
		engine.request(requestParams);
	}

	public DataEngine getDataEngine(String taskid) {
		return dataEngineMap.get(taskid);
	}

	public void cancleRequest(DataEngineObserver observer) {
		List<DataEngine> dataEngines = observerMap.get(observer);
		if (dataEngines != null) {
			Iterator<DataEngine> iterator = dataEngines.iterator();
			while (iterator.hasNext()) {
				DataEngine engine = iterator.next();
				engine.cancelRequest();
				// The id entry is removed only if it still points to this engine, so a newer
				// launch that reused the id keeps its own engine.
				if (dataEngineMap.get(engine.getTaskid()) == engine) {
					dataEngineMap.remove(engine.getTaskid());
				}
				iterator.remove();
			}
			observerMap.remove(observer);
		}
	}

	/**
	 * Cancels only the engine now mapped to the id; it stays in its observer's list until
	 * cancleRequest(observer) runs.
	 */
	public void cancleRequest(String taskid) {
		DataEngine engine = dataEngineMap.get(taskid);
		if (engine != null) {
			engine.cancelRequest();
			dataEngineMap.remove(taskid);
		}
	}
}
