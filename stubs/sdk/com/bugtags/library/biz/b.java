/*
 * Stand-in for the Bugtags SDK's location helper (com.bugtags.library.biz.b): a singleton whose
 * start (e) does nothing, as no location is reported.
 */
package com.bugtags.library.biz;

public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void e() {
    }
}
