/*
 * Dialog that passes every touch event it receives to an optional listener, then lets the Dialog
 * handle it normally.
 */
package com.briririo.baselib.client.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

public class PopupDialog extends Dialog {

    private onTouchEventListener mListener;

    public PopupDialog(Context context) {
        super(context);
    }

    public PopupDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != mListener) {
            mListener.onTouchEvent(event);
        }
        // Dialog's own touch handling runs after the listener, whether or not a listener
        // is set.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public final void setOnTouchEventListener(onTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * The listener returns nothing, so it cannot consume the event.
     */
    public interface onTouchEventListener {

        void onTouchEvent(MotionEvent event);
    }
}
