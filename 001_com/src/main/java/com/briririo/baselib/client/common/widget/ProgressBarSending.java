/*
 * Shows a sending spinner from the inflated layout and, once sendFail is called, replaces it with
 * a failure icon.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.briririo.baselib.R;

/**
 * 发送信息loading
 */
public class ProgressBarSending extends FrameLayout {

    private ProgressBar pbLoading;
    private ImageView ivLoadingFail;

    public ProgressBarSending(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this layout, so the two views below can be looked up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_progressbar, this);
        pbLoading = (ProgressBar) findViewById(R.id.pb_sending_loading);
        ivLoadingFail = (ImageView) findViewById(R.id.iv_sending_block);
    }

    /**
     * One-way switch: no method here shows the spinner again.
     */
    public void sendFail() {
        ivLoadingFail.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
    }
}
