/*
 * Stand-in for the Bugtags SDK's floating report button (com.bugtags.library.fab.a). No button is
 * drawn: it keeps its state (shown, locked, progress, last url) for BugtagsService.
 * d/e show/hide, a(true) shows after a shake, a() tells whether it is shown, b/c lock/unlock,
 * b(boolean) progress, f resets, g relayouts after a configuration change, i/h a pending
 * refresh and its run.
 */
package com.bugtags.library.fab;

import android.content.Context;

public class a {

    private boolean shown;
    private boolean locked;
    private boolean progress;
    private boolean refreshPending;
    private String url;

    public a(Context context) {
    }

    public void a(String url) {
        this.url = url;
    }

    public boolean a() {
        return shown;
    }

    public void a(boolean show) {
        shown = show;
    }

    public void b() {
        locked = true;
    }

    public void b(boolean show) {
        progress = show;
    }

    public void c() {
        locked = false;
    }

    public void d() {
        shown = true;
    }

    public void e() {
        shown = false;
    }

    public void f() {
        locked = false;
        progress = false;
    }

    public void g() {
        refreshPending = true;
    }

    public void h() {
        refreshPending = false;
    }

    public boolean i() {
        return refreshPending;
    }
}
