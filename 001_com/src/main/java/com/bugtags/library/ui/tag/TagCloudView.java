/*
 * Container where tags are added at touch points, dragged within its bounds, flipped by a quick
 * tap and long-pressed. onTouchEvent drives it: a down over a tag makes it draggedTag and posts
 * TagLongPressRunnable, and moves offset the tag from where it started. A release near the down
 * point either flips the tag or reports a background tap to the TagManipulator. A long press
 * clears draggedTag and sets suppressClick, so the release is not also taken as a background tap.
 */
package com.bugtags.library.ui.tag;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bugtags.library.R;

import java.util.ArrayList;
import java.util.List;

public class TagCloudView extends RelativeLayout {
    /**
     * Tags made by addTag; removeTag only removes views listed here, and getTagViews returns this
     * list itself.
     */
    private List tagViews = new ArrayList();
    private int originX;
    private int originY;
    private int downX;
    private int downY;
    private long downTime;
    private TagView draggedTag;
    private Handler handler = new Handler();
    private Runnable longPressRunnable = new TagLongPressRunnable(this);
    private TagManipulator manipulator;
    /**
     * Set by a long press so the next background tap is dropped.
     */
    private boolean suppressClick;

    public TagCloudView(Context context) {
        super(context);
        this.init();
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        if (isInEditMode()) return;
        // Lets tags stay visible where they extend past this view's edges.
        this.setClipChildren(false);
    }

    /**
     * Example: after a long press the finger lifts without moving, so ACTION_UP finds draggedTag
     * null and lands here; the flag is cleared and the tap dropped.
     */
    private void onBackgroundTap(int x, int y) {
        if (this.suppressClick) {
            this.suppressClick = false;
            return;
        }
        if (this.manipulator != null) {
            this.manipulator.onBackgroundTap(x, y);
        }
    }

    /**
     * Runs from the handler 1300 ms after a down on a tag unless cancelled; clearing draggedTag
     * makes the rest of the gesture ignore the tag.
     */
    final void notifyLongPress() {
        if (this.draggedTag != null) {
            if (this.manipulator != null) {
                this.manipulator.onTagLongPressed(this.draggedTag);
            }
            this.suppressClick = true;
            this.draggedTag = null;
        }
    }

