// Small replacement of the outside swipe menu list library for this app: the row of menu buttons
// shown when a list row is swiped open; a tap goes to the adapter's onItemClick.
package com.swipemenulist.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    private final SwipeMenu menu;
    private final SwipeMenuAdapter adapter;
    private int position;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuAdapter adapter) {
        super(menu.getContext());
        this.menu = menu;
        this.adapter = adapter;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (SwipeMenuItem item : items) {
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(this);
            addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(this, menu, indexOfChild(v));
    }

    /** Adapter position of the row this menu belongs to. */
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }
}
