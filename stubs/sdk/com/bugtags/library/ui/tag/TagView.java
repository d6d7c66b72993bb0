/*
 * Stand-in for the Bugtags SDK's tag label (com.bugtags.library.ui.tag.TagView): an anchor dot
 * and a one-line text side by side. Direction 0 puts the dot left of the text, 1 right of it,
 * each with its own text background. The text is cut with an ellipsis at the width fitText or
 * fitTextWidth allows.
 */
package com.bugtags.library.ui.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends LinearLayout {

    private final View anchor;
    private final TextView textView;
    private final int anchorSize;
    private int dir;
    private int leftBackground;
    private int rightBackground;

    public TagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        anchorSize = (int) (12 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        anchor = new View(context);
        anchor.setBackground(dot);
        addView(anchor, new LayoutParams(anchorSize, anchorSize));
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Where the dot's centre lies from the tag's top left corner. */
    public Point getAnchorOffset() {
        return new Point(anchorSize / 2, anchorSize / 2);
    }

    public void setTextBounds(int height, int width) {
        textView.setHeight(height);
        textView.setMinWidth(width);
    }

    public void setBackgroundResources(int left, int right) {
        leftBackground = left;
        rightBackground = right;
        setDir(dir);
    }

    public void setDir(int dir) {
        this.dir = dir;
        removeView(anchor);
        addView(anchor, dir == 0 ? 0 : 1);
        int background = dir == 0 ? leftBackground : rightBackground;
        if (background != 0) {
            textView.setBackgroundResource(background);
        }
    }

    public int getDir() {
        return dir;
    }

    public void switchDir() {
        setDir(dir == 0 ? 1 : 0);
    }

    public void fitText(String text, int maxWidth) {
        textView.setMaxWidth(maxWidth);
        textView.setText(text);
    }

    /** Fits the text into maxWidth and gives the width its text part takes. */
    public int fitTextWidth(String text, int maxWidth) {
        fitText(text, maxWidth);
        int width = (int) textView.getPaint().measureText(text)
                + textView.getPaddingLeft() + textView.getPaddingRight();
        return Math.min(width, maxWidth);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
