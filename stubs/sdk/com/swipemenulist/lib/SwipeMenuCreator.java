// Small replacement of the outside swipe menu list library for this app: fills the menu of a row.
package com.swipemenulist.lib;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
