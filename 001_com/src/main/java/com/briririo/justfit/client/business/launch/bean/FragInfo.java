/*
 * Describes one fragment page (id, name, icon resource and fragment class) and lazily builds the
 * fragment by reflection, caching it after the first success. The Parcel form carries only id,
 * name, icon and notifyChange. It does not carry fragmentClass, hasTips or the cached fragment, so
 * an unparceled instance has none of them.
 */
package com.briririo.justfit.client.business.launch.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Constructor;

import unnamed.FragInfoCreator;

public class FragInfo implements Parcelable {
    public Fragment getmFrag() {
        return fragment;
    }

    public void setmFrag(Fragment mFrag) {
        this.fragment = mFrag;
    }

    private Fragment fragment;
    private Class<?> fragmentClass;//要创建的fragment类

    private int fragmentId;
    private int iconId;
    private String fragmentName = null;
    public boolean hasTips = false;
    public boolean notifyChange = false;

    public int getId() {
        return fragmentId;
    }

    /**
     * The other constructors delegate here, leaving unset ids and icons at 0 and the name null.
     */
    public FragInfo(int id, String name, int iconId, Class fragmentClass) {
        this.fragmentName = name;
        this.fragmentId = id;
        this.iconId = iconId;
        this.fragmentClass = fragmentClass;
    }

    public FragInfo(Class<?> clazz) {
        this(0, null, 0, clazz);
    }

    public FragInfo(int id, String name, Class fragmentClass) {
        this(id, name, 0, fragmentClass);
    }

    public FragInfo(int iconId, Class fragmentClass) {
        this(0, null, iconId, fragmentClass);
    }

    /**
     * This form always sets the icon to 0.
     */
    public FragInfo(int id, String name, boolean hasTips, Class fragmentClass) {
        this(id, name, 0, fragmentClass);
        this.hasTips = hasTips;
    }

    public void setId(int id) {
        this.fragmentId = id;
    }

    public int getIcon() {
        return iconId;
    }

    public void setIcon(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return fragmentName;
    }

    public void setName(String name) {
        this.fragmentName = name;
    }

    public Fragment createFragment() {
        // Built once and then reused. If construction throws, the exception is printed, fragment
        // stays null, and the next call tries again.
        if (fragment == null) {
            Constructor<?>[] constructors = this.fragmentClass.getDeclaredConstructors();
            if (constructors.length == 0) {
                return null;
            }

            // The declared constructor taking one int or Integer is looked up, and it is called with
            // the icon id as its single argument, so the fragment class needs a public constructor
            // taking one int or Integer.
            Class<?>[] parameters = constructors[0].getParameterTypes();
            // For GuideFrag, which declares () and (int), the (int) constructor is chosen and
            // receives the icon id as its drawable. Without such a constructor, the first declared
            // one's types are used, but the call still passes a single Integer.
            for (Constructor<?> c : constructors) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length == 1 && (types[0] == int.class || types[0] == Integer.class)) {
                    parameters = types;
                    break;
                }
            }
            try {
                Constructor<?> constructor = this.fragmentClass.getConstructor(parameters);
                fragment = (Fragment) constructor.newInstance(new Integer(this.getIcon()));
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        return fragment;
    }

    /**
     * 在序列化工作中用到
     */
    public FragInfo(Parcel source) {
        // Reads fields in exactly the order writeToParcel writes them: int, string, int, then
        // notifyChange as 1 or 0.
        fragmentId = source.readInt();
        fragmentName = source.readString();
        iconId = source.readInt();
        notifyChange = (source.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fragmentId);
        dest.writeString(fragmentName);
        dest.writeInt(iconId);
        dest.writeInt(notifyChange ? 1 : 0);
    }

    /**
     * Parcelable classes need this static CREATOR field so that Android can rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<FragInfo> CREATOR = new FragInfoCreator();


}
