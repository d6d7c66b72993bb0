package com.zenmerel.sdk.framework.util.log;

/**
 * The SDK logs through the base library's LogUtil.
 */
public class LogUtil extends com.briririo.baselib.framework.util.log.LogUtil {
}
