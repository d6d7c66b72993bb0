/*
 * Callbacks for an operation's outcome: success with the parsed response and object, an HTTP
 * failure by opcode, or an error response.
 */
package com.zenmerel.sdk.framework.net.observer;

import com.zenmerel.sdk.framework.net.params.HttpResponse;

/** Observer of the SDK's DataEngine */
public interface DataEngineObserver {

	void updateSuccess(String operation, HttpResponse response, Object object);

	void updateHttpFail(String opcode);

	void updateResponseError(String opcode, HttpResponse response, String operation);
}
