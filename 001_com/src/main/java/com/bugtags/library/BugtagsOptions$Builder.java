/*
 * Collects the five option flags through setters that return this for chaining, then passes itself
 * to the BugtagsOptions constructor, which copies them.
 */
package com.bugtags.library;

import com.bugtags.library.biz.a;

public class BugtagsOptions$Builder {

    boolean mTrackingConsoleLog = true;
    /**
     * Every flag defaults to true except crash-log tracking, which starts from a.a_3.
     */
    boolean mTrackingCrashLog = a.a_3;
    boolean mTrackingUserSteps = true;
    boolean mTrackingLocation = true;
    boolean mCrashWithScreenshot = true;
    public BugtagsOptions$Builder() {
    }

    /**
     * Each call makes a new options object from the current flags, so one builder can produce
     * several differing configurations.
     */
    public BugtagsOptions build() {
        return new BugtagsOptions(this);
    }

    public BugtagsOptions$Builder crashWithScreenshot(boolean enabled) {
        this.mCrashWithScreenshot = enabled;
        return this;
    }
    public BugtagsOptions$Builder trackingConsoleLog(boolean enabled) {
        this.mTrackingConsoleLog = enabled;
        return this;
    }

    public BugtagsOptions$Builder trackingCrashLog(boolean enabled) {
        this.mTrackingCrashLog = enabled;
        return this;
    }

    public BugtagsOptions$Builder trackingLocation(boolean enabled) {
        this.mTrackingLocation = enabled;
        return this;
    }

    public BugtagsOptions$Builder trackingUserSteps(boolean enabled) {
        this.mTrackingUserSteps = enabled;
        return this;
    }
}
