/*
 * Stand-in for the Bugtags SDK's defaults (com.bugtags.library.biz.a): crash logs are tracked.
 */
package com.bugtags.library.biz;

public class a {

    public static boolean a_3 = true;
}
