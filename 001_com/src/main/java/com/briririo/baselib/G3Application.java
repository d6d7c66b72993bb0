/*
 * Application subclass whose onCreate only runs the parent's startup.
 */
package com.briririo.baselib;

import com.zenmerel.sdk.HLApplication;

public class G3Application extends HLApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
