/*
 * Stand-in for the Bugtags SDK's tag marker (the SDK is not to be had): a round anchor and a text
 * label in a row. Direction 0 has the anchor left of the label, direction 1 right of it; the
 * label takes the left or right background accordingly.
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

    private final View anchorView;
    private final TextView textView;
    private final int anchorSize;
    private int dir = 0;
    private int leftBackground, rightBackground;

    public TagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        anchorSize = (int) (12 * context.getResources().getDisplayMetrics().density);
        anchorView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dot.setStroke(Math.max(1, anchorSize / 6), Color.WHITE);
        anchorView.setBackground(dot);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = anchorSize / 2;
        textView.setPadding(padding, 0, padding, 0);
        addView(anchorView, new LayoutParams(anchorSize, anchorSize));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** where the anchor's centre lies from the tag's top left corner */
    public Point getAnchorOffset() {
        return new Point(anchorSize / 2, Math.max(anchorSize, textView.getMinHeight()) / 2);
    }

    public void setTextBounds(int textHeight, int textWidth) {
        textView.setMinHeight(textHeight);
        textView.setMaxWidth(textWidth);
    }

    public void setBackgroundResources(int left, int right) {
        leftBackground = left;
        rightBackground = right;
        applyDir();
    }

    public void setDir(int dir) {
        this.dir = dir;
        applyDir();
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

    /** fits text into maxWidth and gives the label's width */
    public int fitTextWidth(String text, int maxWidth) {
        fitText(text, maxWidth);
        int width = (int) textView.getPaint().measureText(text) + textView.getPaddingLeft()
                + textView.getPaddingRight();
        return Math.min(width, maxWidth);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    private void applyDir() {
        removeAllViews();
        if (dir == 0) {
            addView(anchorView);
            addView(textView);
        } else {
            addView(textView);
            addView(anchorView);
        }
        int background = dir == 0 ? leftBackground : rightBackground;
        if (background != 0) {
            textView.setBackgroundResource(background);
        }
    }
}
