/*
 * Shows a two-column grid of check boxes, one per Dictitem, and tracks which positions are checked
 * in checkMap. initControl builds the items, marks position 0 checked and installs
 * MultiCheckBoxAdapter, whose rows write their check state back into checkMap. Because singleCheck
 * is true, checking a box calls checkMulti, which clears every other position and refreshes the
 * grid. getSelectedItems, getSelectedItem and setPosition read or change checkMap and expect
 * initControl to have run first.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.Dictitem;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckBoxLayout extends BMGridView {
    public MultiCheckBoxLayout(Context context) {
        super(context);
        init();
    }
    public MultiCheckBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiCheckBoxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Checked state keyed by item position; a position never written reads as false.
     */
    SparseBooleanArray checkMap;
    private MultiCheckBoxAdapter adapter;
    private boolean singleCheck = true;

    private void init(){
        setNumColumns(2);
        setStretchMode(BMGridView.STRETCH_COLUMN_WIDTH);
        setSelector(getContext().getResources().getDrawable(R.color.transparent));
        setPadding(getPx(30),getPx(10),0,0);
        setVerticalSpacing(getPx(10));
        setHorizontalSpacing(getPx(10));
    }

    /**
     * 重设GrildView的高度
     * @param gridView
     */
    private void resetGridViewHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        // Holds the tallest measured item height, not a sum, so every row is sized to the tallest
        // item.
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight = Math.max(totalHeight, listItem.getMeasuredHeight());
        }
        // Rows for two columns, rounded up: 5 items give 5/2+1 = 3 rows.
        int rowCount;
        if (listAdapter.getCount() % 2 == 0) {
            rowCount = listAdapter.getCount() / 2;
        } else {
            rowCount = listAdapter.getCount() / 2 + 1;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example at density 2.0 with items 40 px tall and 5 items: 40*3 + 4*20 = 200 px, plus the
        // top and bottom padding.
        params.height = (totalHeight) * rowCount + ((rowCount + 1) * getPx(10)) + getPaddingTop() + getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /** 将dp值换算为px */
    private int getPx(int dp){
        // The scaled value is rounded to the nearest pixel, so 10 dp at density 2.0 gives 20 px.
        return (int) (dp * getResources().getDisplayMetrics().density + .5f);
    }

    public void initControl(String[] strings){
        List<Dictitem> list = new ArrayList<Dictitem>();
        for (int i = 0; i < strings.length; i++) {
            Dictitem dictitem = new Dictitem();
            dictitem.setDictname(strings[i]);
            list.add(dictitem);
        }
        initControl(list);

    }

    public void initControl(List<Dictitem> list){
        checkMap = new SparseBooleanArray();
        // Position 0 starts checked.
        checkMap.put(0, true);
        adapter = new MultiCheckBoxAdapter(getContext(),list);
        setAdapter(adapter);
    }

    public List<Dictitem> getSelectedItems() {

        // Stays null, not an empty list, when initControl has not run; otherwise it collects the
        // checked items in position order.
        List<Dictitem> sLists = null;
        if (adapter != null) {
            sLists = new ArrayList<Dictitem>();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (checkMap.get(i)) {
                    sLists.add(adapter.getItem(i));
                }
            }
        }
        return sLists;
    }

    @Override
    public Dictitem getSelectedItem() {
        Dictitem dict = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if(checkMap.get(i)){
                dict = adapter.getItem(i);
                break;
            }
        }
        return dict;
    }

    /**
     * 单选模式下取消其他项的选中状态
     *
     * @param position
     */
    final void checkMulti(int position) {

        // notifyDataSetChanged runs once for each cleared position, so visible check boxes redraw
        // with the cleared state.
        if (singleCheck) {
            for (int i = 0; i < getCount(); i++) {
                if (i == position) {
                    continue;
                }
                checkMap.put(i, false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setPosition(int position){
        // A negative position or one above the item count clears every check. Otherwise that
        // position is checked and, in single mode, all others are cleared.
        if(position > getAdapter().getCount() || position < 0){
            for (int i = 0; i < adapter.getCount(); i++) {
                checkMap.put(i,false);
            }
            adapter.notifyDataSetChanged();
        }else{
            checkMap.put(position,true);
            checkMulti(position);
        }
    }

    class MultiCheckBoxAdapter extends com.briririo.baselib.client.common.base.BaseAdapter<Dictitem>{

        public MultiCheckBoxAdapter(Context context, List<Dictitem> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = inflate(R.layout.layout_comm_checkbox);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_comm_item);
            checkBox.setText(getItem(position).getDictname());
            // The listener is attached before setChecked, so restoring the state below also runs
            // it with the stored value. A checked row then calls checkMulti.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkMap.put(position, isChecked);
                    if (isChecked) {
                        checkMulti(position);
                    }
                }
            });
            boolean checked = checkMap.get(position);
            checkBox.setChecked(checked);

            return view;
        }
    }
}
