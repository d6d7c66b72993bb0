/*
 * Opens an in-app web page when the progress view's text is clicked, using the URL from the
 * fragment's current icon data. Nothing happens unless that icon data exists and its URL is
 * non-empty. The title comes from a string resource and is passed with the URL under the extras
 * commweb_title and commweb_url.
 */
package unnamed;

import android.content.Intent;

import com.briririo.baselib.client.common.base.CommonWebActivity;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.workbench.ProgressView;
import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;

public class WhatTextClickListener implements ProgressView.WhatTextOnClickListener {
    final BWeightMainFrag frag;
    public WhatTextClickListener(BWeightMainFrag frag) {
        this.frag = frag;
    }
    @Override
    public void onClick() {
        if (BWeightMainFrag.getIconBean(frag) != null && !StringUtil.isEmpty(BWeightMainFrag.getIconBean(frag).getWhatTextUrl())) {
            Intent intent = new Intent(frag.getActivity(), CommonWebActivity.class);
            intent.putExtra("commweb_title", frag.getString(R.string.body_introduce));
            intent.putExtra("commweb_url", BWeightMainFrag.getIconBean(frag).getWhatTextUrl());
            frag.startActivity(intent);
        }
    }
}
