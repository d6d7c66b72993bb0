/*
 * Stand-in for the Bugtags SDK's screen helper (com.bugtags.library.utils.i), called after a
 * configuration change; the stand-in keeps no screen metrics.
 */
package com.bugtags.library.utils;

import android.content.Context;

public class i {

    public static void a(Context context) {
    }
}
