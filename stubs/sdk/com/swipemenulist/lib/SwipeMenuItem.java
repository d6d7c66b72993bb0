// Small replacement of the outside swipe menu list library for this app: one button of a row's
// menu (background, width in pixels, icon).
package com.swipemenulist.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private Drawable background;
    private int width;
    private int icon;

    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() { return background; }
    public void setBackground(Drawable background) { this.background = background; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getIcon() { return icon; }
    public void setIcon(int resId) { this.icon = resId; }
}