    /**
     * Example: origin (40, 100), down at (60, 120) and finger at (90, 110) give a delta of (30,
     * -10) and a target of (70, 90) before clamping.
     */
    private void moveDraggedTag(int x, int y) {
        if (this.draggedTag == null) {
            return;
        }
        int dX = x - this.downX;
        int dY = y - this.downY;
        int toX = this.originX + dX;
        int toY = this.originY + dY;
        Point boundPoint = this.clampToBounds(toX, toY);
        toX = boundPoint.x;
        toY = boundPoint.y;
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = toX;
        layoutParams.topMargin = toY;
        this.draggedTag.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the whole tag inside this view: with a 300 px view and a 120 px tag, x may run from 0
     * to 180, so 250 becomes 180. Without a dragged tag the point passes through unchanged.
     */
    private Point clampToBounds(int toX, int toY) {
        if (this.draggedTag != null) {
            int tagWidth = this.draggedTag.getMeasuredWidth();
            int tagHeight = this.draggedTag.getMeasuredHeight();
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            int rightBound = viewWidth - tagWidth;
            int bottomBound = viewHeight - tagHeight;
            if (toX < 0) {
                toX = 0;
            } else if (toX > rightBound) {
                toX = rightBound;
            }
            if (toY < 0) {
                toY = 0;
            } else if (toY > bottomBound) {
                toY = bottomBound;
            }
        }
        return new Point(toX, toY);
    }

    /**
     * Flips the tag's direction when the other side has room, shifting it by the text view's
     * width. Direction 0: left 200 with 80 px text flips and moves to 120. Direction 1: left 50,
     * width 150 and text 80 sum to 280, under a 300 px view, so it flips and moves to 130.
     */
    private void bounceAtEdge() {
        if (this.draggedTag == null) {
            return;
        }
        int draggedTagLeft = this.draggedTag.getLeft();
        int draggedTagWidth = this.draggedTag.getWidth();
        int anchorWidth = this.draggedTag.getTextView().getWidth();
        int rightBound = this.getWidth();
        int draggedTagDir = this.draggedTag.getDir();
        LayoutParams layoutParams = (LayoutParams) this.draggedTag.getLayoutParams();
        if (draggedTagDir == 0) {
            if (draggedTagLeft > anchorWidth) {
                this.draggedTag.switchDir();
                layoutParams.leftMargin = draggedTagLeft - anchorWidth;
                this.draggedTag.setLayoutParams(layoutParams);
            }
        } else if (draggedTagDir == 1) {
            int y = draggedTagLeft + draggedTagWidth + anchorWidth;
            if (y < rightBound) {
                this.draggedTag.switchDir();
                layoutParams.leftMargin = draggedTagLeft + anchorWidth;
                this.draggedTag.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The first TagView in child order whose frame holds the point, right and bottom edges
     * excluded, wins. It is raised by bringToFront, which moves it later in child order. A miss
     * clears draggedTag.
     */
    private boolean findTagAt(int x, int y) {
        boolean found = false;
        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = this.getChildAt(i);
            if (childView instanceof TagView) {
                int childLeft = childView.getLeft();
                int childTop = childView.getTop();
                int childRight = childView.getRight();
                int childBottom = childView.getBottom();
                Rect bound = new Rect(childLeft, childTop, childRight,
                        childBottom);
                if (bound.contains(x, y)) {
                    this.draggedTag = (TagView) childView;
                    this.draggedTag.bringToFront();
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            this.draggedTag = null;
        }

        return found;
    }

    /**
     * The half of the view holding x picks the direction. With a 400 px view and an anchor offset
     * x of 10, x = 100 gives direction 0, margin 90 and a text limit of (400 - 90) * 3 / 4 = 232.
     * x = 300 gives direction 1 and a limit of 225, with the margin moved left by the anchor
     * offset plus fitTextWidth's result. Before layout getWidth() is 0, so any non-negative x
     * takes direction 1.
     */
    public TagView addTag(int x, int y, String tagText, int textHeight,
                          int textWidth) {
        TagView tagView = new TagView(this.getContext());
        this.tagViews.add(tagView);
        Point anchorOffset = tagView.getAnchorOffset();
        this.addView(tagView);
        tagView.setTextBounds(textHeight, textWidth);
        tagView.setBackgroundResources(R.drawable.btg_bg_tag_left,
                R.drawable.btg_bg_tag_right);
        int marginLeft;
        if (x < this.getWidth() * 0.5) {
            tagView.setDir(0);
            marginLeft = x - anchorOffset.x;
            tagView.fitText(tagText, (this.getWidth() - marginLeft) * 3 / 4);
        } else {
            tagView.setDir(1);
            marginLeft = x - (anchorOffset.x + tagView.fitTextWidth(tagText, x * 3 / 4));
        }
        int marginTop = y - anchorOffset.y;
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;

        tagView.setLayoutParams(layoutParams);

        tagView.setText(tagText);
        return tagView;
    }

    public void removeTag(TagView view) {
        if (view == null) {
            return;
        }
        int index = this.tagViews.indexOf(view);
        if (index != -1) {
            this.removeView(view);
            this.tagViews.remove(view);
        }
    }

    public List getTagViews() {
        return this.tagViews;
    }

    /**
     * Always returns true so this view keeps getting the whole gesture. Moving more than 10 px on
     * either axis cancels the pending long press, and a release within 5 px of the down point
     * counts as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        int deltaX = currentX - this.downX;
        int deltaY = currentY - this.downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts clean, since a release after a long drag leaves draggedTag
                // set.
                this.draggedTag = null;
                this.suppressClick = false;
                this.downX = currentX;
                this.downY = currentY;
                this.downTime = System.currentTimeMillis();
                if (this.findTagAt(currentX, currentY)) {
                    this.originX = this.draggedTag.getLeft();
                    this.originY = this.draggedTag.getTop();
                    this.handler.postDelayed(this.longPressRunnable, 1300);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                this.moveDraggedTag(currentX, currentY);
                break;
            case MotionEvent.ACTION_UP:
                this.handler.removeCallbacksAndMessages(null);
                // A tap on a tag flips it only if released within 800 ms of the down; a tap on
                // empty space goes to onBackgroundTap.
                if (Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5) {
                    if (this.draggedTag != null) {
                        long timeConsume = System.currentTimeMillis() - this.downTime;
                        if (timeConsume < 800) {
                            this.bounceAtEdge();
                        }
                        this.draggedTag = null;
                    } else {
                        this.onBackgroundTap(currentX, currentY);
                    }
                }
                break;
            // Other actions, such as ACTION_CANCEL, end the drag without removing the pending long
            // press, which then finds no tag.
            default:
                this.draggedTag = null;
        }
        return true;
    }

    public void setTagManipulator(TagManipulator tagManipulator) {
        this.manipulator = tagManipulator;
    }
}
