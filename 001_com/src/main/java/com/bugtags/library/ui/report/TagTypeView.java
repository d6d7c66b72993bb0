/*
 * Tag state row that toggles between type 1 and type 2. Type 1 shows the bug icon, bug text and
 * exchange arrow; type 2 shows the improve icon and text. Each click toggles the type before the
 * TagStateListener is told.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bugtags.library.R;

public class TagTypeView extends TagStateView {
    /**
     * No initializer: setType(1) in setupViews runs inside the superclass constructor, and an
     * initializer would run later and overwrite that 1.
     */
    private int type;

    public TagTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateTypeViews() {
        if (this.type == 1) {
            // 是Bug
            this.setLeftImageResource(R.drawable.btg_icon_issue_type_bug);
            this.setMiddleTextResource(R.string.btg_report_tag_bug);
            this.setRightImageResource(R.drawable.btg_btn_exchange);
        } else if (this.type == 2) {
            // 是Improvement
            this.setLeftImageResource(R.drawable.btg_icon_issue_type_improve);
            this.setMiddleTextResource(R.string.btg_report_tag_improve);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        this.setType(1);
    }

    public void toggleType() {
        int type = this.type == 1 ? 2 : 1;
        this.setType(type);
    }

    public int getType() {
        return this.type;
    }


    /**
     * Toggling first means the listener already sees the new type through getType.
     */
    @Override
    public void onClick(View v) {
        this.toggleType();
        super.onClick(v);
    }

    public void setType(int type) {
        if (type == this.type) {
            return;
        }
        this.type = type;
        this.updateTypeViews();

    }

}
