/*
 * Plain holder for one menu entry: its id, display name and a checked flag.
 */
package com.briririo.justfit.client.business.setting;

public class ModleBean {
    public String getMenuid() {
        return menuId;
    }

    /**
     * The accessor is spelled getMenuid and setMenuid but stores into the menuId field.
     */
    public void setMenuid(String menuid) {
        this.menuId = menuid;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String me) {
        this.menuName = me;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private String menuId;
    private String menuName;
    /**
     * Defaults to false until setCheck is called.
     */
    private boolean check;
}
