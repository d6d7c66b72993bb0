/*
 * Stand-in for com.bugtags.library.Bugtags, the entry class of the outside Bugtags bug-report SDK.
 * The app never starts the SDK; the base activities only forward their lifecycle and touch events
 * to it, so here those calls do nothing.
 */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public final class Bugtags {

    private Bugtags() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
