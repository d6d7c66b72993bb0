/*
 * Holds the tracking and crash-screenshot switches as read-only values copied from a
 * BugtagsOptions$Builder.
 */
package com.bugtags.library;

public class BugtagsOptions {

    private boolean mTrackingConsoleLog;
    private boolean mTrackingCrashLog;
    private boolean mTrackingLocation;
    private boolean mTrackingUserSteps;
    private boolean mCrashWithScreenshot;
    /**
     * Copies each flag at construction, so changing the builder afterwards does not alter an
     * options object already built; a null builder throws NullPointerException.
     */
    public BugtagsOptions(BugtagsOptions$Builder builder) {
        this.mTrackingConsoleLog = builder.mTrackingConsoleLog;
        this.mTrackingCrashLog = builder.mTrackingCrashLog;
        this.mTrackingLocation = builder.mTrackingLocation;
        this.mTrackingUserSteps = builder.mTrackingUserSteps;
        this.mCrashWithScreenshot = builder.mCrashWithScreenshot;
    }

    public boolean isCrashWithScreenshot() {
        return mCrashWithScreenshot;
    }

    public boolean isTrackingConsoleLog() {
        return mTrackingConsoleLog;
    }

    public boolean isTrackingCrashLog() {
        return mTrackingCrashLog;
    }

    public boolean isTrackingLocation() {
        return mTrackingLocation;
    }

    public boolean isTrackingUserSteps() {
        return mTrackingUserSteps;
    }
}
