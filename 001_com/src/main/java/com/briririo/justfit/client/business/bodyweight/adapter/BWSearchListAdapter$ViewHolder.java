/*
 * Caches the name and IP TextViews of one device row.
 */
package com.briririo.justfit.client.business.bodyweight.adapter;

import android.widget.TextView;

public class BWSearchListAdapter$ViewHolder {
    TextView nameView;
    TextView ipView;
}
