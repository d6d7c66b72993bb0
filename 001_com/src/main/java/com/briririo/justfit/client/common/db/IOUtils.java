/*
 * Static helper that closes any Closeable, doing nothing for null and swallowing anything close
 * throws, errors included.
 */
package com.briririo.justfit.client.common.db;

import java.io.Closeable;

public final class IOUtils {

    private IOUtils() {
    }

    /** 关闭, 忽略 null 和异常 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
