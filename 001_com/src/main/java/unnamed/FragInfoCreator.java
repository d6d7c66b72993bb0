/*
 * Parcelable creator for FragInfo: rebuilding an instance hands the parcel to FragInfo's parcel
 * constructor, and array creation allocates an empty typed array; both interface methods delegate
 * to public helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.briririo.justfit.client.business.launch.bean.FragInfo;

public final class FragInfoCreator implements Parcelable.Creator<FragInfo>
{
    @Override
    public FragInfo createFromParcel(Parcel in)
    {
        return createFragInfo(in);
    }

    public FragInfo createFragInfo(Parcel in)
    {
        return new FragInfo(in);
    }

    @Override
    public FragInfo[] newArray(int size)
    {
        return newFragInfoArray(size);
    }
    public FragInfo[] newFragInfoArray(int size)
    {
        return new FragInfo[size];
    }
}
