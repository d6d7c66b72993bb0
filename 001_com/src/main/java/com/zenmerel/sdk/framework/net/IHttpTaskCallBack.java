/*
 * Callback that receives a finished HTTP task's status and reply text.
 */
package com.zenmerel.sdk.framework.net;

import com.zenmerel.sdk.framework.net.params.ResponseParams;

public interface IHttpTaskCallBack {
	void requestReturned(ResponseParams responseParams);

}
