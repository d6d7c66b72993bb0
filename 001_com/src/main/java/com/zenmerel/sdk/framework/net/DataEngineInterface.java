/*
 * Contract for starting and cancelling a request, checking loading state and reading the task id.
 */
package com.zenmerel.sdk.framework.net;

import com.zenmerel.sdk.framework.net.params.HttpRequest;

public interface DataEngineInterface {

	void request(HttpRequest httpRequest);

	void cancelRequest();

	boolean isLoading();
	
	public String getTaskid();

}
