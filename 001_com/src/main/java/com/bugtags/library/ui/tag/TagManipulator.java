/*
 * Receives TagCloudView's background taps, in its own coordinates, and its tag long presses.
 */
package com.bugtags.library.ui.tag;

public interface TagManipulator {

    public void onBackgroundTap(int x, int y);

    public void onTagLongPressed(TagView v);

}
