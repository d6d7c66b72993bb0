/*
 * Drives a title bar found by id in an Activity's layout, so the context must be an Activity that
 * includes it. The constructor applies WITH_ONE_BUTTON_LEFT and makes the left area finish the
 * Activity. setStyle shows or hides the left and right areas per style; other setters change title
 * text, icons, click handlers and clickability. Each left or right handler is set on the
 * container, the button and the text alike, so a tap anywhere in that area fires it.
 */
package com.briririo.baselib.client.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.StringUtil;

import java.io.Serializable;

/**
 * 自定义bar
 */
public class CustomTitleHelper implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 无按钮
	 */
	public static final int WITH_NO_BUTTON = 0;

	/**
	 * 左侧带操作按钮
	 */
	public static final int WITH_ONE_BUTTON_LEFT = 1;
	/**
	 * 右侧带一个操作按钮,例如完成，搜索
	 */
	public static final int WITH_ONE_BUTTON_RIGHT = 2;
	/**
	 * 左右各一个操作按钮
	 */
	public static final int WITH_TWO_BUTTON = 3;

	/**
	 * 首页带搜索
	 */
	public static final int WITH_HOME_SEARCH = 4;
	/**
	 * Holds the last value passed to setStyle, one of the WITH_ constants.
	 */
	private int mStyle = 0;

	private LinearLayout llCommonLeft;
	private ImageButton leftButton;
	private TextView leftTextView;
	
	private FrameLayout llCommonAll;
	private TextView title;
	private LinearLayout center;

	
	private LinearLayout llCommonRight;
	private ImageButton rightButton;
	private TextView rightTextView;

	Activity mContext;

	public CustomTitleHelper(Context context) {
		mContext = (Activity) context;

		llCommonLeft = (LinearLayout) mContext.findViewById(R.id.ll_title_left_container);
		leftTextView = (TextView) mContext.findViewById(R.id.tv_title_left);
		leftButton = (ImageButton) mContext.findViewById(R.id.btn_title_leftbutton);
		llCommonRight = (LinearLayout) mContext.findViewById(R.id.ll_title_right_container);
		rightButton = (ImageButton) mContext.findViewById(R.id.btn_title_right);
		rightTextView = (TextView) mContext.findViewById(R.id.tv_title_righttext);
		llCommonAll = (FrameLayout) mContext.findViewById(R.id.ll_common_title);
		center = (LinearLayout) mContext.findViewById(R.id.btn_title_center);
		title = (TextView) mContext.findViewById(R.id.tv_title_text);

		// Style must be set only after all views are looked up, since setStyle changes their
		// visibility.
		this.setStyle(WITH_ONE_BUTTON_LEFT);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		};
		// Default left action closes the current Activity; calling setLeftButton later replaces
		// it.
		setLeftButton(clickListener);
	}

	public void setStyle(int style) {
		this.mStyle = style;

		// Hidden buttons use INVISIBLE, so they keep their space and the centre stays put.
		switch (mStyle) {
		case WITH_ONE_BUTTON_LEFT:
			llCommonAll.setVisibility(View.VISIBLE);
			showLeftButton();
			hideRightButton();
			center.setVisibility(View.VISIBLE);
			break;
		case WITH_ONE_BUTTON_RIGHT:
			llCommonAll.setVisibility(View.VISIBLE);
			hideLeftButton();
			showRightButton();
			center.setVisibility(View.VISIBLE);
			break;
		case WITH_TWO_BUTTON:
			llCommonAll.setVisibility(View.VISIBLE);
			showLeftButton();
			showRightButton();
			center.setVisibility(View.VISIBLE);
			break;
		// Hides the whole bar with GONE and leaves the left and right areas as they were.
		case WITH_HOME_SEARCH:
			llCommonAll.setVisibility(View.GONE);
			break;
		case WITH_NO_BUTTON:
			llCommonAll.setVisibility(View.VISIBLE);
			hideLeftButton();
			hideRightButton();
			center.setVisibility(View.VISIBLE);
			break;
		// Any value other than the five constants throws, and mStyle has already been set to it by
		// then.
		default:
			throw new IllegalArgumentException("Custom title bar: no such style");
		}
	}

	public int getStyle() {
		return mStyle;
	}

	public void setTitle(int stringId) {
		setTitle(mContext.getString(stringId));
		// Runs after setTitle, so a title set by resource id always leaves the centre
		// non-clickable.
		center.setClickable(false);
	}

	public void setCenterView(View view) {
		center.removeAllViews();
		center.addView(view);
	}
	
	/**
	 * 设置左侧按钮是否可点击
	 * @param bool
	 */
	public void setLeftButtonEnable(boolean bool){
		llCommonLeft.setClickable(bool);
		leftButton.setClickable(bool);
		leftTextView.setClickable(bool);
	}
	
	/**
	 * 设置右侧按钮是否可点击
	 * @param bool
	 */
	public void setRightButtonEnable(boolean bool){
		llCommonRight.setClickable(bool);
		rightButton.setClickable(bool);
		rightTextView.setClickable(bool);
	}

	/**
	 * 设置标题
	 * 
	 * @param pTitle
	 */
	public void setTitle(String pTitle) {
		// A blank title becomes a single space; others are trimmed first.
		if (!StringUtil.isEmpty(pTitle)) {
			pTitle = pTitle.trim();
		} else {
			pTitle = " ";
		}

		// Titles over 20 characters switch to size 14 and multi-line; shorter titles do not undo
		// this, so it stays after one long title.
		if (pTitle.length() > 20) {
			title.setTextSize(14);
			title.setSingleLine(false);
		}
		title.setText(pTitle);
	}
	public void appendTitle(String pTitle) {
		title.append(pTitle);
	}

	/**
	 * The same listener goes on the container, image button and text, so a tap anywhere in the
	 * left area fires it.
	 */
	public void setLeftButton(View.OnClickListener listener) {
		llCommonLeft.setOnClickListener(listener);
		leftButton.setOnClickListener(listener);
		leftTextView.setOnClickListener(listener);
	}

	/**
	 * The icon is set as the button background, while setRightButton with a resource sets the
	 * image instead.
	 */
	public void setLeftButton(int resId, View.OnClickListener listener) {
		llCommonLeft.setOnClickListener(listener);
		leftButton.setBackgroundResource(resId);
		leftButton.setOnClickListener(listener);
		leftTextView.setOnClickListener(listener);
	}

	public void setLeftButtonIcon(int resId) {
		leftButton.setBackgroundResource(resId);
	}
	/**
	 * Swaps the left area to text: the text view shows and the image button is GONE.
	 */
	public void setLeftText(String leftText) {
		leftTextView.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.GONE);
		leftTextView.setText(leftText);
	}

	public void setRightButton(View.OnClickListener listener) {
		llCommonRight.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		rightTextView.setOnClickListener(listener);
	}
	
	public ImageButton getRightImageButton() {
		return rightButton;
	}

	public void setRightButton(int res, View.OnClickListener listener) {
		llCommonRight.setOnClickListener(listener);
		rightButton.setImageDrawable(mContext.getResources().getDrawable(res));
		rightButton.setOnClickListener(listener);
		rightTextView.setOnClickListener(listener);
	}
	/**
	 * Replaces the right icon with text; the text view shows and the image button is GONE.
	 */
	public void setRightTextNoButton(String text) {
		rightButton.setVisibility(View.GONE);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(text);
	}

	/**
	 * center 带点击事件
	 * 
	 * @param titleInfo
	 * @param listener
	 */
	public void setCenter(String titleInfo, View.OnClickListener listener) {
		setTitle(titleInfo);
		setCenter(listener);
	}

	/**
	 * center 带点击事件
	 * 
	 * @param listener
	 */
	public void setCenter(View.OnClickListener listener) {
		if (listener != null) {
			center.setClickable(true);
			center.setOnClickListener(listener);
		} else {
			// A null listener only makes the centre non-clickable; any earlier listener stays
			// registered.
			center.setClickable(false);
		}
	}

	/**
	 * center 带点击事件
	 * 
	 * @param titleId
	 * @param listener
	 */
	public void setCenter(int titleId, View.OnClickListener listener) {
		setTitle(titleId);
		setCenter(listener);
	}

	/**
	 * center 带右侧图标
	 */
	public void setCenter(int resId, String title, View.OnClickListener listener) {
		setTitle(title);
		setTitleDrawableRight(resId);
		setCenter(listener);
	}

	/**
	 * center 带右侧图标
	 * 
	 * @param resId
	 * @param titleId
	 * @param listener
	 */
	public void setCenter(int resId, int titleId, View.OnClickListener listener) {
		// Sets the text from the resource directly, skipping the trimming and long-title sizing of
		// setTitle.
		center.setClickable(listener != null);
		setTitleDrawableRight(resId);
		title.setText(titleId);
		center.setOnClickListener(listener);
	}


	/**
	 * Uses 5 px between the title text and the drawable.
	 */
	public void setTitleDrawableRight(Drawable drawable) {
		setTitleDrawableRight(drawable, 5);
	}

	public void setTitleDrawableRight(Drawable drawable, int padding) {
		setTitleDrawablesPadding(padding);
		title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
				null);
	}

	public void setTitleDrawableRight(int resId) {
		setTitleDrawableRight(resId, 5);
	}

	public void setTitleDrawableRight(int resId, int padding) {
		setTitleDrawablesPadding(padding);
		setTitleDrawableRight(mContext.getResources().getDrawable(resId));
	}

	public void setTitleDrawablesPadding(int pading) {
		title.setCompoundDrawablePadding(pading);
	}

	public void setCenterClickable(boolean bool) {
		center.setClickable(bool);
	}

	/**
	 * Hide and show only touch the container's visibility, not the button or text inside it.
	 */
	private void hideLeftButton() {
		llCommonLeft.setVisibility(View.INVISIBLE);
	}

	private void hideRightButton() {
		llCommonRight.setVisibility(View.INVISIBLE);
	}

	private void showLeftButton() {
		llCommonLeft.setVisibility(View.VISIBLE);
	}

	private void showRightButton() {
		llCommonRight.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置左边整个区域的View
	 * @param view
	 */
	public void setLeftView(View view){
		llCommonLeft.removeAllViews();
		llCommonLeft.addView(view);
	}
	public TextView getLeftTextView() {
		return leftTextView;
	}

	public LinearLayout getCenter() {
		return center;
	}

	public TextView getTitle() {
		return title;
	}

	public View getTitleView() {
		return llCommonAll;
	}

}
