/*
 * Shows a toast with the application context from G3Application.getContext(), either short or
 * long, so it can be called without an Activity at hand.
 */
package com.briririo.baselib.client.common.widget;

import android.widget.Toast;

import com.briririo.baselib.G3Application;

/**
 * Toast util class.
 */
public class CustomToast {

    public static void shortShow(CharSequence msg) {

        Toast.makeText(G3Application.getContext(), msg,
                Toast.LENGTH_SHORT).show();
    }
    
    public static void longtShow(CharSequence msg) {

        Toast.makeText(G3Application.getContext(), msg,
                Toast.LENGTH_LONG).show();
    }
}
