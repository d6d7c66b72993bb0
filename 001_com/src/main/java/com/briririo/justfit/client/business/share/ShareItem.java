/*
 * One cell of the share dialog's grid: the label shown and the drawable resource id for its icon.
 */
package com.briririo.justfit.client.business.share;

public class ShareItem {

    /**
     * Item名称
     */
    private String name;

    /**
     * Item图标
     */
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
