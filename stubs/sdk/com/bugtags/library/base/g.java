/*
 * Stand-in for the Bugtags SDK's fragment stack (com.bugtags.library.base.g).
 */
package com.bugtags.library.base;

import android.app.Fragment;

import java.util.ArrayDeque;

public class g {

    private final ArrayDeque<Fragment> fragments = new ArrayDeque<Fragment>();

    public void push(Fragment fragment) {
        fragments.push(fragment);
    }

    public Fragment pop() {
        return fragments.poll();
    }

    public boolean isEmpty() {
        return fragments.isEmpty();
    }
}
