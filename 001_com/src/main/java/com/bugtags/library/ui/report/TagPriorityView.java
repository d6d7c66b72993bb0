/*
 * Tag state row that shows a priority from 0 to 3: the left image's level is set to the priority
 * and the middle text to the matching entry of btg_report_tag_priority_name.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bugtags.library.R;

public class TagPriorityView extends TagStateView {

    private String[] priorityNames;
    private int priority = 1;

    public TagPriorityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updatePriorityViews() {
        this.leftImage.setImageLevel(this.priority);
        this.setMiddleText(this.priorityNames[this.priority]);
    }

    /**
     * This runs from the TagStateView constructor, before this class's field initializers, so
     * priority is still 0 here and setPriority(1) does update the views. Afterwards the
     * initializer sets priority to 1 again, which agrees with the display only because both use 1.
     */
    @Override
    protected void setupViews() {
        super.setupViews();

        this.priorityNames = this.getResources().getStringArray(
                R.array.btg_report_tag_priority_name);
        this.setLeftImageResource(R.drawable.btg_icon_tag_priority);
        this.setRightImageResource(R.drawable.btg_btn_arrow);

        this.setPriority(1);

        this.updatePriorityViews();
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void setPriority(int priority) {
        if (priority == this.priority || priority < 0 || priority > 3) {
            return;
        }
        this.priority = priority;
        this.updatePriorityViews();
    }
}
