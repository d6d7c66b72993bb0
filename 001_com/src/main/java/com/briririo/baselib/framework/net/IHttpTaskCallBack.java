/*
 * Receives the HttpResponse on the main thread once an HttpTask finishes.
 */
package com.briririo.baselib.framework.net;

import com.briririo.baselib.framework.net.params.HttpResponse;

public interface IHttpTaskCallBack {
    abstract void requestReturned(HttpResponse httpResponse);
}
