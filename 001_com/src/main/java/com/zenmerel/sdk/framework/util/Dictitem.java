package com.zenmerel.sdk.framework.util;

/**
 * The SDK session keeps the base library's dictionary items.
 */
public class Dictitem extends com.briririo.baselib.framework.util.Dictitem {
}
