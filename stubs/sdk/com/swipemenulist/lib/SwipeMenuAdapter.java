// Small replacement of the outside swipe menu list library for this app: wraps the list's adapter
// so that each row carries a swipe menu; subclasses fill the menu and take its clicks.
package com.swipemenulist.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuAdapter implements WrapperListAdapter {
    private final Context context;
    private final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row;
        if (convertView instanceof SwipeMenuLayout) {
            row = (SwipeMenuLayout) convertView;
            row.closeMenu();
            row.setContentView(adapter.getView(position, row.getContentView(), parent));
        } else {
            SwipeMenu menu = new SwipeMenu(context);
            createMenu(menu);
            row = new SwipeMenuLayout(adapter.getView(position, null, parent), new SwipeMenuView(menu, this));
        }
        row.getMenuView().setPosition(position);
        return row;
    }

    /** Fills the menu of a new row; empty here. */
    public void createMenu(SwipeMenu menu) {
    }

    /** A menu button was tapped: index is the item's place in the menu. */
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    @Override
    public ListAdapter getWrappedAdapter() { return adapter; }
    @Override
    public int getCount() { return adapter.getCount(); }
    @Override
    public Object getItem(int position) { return adapter.getItem(position); }
    @Override
    public long getItemId(int position) { return adapter.getItemId(position); }
    @Override
    public boolean hasStableIds() { return adapter.hasStableIds(); }
    @Override
    public int getItemViewType(int position) { return adapter.getItemViewType(position); }
    @Override
    public int getViewTypeCount() { return adapter.getViewTypeCount(); }
    @Override
    public boolean isEmpty() { return adapter.isEmpty(); }
    @Override
    public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
    @Override
    public boolean isEnabled(int position) { return adapter.isEnabled(position); }
    @Override
    public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
}
