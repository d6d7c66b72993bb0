/*
 * Stores one long through each of the two SysSharePres helpers under Robolectric and reads it back
 * with a default of 0, checking that the value survives the round trip.
 */
package com.briririo.baselib.framework.util;

import static org.junit.Assert.assertEquals;

import com.briririo.baselib.G3Application;
import com.zenmerel.sdk.HLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both preference helpers give back a stored long, such as a millisecond time, unchanged. */
@RunWith(RobolectricTestRunner.class)
public class SysSharePresTest {

    @Test
    public void aMillisecondTimeComesBackUnchanged() {
        // Both application classes get the Robolectric application as their context before either
        // helper's getInstance is called.
        G3Application.setContext(RuntimeEnvironment.getApplication());
        HLApplication.setContext(RuntimeEnvironment.getApplication());
        // The value is above Integer.MAX_VALUE (2147483647), so a store that narrowed it to int
        // would fail the assertion.
        long time = 1797700000123L;
        SysSharePres.getInstance().putLong("key_time", time);
        assertEquals(time, SysSharePres.getInstance().getLong("key_time", 0));
        com.zenmerel.sdk.framework.util.SysSharePres.getInstance().putLong("key_time", time);
        assertEquals(time, com.zenmerel.sdk.framework.util.SysSharePres.getInstance().getLong("key_time", 0));
    }
}
