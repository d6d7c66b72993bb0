package com.zenmerel.sdk.framework.util;

/**
 * The SDK uses the base library's StringUtil.
 */
public class StringUtil extends com.briririo.baselib.framework.util.StringUtil {
}
