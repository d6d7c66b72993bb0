/*
 * Tag state row whose left image is resized to a square of the btg_report_tag_assignee_size
 * dimension. It also holds an assignee string, "0" by default, that only its getter and setter
 * touch.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;

import com.bugtags.library.R;

public class TagAssigneeView extends TagStateView {

    private String assignee = "0";

    public TagAssigneeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        int size = this.getResources().getDimensionPixelSize(
                R.dimen.btg_report_tag_assignee_size);
        // The cast needs leftImage to sit in a RelativeLayout, because LayoutParams here resolves
        // to RelativeLayout.LayoutParams.
        LayoutParams params = (LayoutParams) this.leftImage.getLayoutParams();
        params.width = size;
        params.height = size;
        this.leftImage.setLayoutParams(params);
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
