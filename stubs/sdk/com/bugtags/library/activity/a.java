/*
 * Stand-in for the Bugtags SDK's fragment-stack activity (com.bugtags.library.activity.a), which
 * is not served on any package registry. Pushed fragments fill the screen one over the other;
 * back removes the top one, and onStackEmpty is called when none is left.
 */
package com.bugtags.library.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.bugtags.library.base.g;

public class a extends Activity {

    private final g stack = new g();

    public void pushFragmentToPushStack(Class<?> fragmentClass, Bundle args, boolean animated, int requestCode) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        stack.push(fragment);
    }

    @Override
    public void onBackPressed() {
        Fragment top = stack.pop();
        if (top != null) {
            getFragmentManager().beginTransaction().remove(top).commit();
        }
        if (stack.isEmpty()) {
            onStackEmpty(stack);
        }
    }

    public void onStackEmpty(g sender) {
    }
}
