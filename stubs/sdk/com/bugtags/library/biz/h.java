/*
 * Stand-in for the Bugtags SDK's settings (com.bugtags.library.biz.h): whether the permissions
 * were asked (v/e), whether location is tracked (d), phone-state access granted (m) and the
 * current locale (b). Nothing is reported anywhere.
 */
package com.bugtags.library.biz;

public class h {

    private static boolean permissionsAsked;
    private static String locale;

    public static boolean v() {
        return permissionsAsked;
    }

    public static void e(boolean asked) {
        permissionsAsked = asked;
    }

    public static boolean d() {
        return true;
    }

    public static void m() {
    }

    public static void b(String newLocale) {
        locale = newLocale;
    }
}
