/*
 * Dispatches the outcome of a request to observers registered under a task id, and tracks the
 * loading flag and the last HttpResponse. Observers live in a static map keyed by task id that
 * every engine instance shares, and registerObserver also sets this engine's own task id. A
 * subclass stores the response with setHttpResponse and then calls notifyObservers. That call
 * classifies the result as success, response error or HTTP failure, notifies the matching list,
 * and then removes the list stored under getTaskid().
 */
package com.briririo.baselib.framework.net;

import com.briririo.baselib.framework.exception.G3Exception;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.observer.Observable;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataEngine implements DataEngineInterface, Observable {
    private static final String TAG = AbstractDataEngine.class.getSimpleName();
    /**
     * Because the map is static, engines that use the same task id share one observer list. An
     * entry lasts from the first registerObserver until unRegisterObservers removes it, either
     * directly or through notifyObservers.
     */
    private static Map<String, List<DataEngineObserver>> mObservers = new HashMap<String, List<DataEngineObserver>>();
    private String taskid;
    private HttpResponse mHttpResponse;
    private boolean mIsLoading = false;
    /**
     * When false, a missing response body does not block success. DataEngine clears this flag when
     * it is given no entity type.
     */
    private boolean isNeedRespBody = true;


    /**
     * Fails with NullPointerException if no HttpResponse has been set yet.
     */
    public final Object getResponseBody() {
        return mHttpResponse.getResponse_body().getResponse();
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

    private boolean isBodyNotNull() {
        // True when no body is required; otherwise true only if the parsed body object is
        // non-null.
        return !isNeedRespBody ? true : isNeedRespBody && getResponseBody() != null ? true : false;
    }

    @Override
    public final void notifyObservers(String taskid) {
        // If there is no list (none registered, or already removed by notification or cancel),
        // nothing is notified and nothing is cleared.
        List<DataEngineObserver> engineObservers = mObservers.get(taskid);
        if (engineObservers != null) {
            HttpResponse res = getHttpResponse();
            // Success needs HTTP status 200, rspcode "0000" and, when required, a body. A 200 with
            // any other rspcode or a missing body goes to updateResponseError. A null response or
            // any other status goes to updateHttpFail.
            if (res != null &&
                    200 == res.getStatusCode()) {
                if ("0000".equals(res.getRspcode())
                        && isBodyNotNull()) {
                    updateSuccess(engineObservers);
                } else {
                    updateResponseError(engineObservers);
                }
            } else {
                updateHttpFail(engineObservers);
            }
            // Removing the list after notifying makes observers one-shot, so callers must register
            // again before the next request.
            unRegisterObservers(getTaskid());
        }
    }


    private void updateSuccess(List<DataEngineObserver> engineObservers) {
        if (engineObservers != null) {
            // The try wraps the whole loop, so an exception thrown by one observer is logged and
            // the observers after it in the list are skipped.
            try {
                for (DataEngineObserver engineObserver : engineObservers) {
                    if (engineObserver != null) {

                        engineObserver.updateSuccess(getTaskid(), getHttpResponse(), getResponseBody());
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateSuccess]" + G3Exception.getErrorStack(e));
            }
        }
    }

    private void updateResponseError(List<DataEngineObserver> engineObservers) {
        if (engineObservers != null) {
            try {
                for (DataEngineObserver engineObserver : engineObservers) {
                    if (engineObserver != null) {
                        engineObserver.updateResponseError(getTaskid(), getHttpResponse(), getHttpResponse().getRspdesc());
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateResponseError]" + G3Exception.getErrorStack(e));
            }
        }
    }

    private void updateHttpFail(List<DataEngineObserver> engineObservers) {
        if (engineObservers != null) {
            try {
                for (DataEngineObserver engineObserver : engineObservers) {
                    if (engineObserver != null) {
                        engineObserver.updateHttpFail(getTaskid());
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "某观察者已注销,再通知时出错:[updateHttpFail]" + G3Exception.getErrorStack(e));
            }
        }
    }

    @Override
    public final void registerObserver(String taskid, DataEngineObserver dataEngineObserver) {
        // Overwrites this engine's task id, which notifyObservers, the update methods and the
        // later cleanup all read.
        setTaskid(taskid);
        List<DataEngineObserver> engineObservers = mObservers.get(taskid);
        if (engineObservers != null) {
            // Duplicates are ignored, so an observer receives each outcome only once.
            if (!engineObservers.contains(dataEngineObserver)) {
                engineObservers.add(dataEngineObserver);
                mObservers.put(taskid, engineObservers);
            }
        } else {
            engineObservers = new ArrayList<DataEngineObserver>();
            engineObservers.add(dataEngineObserver);
            mObservers.put(taskid, engineObservers);
        }
    }

    @Override
    public final void unRegisterObserver(String taskid, DataEngineObserver dataEngineObserver) {
        List<DataEngineObserver> engineObservers = mObservers.get(taskid);
        if (engineObservers != null) {
            engineObservers.remove(dataEngineObserver);
        }
    }

    /**
     * Drops the whole list for the id, whereas unRegisterObserver removes one observer and keeps a
     * possibly empty list.
     */
    public final void unRegisterObservers(String taskid) {
        mObservers.remove(taskid);
    }

    @Override
    public final boolean isLoading() {
        return mIsLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
    }

    @Override
    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

}
