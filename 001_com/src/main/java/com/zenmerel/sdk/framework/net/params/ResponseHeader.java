package com.zenmerel.sdk.framework.net.params;

/**
 * The SDK reads the same response header as the base library.
 */
public class ResponseHeader extends com.briririo.baselib.framework.net.params.ResponseHeader {
}
