package com.briririo.justfit.client.business.workbench.bean;

/**
 * One menu entry; fragTag ties the entry to the fragment it opens and decides which entry is
 * checked.
 */
public class MenuBean {

    /**
     * Tag values that can be stored in fragTag.
     */
    public static final String TAG_SETTING = "setting";
    public static final String TAG_ABOUT_US = "about_us";
    public static final String TAG_FEED_BACK= "feed_back";

    private String title;
    private int    icon;
    private boolean checked;
    private String fragTag;

    /**
     * Get method of the field icon
     *
     * @return the icon
     */
    public int getIcon() {
        return icon;
    }

    /**
     * Set method of the field icon
     * @param icon the icon to set
     * @return this bean
     */
    public MenuBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Get method of the field fragTag
     *
     * @return the fragTag
     */
    public String getFragTag() {
        return fragTag;
    }

    /**
     * Set method of the field fragTag
     * @param value the fragTag to set
     * @return this bean
     */
    public MenuBean setFragTag(String value) {
        this.fragTag = value;
        return this;
    }

    /**
     * Get method of the field title
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set method of the field title
     * @param title the title to set
     * @return this bean
     */
    public MenuBean setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Get method of the field checked
     *
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Set method of the field checked
     *
     * @param checked the checked to set
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
