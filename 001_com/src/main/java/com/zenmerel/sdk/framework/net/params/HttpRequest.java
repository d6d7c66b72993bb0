package com.zenmerel.sdk.framework.net.params;

/**
 * A request of the SDK's HTTP layer: serialised to JSON and posted to Config.URL + getUrl().
 */
public abstract class HttpRequest {

	public abstract String getUrl();
}
