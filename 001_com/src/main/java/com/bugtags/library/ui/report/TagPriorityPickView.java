/*
 * Row of priority buttons inflated from btg_view_priority_pick: each child of pickerLayout becomes
 * a button labelled from btg_report_tag_priority_name, and its index in the row is the priority. A
 * click selects that button, stores its index through setPriority and reports the priority to the
 * PriorityPickListener. Only one button is selected at a time, and index 1 is the first choice,
 * matching the priority field's default.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bugtags.library.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TagPriorityPickView extends RelativeLayout implements View.OnClickListener {

    private String[] priorityNames;

    private Button selectedButton;
    /**
     * Buttons kept in the order of pickerLayout's children, so a button's index equals its
     * priority.
     */
    private ArrayList buttons = new ArrayList();

    private int priority = 1;
    private PriorityPickListener priorityListener;

    public TagPriorityPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initButtons();
    }

    private void initButtons() {
        if (isInEditMode()) return;
        View contentView = inflate(getContext(),
                R.layout.btg_view_priority_pick, this);
        LinearLayout pickerLayout = (LinearLayout) contentView
                .findViewById(R.id.pickerLayout);
        this.priorityNames = this.getResources().getStringArray(
                R.array.btg_report_tag_priority_name);
        // Every child must be a Button, and the name array must hold at least as many entries as
        // there are children, or the cast or the lookup fails.
        for (int i = 0; i < pickerLayout.getChildCount(); i++) {
            Button button = (Button) pickerLayout.getChildAt(i);
            button.setOnClickListener(this);
            button.setText(this.priorityNames[i]);
            this.buttons.add(button);
        }
        this.selectButton((Button) this.buttons.get(1));
    }

    private void selectButton(Button selectedButton) {
        Iterator iterator = this.buttons.iterator();
        while (iterator.hasNext()) {
            Button button = (Button) iterator.next();
            if (button == selectedButton) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        this.selectedButton = (Button) v;
        // setPriority ignores a repeat of the current value or an index outside 0 to 3, but the
        // listener is still called with the stored priority. For example, clicking index 2 when it
        // is already 2 reports 2 again.
        this.setPriority(this.buttons.indexOf(this.selectedButton));
        if (this.priorityListener != null) {
            this.priorityListener.onPriorityChanged(this, this.priority);
        }
    }

    public void setPriority(int priority) {
        if (this.priority == priority || priority < 0 || priority > 3) {
            return;
        }
        this.priority = priority;
        this.selectButton((Button) this.buttons.get(priority));
    }

    public void setPriorityListener(PriorityPickListener priorityListener) {
        this.priorityListener = priorityListener;
    }
}
