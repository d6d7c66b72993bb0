/*
 * Shows one drawable resource as a full-screen image centered in a LinearLayout.
 * FragInfo.createFragment builds it through the int constructor. The resource id is saved in the
 * instance state so that a fragment the system recreates through the empty constructor still shows
 * the same image.
 */
package com.briririo.justfit.client.business.launch.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GuideFrag extends Fragment {
    private static final String tag = GuideFrag.class.getSimpleName();
    private static final String contentKey = tag + ":Content";
    private int contentRes;

    /**
     * Used when the framework recreates the fragment. contentRes stays 0 until onCreateView
     * restores it from the saved state.
     */
    public GuideFrag() {
    }

    @SuppressLint("ValidFragment")
    public GuideFrag(int contentRes) {
        this.contentRes = contentRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved id takes priority over the one set in the constructor. The key is the class's
        // simple name followed by ":Content".
        if (savedInstanceState != null && savedInstanceState.containsKey(contentKey)) {
            contentRes = savedInstanceState.getInt(contentKey);
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundDrawable(this.getActivity().getResources().getDrawable(contentRes));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(imageView);
        return linearLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads back after recreation.
        outState.putInt(contentKey, contentRes);
    }

    public int getmContent() {
        return contentRes;
    }

    public void setmContent(int mContent) {
        this.contentRes = mContent;
    }
}
