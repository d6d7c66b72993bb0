/*
 * Rebuilds FolderInfo objects from a Parcel and allocates typed arrays for them, as Android's
 * Parcelable.Creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.broadcom.bt.map.FolderInfo;

public final class FolderInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFolderInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Only the length i is set; every element starts as null.
        return newFolderInfoArray(i);
    }

    public FolderInfo createFolderInfo(Parcel parcel) {
        return new FolderInfo(parcel);
    }

    public FolderInfo[] newFolderInfoArray(int i) {
        return new FolderInfo[i];
    }
}
