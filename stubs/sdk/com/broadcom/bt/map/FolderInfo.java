/*
 * Stand-in for the Broadcom Bluetooth MAP SDK's message folder (com.broadcom.bt.map.FolderInfo),
 * read from a Parcel: its name.
 */
package com.broadcom.bt.map;

import android.os.Parcel;

public class FolderInfo {

    private final String name;

    public FolderInfo(Parcel in) {
        name = in.readString();
    }
}
