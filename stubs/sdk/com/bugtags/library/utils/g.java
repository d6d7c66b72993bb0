/*
 * Stand-in for the Bugtags SDK's log helper (com.bugtags.library.utils.g).
 */
package com.bugtags.library.utils;

import android.util.Log;

public class g {

    public static void a(Object sender, String message) {
        Log.d(sender.getClass().getSimpleName(), message);
    }
}
