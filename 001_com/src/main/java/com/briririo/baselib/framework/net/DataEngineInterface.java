/*
 * Contract for an engine that sends a request, reports whether it is loading, and can cancel it.
 */
package com.briririo.baselib.framework.net;

import com.briririo.baselib.framework.net.params.RequestParams;


public interface DataEngineInterface {

    void request(RequestParams requestParam);

    boolean isLoading();

    String getTaskid();

    void cancelRequest();


}
