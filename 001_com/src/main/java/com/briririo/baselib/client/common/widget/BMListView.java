/*
 * Adds pull-to-refresh and load-more to a list by putting header and footer rows around it, and
 * shows or hides each row through negative padding. init inflates a refresh header, a load-more
 * footer and two placeholder footers (no network, no content). It measures each one and hides it
 * by padding it out by its own height. Touch events move one shared state field through DONE,
 * PULL_TO_LOAD, RELEASE_TO_LOAD and LOADING, redraw the header and call the refresh listener.
 * Scroll events record the visible range and start a load when the last row comes into view.
 * Callers end the work through refreshCompleted or loadMoreCompleted, which return the state to
 * DONE and hide the rows again.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.control.ListViewSubject;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.util.Date;

/**
 * init registers the class as its own framework scroll listener, so onScroll and
 * onScrollStateChanged run on every scroll and forward to mOnScrollListener before updating their
 * own bookkeeping.
 */
public class BMListView extends ListViewSubject implements AbsListView.OnScrollListener {
	/**
	 * Drag distance is divided by this before it moves the header, so the finger must travel three
	 * pixels for each pixel of header shown.
	 */
	private static final int RATIO = 3;
	private LinearLayout mHeadView;
	private LinearLayout mFootView;
	private LinearLayout mNoContentView;
	private LinearLayout mNoNetView;
	private RotateAnimation mDownToUpAnimation;
	private RotateAnimation mUpToDownAnimation;
	/**
	 * mLastItemIndex is one past the last visible position, because onScroll adds the visible
	 * count to the first index.
	 */
	private int mFirstItemIndex, mLastItemIndex;
	private int mTotalItemCount;
	private int mStartY;
	/**
	 * Set once the start Y of a refresh drag has been taken with the first row visible, and
	 * cleared on ACTION_UP while refresh is enabled.
	 */
	private boolean mIsRecored;
	/**
	 * Marks a move into RELEASE_TO_LOAD, so that dropping back to PULL_TO_LOAD plays the arrow's
	 * reverse rotation once.
	 */
	private boolean isBack;
	private LayoutInflater mLayoutInflater;
	private TextView mHeadViewTitleTv;
	private TextView mHeadViewLableTv;
	private TextView mFootViewTitle;
	private ImageView mHeadViewArrowImg;
	private ProgressBar mHeadViewProgressBar;
	private ProgressBar mFootViewProgressBar;
	/**
	 * Measured heights of the hidden rows: minus each height as padding hides that row, and zero
	 * padding shows it.
	 */
	private int mHeadViewHeight;
	private int mFootViewHeight;
	private int mNoContentViewHeight;
	private int mNoNetViewHeight;
	/**
	 * One state serves both header and footer, so a footer load in LOADING also makes onTouchEvent
	 * ignore pull gestures.
	 */
	private int mState;
	/**
	 * Starts as a no-op so forwarding works without a listener; setOnScrollListener may replace it
	 * with null, which the forwarding code checks for.
	 */
	private OnScrollListener mOnScrollListener = new OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
	};
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	private boolean mIsRefreshable = false;
	private boolean mIsLoadMoreable = false;
	private boolean mIsRefresh = false;
	private boolean mIsLoadMore = false;
	/**
	 * While this is true, ACTION_DOWN never arms a refresh; only loadMoreCompleted clears it.
	 */
	private boolean mIsFirstLoad = true;
	private boolean mIsScrollable = true;
	
	private static final int RELEASE_TO_LOAD = 0x1000;
	private static final int PULL_TO_LOAD = 0x1001;
	private static final int LOADING = 0x1002;
	private static final int DONE = 0x1003;
	
	public interface OnLoadMoreListener {
		void onLoadMore();
	}
	
	public interface OnRefreshListener {
		void onRefresh();
	}
	
	public interface OnScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
		
		void onScrollStateChanged(AbsListView view, int scrollState);
	}
	
	public BMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public BMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public BMListView(Context context) {
		super(context);
		init(context);
	}
	
	public void setScrollaable(boolean isScrollable) {
		mIsScrollable = isScrollable;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height bound is shifted right by two because MeasureSpec keeps the mode in the top
		// two bits, so the size must fit in the remaining thirty.
		if(mIsScrollable){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else{
			// Expand to the full content height when scrolling is disabled
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
		}
	}
	
	private void init(Context context) {
		// Both arrow rotations pivot on the image centre and keep their final angle through
		// fillAfter, so the arrow stays up after the first and down after the second.
		mDownToUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mDownToUpAnimation.setInterpolator(new LinearInterpolator());
		mDownToUpAnimation.setDuration(250);
		mDownToUpAnimation.setFillAfter(true);
		mUpToDownAnimation = new RotateAnimation(-180, 0,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mUpToDownAnimation.setInterpolator(new LinearInterpolator());
		mUpToDownAnimation.setDuration(250);
		mUpToDownAnimation.setFillAfter(true);
		mLayoutInflater = LayoutInflater.from(context);
		mHeadView = (LinearLayout) mLayoutInflater.inflate(R.layout.esoplv_head_refresh_view, null);
		mHeadViewArrowImg = (ImageView)mHeadView.findViewById(R.id.head_refresh_view_arrow);
		mHeadViewArrowImg.setMinimumWidth(70);
		mHeadViewArrowImg.setMinimumHeight(70);
		mHeadViewProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_refresh_view_progressBar);
		mHeadViewTitleTv = (TextView) mHeadView.findViewById(R.id.head_refresh_view_title);
		mHeadViewLableTv = (TextView)mHeadView.findViewById(R.id.head_refresh_view_label);
		// The header is measured before it is attached because its height is needed now, to hide
		// it with a top padding of minus that height.
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();
		// Added as not selectable and with no data, so item clicks on it are not reported as
		// selections.
		addHeaderView(mHeadView, null, false);
		
		// A one-pixel spacer footer, added ahead of the load-more row.
		LinearLayout div = new LinearLayout(context);
		div.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		addFooterView(div);
		
		
		mFootView = (LinearLayout) mLayoutInflater.inflate(R.layout.foot_load_more_view,null);
		mFootViewProgressBar = (ProgressBar) mFootView.findViewById(R.id.foot_load_more_view_progressBar);
		mFootViewTitle = (TextView) mFootView.findViewById(R.id.foot_load_more_view_title);
		mFootViewTitle.setMinimumHeight(50);
		mFootViewTitle.setMinimumWidth(50);
		measureView(mFootView);
		mFootViewHeight = mFootView.getMeasuredHeight();
		// A bottom padding of minus the height collapses the footer until changeFooterViewByState
		// shows it.
		mFootView.setPadding(0, 0, 0, -1 * mFootViewHeight);
		mFootView.invalidate();
		addFooterView(mFootView, null, false);
		
		mState = DONE;
		
		// this implements the framework interface, so the call goes to the inherited AbsListView
		// method and not to the overload below that takes the nested interface.
		setOnScrollListener(this);
		
		// The placeholder footers are hidden by padding here, but showNoNet and showNoContent act
		// only when the row's visibility is GONE.
		mNoNetView = (LinearLayout)mLayoutInflater.inflate(R.layout.esoplv_no_net, null);
		measureView(mNoNetView);
		mNoNetViewHeight = mNoNetView.getMeasuredHeight();
		mNoNetView.setPadding(0, 0, 0, -1*mNoNetViewHeight);
		mNoNetView.invalidate();
		addFooterView(mNoNetView, null, false);
		
		mNoContentView = (LinearLayout)mLayoutInflater.inflate(R.layout.esoplv_no_content, null);
		measureView(mNoContentView);
		mNoContentViewHeight = mNoContentView.getMeasuredHeight();
		mNoContentView.setPadding(0, 0, 0, -1*mNoContentViewHeight);
		mNoContentView.invalidate();
		addFooterView(mNoContentView, null, false);
	}
	
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	
	/**
	 * 是否支持刷新模式
	 * 
	 * @param isRefreshable
	 */
	public void setmIsRefreshable(boolean isRefreshable) {
		mIsRefreshable = isRefreshable;
	}
	
	public void setLoadMoreable(boolean isLoadMoreable) {
		mIsLoadMoreable = isLoadMoreable;
	}
	
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// Setting a listener also turns the mode on, so a setmIsRefreshable(false) call must come
		// after it to disable refresh.
		mRefreshListener = refreshListener;
		mIsRefreshable = true;
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		mLoadMoreListener = loadMoreListener;
		mIsLoadMoreable = true;
	}
	
	/**
	 * Replaces only the callback that the scroll methods forward to, and the list's own framework
	 * listener stays in place; passing null stops forwarding.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}
	
	/**
	 * Shows the footer spinner for an initial load, and LOADING also blocks pull gestures until
	 * loadMoreCompleted.
	 */
	public void showFirstLoad(){
		mState = LOADING;
		changeFooterViewByState();
	}
	
	public void refreshCompleted() {
		mState = DONE;
		mIsRefresh = false;
		// Appends the current time, formatted for the default locale, to a stored label so the
		// header shows when it last refreshed.
		mHeadViewLableTv.setText(getResources().getString(R.string.reflech_time) + new Date().toLocaleString());
		changeHeaderViewByState();
	}
	
	public void loadMoreCompleted() {
		mState = DONE;
		mIsLoadMore = false;
		// Clearing the first-load flag here is what first lets ACTION_DOWN arm pull-to-refresh.
		mIsFirstLoad = false;
		changeFooterViewByState();
	}
	
	/**
	 * Only LOADING and DONE change the header padding here, because during a drag onTouchEvent
	 * sets the padding itself.
	 */
	private void changeHeaderViewByState() {
		switch (mState) {
		case RELEASE_TO_LOAD:
			mHeadViewArrowImg.setVisibility(View.VISIBLE);
			mHeadViewProgressBar.setVisibility(View.GONE);
			mHeadViewTitleTv.setVisibility(View.VISIBLE);
			mHeadViewLableTv.setVisibility(View.VISIBLE);
			mHeadViewArrowImg.clearAnimation();
			mHeadViewArrowImg.startAnimation(mDownToUpAnimation);
			mHeadViewTitleTv.setText(R.string.release_to_refresh);
			break;
		case PULL_TO_LOAD:
			mHeadViewProgressBar.setVisibility(View.GONE);
			mHeadViewTitleTv.setVisibility(View.VISIBLE);
			mHeadViewLableTv.setVisibility(View.VISIBLE);
			mHeadViewArrowImg.clearAnimation();
			mHeadViewArrowImg.setVisibility(View.VISIBLE);
			
			// The reverse rotation plays only on arrival from RELEASE_TO_LOAD, so entering
			// PULL_TO_LOAD from DONE leaves the arrow unrotated.
			if (isBack) {
				isBack = false;
				mHeadViewArrowImg.clearAnimation();
				mHeadViewArrowImg.startAnimation(mUpToDownAnimation);
			}
			mHeadViewTitleTv.setText(R.string.pull_to_refresh);
			break;
		case LOADING:
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadViewProgressBar.setVisibility(View.VISIBLE);
			mHeadViewArrowImg.clearAnimation();
			mHeadViewArrowImg.setVisibility(View.GONE);
			mHeadViewTitleTv.setText(R.string.refreshing);
			mHeadViewLableTv.setVisibility(View.VISIBLE);
			break;
		case DONE:

			mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mHeadViewProgressBar.setVisibility(View.GONE);
			mHeadViewArrowImg.clearAnimation();
			// Resets the arrow image after LOADING hid it; the drag states make it visible again
			// on the next pull.
			mHeadViewArrowImg.setImageResource(R.drawable.esoplv_refresh_arrow_down);
			mHeadViewTitleTv.setText(R.string.pull_to_refresh);
			mHeadViewLableTv.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Only LOADING and DONE are handled, so the drag states leave the footer as it is.
	 */
	private void changeFooterViewByState() {
		switch (mState) {
		case LOADING:
			mFootViewProgressBar.setVisibility(View.VISIBLE);
			mFootViewTitle.setText(R.string.data_loading);
			mFootView.setPadding(0, 0, 0, 0);
			break;
		case DONE:
			mFootViewProgressBar.setVisibility(View.GONE);
			mFootView.setPadding(0, 0, 0, -1 * mFootViewHeight);
			break;
		}
	}
	
	public void onScroll(AbsListView arg0, final int firstVisiableItem,
			final int visibleItemCount, final int totalItemCount) {
		LogUtil.w("View", "onScroll");
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(arg0, firstVisiableItem, visibleItemCount, totalItemCount);
		}
		mFirstItemIndex = firstVisiableItem;
		// For example, a first index of 10 with 5 visible gives 15; totalItemCount includes header
		// and footer rows, so the two match only when the last footer is on screen.
		mLastItemIndex = firstVisiableItem + visibleItemCount;
		mTotalItemCount = totalItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.w("View", "onScrollStateChanged");
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
		
		// Runs on every scroll state change, including the end of a fling, so it shows the footer
		// in LOADING and moves to the end whenever the list sits at its end with load-more
		// enabled.
		if(mIsLoadMoreable){
			if (mLastItemIndex == mTotalItemCount) {
				mState = LOADING;
				changeFooterViewByState();
				setSelection(mTotalItemCount);
				loadMore();
			}
		}
	}
	
	private void loadMore() {
		if (mLoadMoreListener != null) {
			// Load-more is switched off before the callback so later scroll events at the end
			// start no second load; nothing in this class turns it back on except setLoadMoreable
			// and setOnLoadMoreListener.
			mIsLoadMoreable = false;
			mLoadMoreListener.onLoadMore();
		}
	}
	
	private void refresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While loading, every event goes straight to the list, so no new pull can begin.
		if (mState == LOADING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartY = (int) event.getY();
				// Until the first load completes, a down event clears both flags so no refresh
				// gesture begins.
				if (mIsFirstLoad) {
					mIsRefresh = false;
					mIsLoadMore = false;
				} else {
					if (mIsRefreshable) {
						// Refresh is armed only when the down lands while the first row is
						// visible.
						if ((mFirstItemIndex == 0) && !mIsRecored) {
							mIsRecored = true;
							mIsRefresh = true;
							mIsLoadMore = false;
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mIsRefreshable) {
					// Releasing in RELEASE_TO_LOAD starts the refresh and pins the header open,
					// while releasing in PULL_TO_LOAD collapses it.
					if (mIsRefresh && mState != LOADING) {
						switch (mState) {
							case RELEASE_TO_LOAD:
								mState = LOADING;
								changeHeaderViewByState();
								refresh();
								break;
							case PULL_TO_LOAD:
								mState = DONE;
								changeHeaderViewByState();
								break;
						}
					}
					mIsRecored = false;
					isBack = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// If refresh is still flagged from an earlier gesture but no start is recorded,
				// the current position becomes the start once the first row is visible.
				if (mIsRefreshable && mIsRefresh && (mFirstItemIndex == 0) && !mIsRecored) {
						mIsRecored = true;
						mStartY = tempY;
	
				}
				if (mIsRefreshable && mIsRefresh && mState != LOADING && mIsRecored) {
					switch (mState) {
						case RELEASE_TO_LOAD:
							setSelection(0);
							// With a 100 px header and the finger 150 px below the start, 150/3 =
							// 50 is under 100 and positive, so the state drops back to
							// PULL_TO_LOAD.
							if (((tempY - mStartY) / RATIO < mHeadViewHeight)
									&& (tempY - mStartY) > 0) {
								mState = PULL_TO_LOAD;
								changeHeaderViewByState();
								
							}
							else if (tempY - mStartY <= 0) {
								mState = DONE;
								changeHeaderViewByState();
							}
							// Runs on every move in this state so the header follows the finger:
							// 150 px of drag gives 50 - 100 = -50 top padding, half the header
							// shown.
							mHeadView.setPadding(0, (tempY - mStartY) / RATIO + -1 * mHeadViewHeight, 0, 0);
							break;
						case PULL_TO_LOAD:
							setSelection(0);
							// With a 100 px header, 300 px of drag gives 300/3 = 100, which
							// reaches the threshold and switches to RELEASE_TO_LOAD.
							if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
								mState = RELEASE_TO_LOAD;
								isBack = true;
								changeHeaderViewByState();
								
							} else if (tempY - mStartY <= 0) {
								mState = DONE;
								changeHeaderViewByState();
							} else {
								mHeadView.setPadding(0, (tempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
							}
							break;
						case DONE:
							// Dragging down from DONE enters PULL_TO_LOAD; the redraw runs either
							// way, and in DONE it resets the header to its hidden padding.
							if (tempY - mStartY > 0) {
								mState = PULL_TO_LOAD;
							}
							changeHeaderViewByState();
							break;
					}
				}
				break;
		}
		// The event is always passed on, so the list still scrolls under the pull gesture.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Measures a view that has no parent yet. Missing layout params default to match-parent width
	 * and wrap-content height, and the width comes from a zero parent spec. The height is exact
	 * for a fixed positive height and unspecified otherwise, so a wrap-content row reports its
	 * natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	public void showNoContent(){
		if(mNoContentView.getVisibility() == View.GONE){
			// Sizes the placeholder from the list's current height, which is zero before the first
			// layout pass.
			mNoContentView.setMinimumHeight(this.getHeight() - 150);
			mNoContentView.setVisibility(View.VISIBLE);
			mNoContentView.setPadding(0, 0, 0, 0);
		}
		
	}
	
	/**
	 * Reverses showNoContent: clears the minimum height and hides the row by both visibility and
	 * padding.
	 */
	public void closeNoContent(){
		if(mNoContentView.getVisibility() == View.VISIBLE){
			mNoContentView.setMinimumHeight(0);
			mNoContentView.setVisibility(View.GONE);
			mNoContentView.setPadding(0, 0, 0, -1*mNoContentViewHeight);
		}
		
	}
	
	/**
	 * True once a pull gesture has been armed at the top of the list; refreshCompleted clears it.
	 */
	public boolean isRefresh() {
		return mIsRefresh;
	}
	
	public boolean isLoadMore() {
		return mIsLoadMore;
	}
	
	/**
	 * Works like showNoContent but for the no-network row; the two are separate footers and can
	 * both be shown.
	 */
	public void showNoNet(){
		if(mNoNetView.getVisibility() == View.GONE){
			mNoNetView.setMinimumHeight(this.getHeight() - 150);
			mNoNetView.setVisibility(View.VISIBLE);
			mNoNetView.setPadding(0, 0, 0, 0);
		}
		
	}
	
	public void closeNoNet(){
		if(mNoNetView.getVisibility() == View.VISIBLE){
			mNoNetView.setMinimumHeight(0);
			mNoNetView.setVisibility(View.GONE);
			mNoNetView.setPadding(0, 0, 0, -1*mNoNetViewHeight);
		}
		
	}

	public boolean ismIsFirstLoad() {
		return mIsFirstLoad;
	}
	
}
