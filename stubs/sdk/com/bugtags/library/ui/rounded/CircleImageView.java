/*
 * Stand-in for the Bugtags SDK's round image view (the SDK is not to be had): the app's own
 * RoundedImageView, which shows its picture cut to a circle.
 */
package com.bugtags.library.ui.rounded;

import android.content.Context;
import android.util.AttributeSet;

import com.briririo.baselib.client.common.widget.RoundedImageView;

public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
