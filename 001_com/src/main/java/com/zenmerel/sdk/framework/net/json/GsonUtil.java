package com.zenmerel.sdk.framework.net.json;

/**
 * The SDK uses the base library's Gson helpers.
 */
public class GsonUtil extends com.briririo.baselib.framework.net.json.GsonUtil {
}
