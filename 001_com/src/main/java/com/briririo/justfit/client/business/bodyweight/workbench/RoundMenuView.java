/*
 * Draws eight icon-and-label items evenly spaced on a circle and lets the user spin the ring by
 * dragging, reporting each item that reaches the bottom slot to an OnItemSelectedListener. The
 * constructor builds the items and onMeasure fixes the centre, radius and item positions, so hit
 * tests and drawing only see real coordinates after measurement. dispatchTouchEvent turns drag
 * angles into rotateBy calls, which reassign every item's angle, keep the empty placeholder entry
 * near the top and fire the listener. On release, flingTo picks a starting speed that carries the
 * nearest item to the bottom, and FlingRunnable replays that speed frame by frame until the ring
 * settles.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.briririo.justfit.R;

public class RoundMenuView extends View {

	private final static String TAG = RoundMenuView.class.getSimpleName();
	/**
	 * The icon, label and id arrays built in the constructor must each hold this many entries, and
	 * it makes angleStep exactly 45 degrees.
	 */
	private static final int ITEM_COUNT = 8;

	// Resources
	private Paint paint = new Paint();
	
	// Layout
	private int centerX = 0;
	private int centerY = 0;
	private int radius = 0;
	private int hitRadius;
	private MenuItem[] items;
	private float angleStep;
	/**
	 * Item angles use screen coordinates with y pointing down, so 90 degrees is straight below the
	 * centre; the item there counts as selected.
	 */
	private float selectedAngle = 90;
	private int pressedIndex = -1;
	/**
	 * Angle of items[0]; each later index sits angleStep further on, so array order is also the
	 * order around the ring.
	 */
	private float rotation = 90;
	private OnItemSelectedListener listener = null;
	
	// Real Interaction
	private double startAngle;
	/**
	 * Starts at 0, which matches item 0 being placed at 90 degrees by initItems.
	 */
	private int selectedIndex;

	// Gesture Control
	private GestureDetector gestureDetector;

	private int strokeWidth;
	private int textSizeNormal;
	private int textSizeSelected;
	
	private int[] normalIconIds;
	private int[] selectedIconIds;
	private String[] labels;
	private int[] itemIds;
	private Rect iconRect;
	private Rect textRect;
	
	/**
	 * Static, so every instance shares the value set by the most recently constructed view.
	 */
	public static int rectHeight ;
	private PaintFlagsDrawFilter drawFilter;
	
	
	/**
	 * Indexed by quadrantOf, which returns 1 to 4, so five slots are needed and slot 0 is never
	 * set.
	 */
	private boolean[] hitFlags;
	
	/**
	 * Set on ACTION_UP and cleared on ACTION_MOVE; FlingRunnable only keeps spinning while it is
	 * true, so a new drag halts a running fling.
	 */
	private 	boolean isTouchUp;
	
	public RoundMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.menuRoateView);
		// Attributes are read by position in the menuRoateView styleable, so the indexes 0, 1 and
		// 2 depend on its declared order.
		rectHeight = (int)a.getDimension(0, 120);
		strokeWidth = (int)a.getDimension(1, 1);
		textSizeNormal = (int)a.getDimension(2, 16);
		// Selected text is about a third larger, with integer division: a normal size of 16 gives
		// 21.
		textSizeSelected = textSizeNormal + textSizeNormal /3;
		
		a.recycle();
		
		normalIconIds = new int[]{
			R.drawable.icon_roatemenu_fat,
			R.drawable.icon_roatemenu_bone,
			R.drawable.icon_roatemenu_visalfat,
			R.drawable.icon_roatemenu_water,
			R.drawable.icon_roatemenu_null, // 空
			R.drawable.icon_roatemenu_muscle,
			R.drawable.icon_roatemenu_calo,
			R.drawable.icon_roatemenu_bmi,
			};
		
		selectedIconIds = new int[]{
				R.drawable.icon_roatemenu_fat_seleted,
				R.drawable.icon_roatemenu_bone_seleted,
				R.drawable.icon_roatemenu_visalfat_seleted,
				R.drawable.icon_roatemenu_water_seleted,
				R.drawable.icon_roatemenu_null_seleted, // 空
				R.drawable.icon_roatemenu_muscle_seleted,
				R.drawable.icon_roatemenu_calo_seleted,
				R.drawable.icon_roatemenu_bmi_seleted,
				};
		
		labels = new String[]{getResources().getString(R.string.body_roatemenu_fat),
				getResources().getString(R.string.body_roatemenu_bone), 
				getResources().getString(R.string.body_roatemenu_visalfat),
				getResources().getString(R.string.body_roatemenu_water), "null",
				getResources().getString(R.string.body_roatemenu_musle),
				getResources().getString(R.string.body_layout_bodydata_list_cal),
				getResources().getString(R.string.body_roatemenu_bmi)};
		
		// The listener receives these ids rather than array positions; the placeholder entry gets
		// -1 and the seven real items get 0 to 6.
		itemIds = new int[]{0,1,2,3,-1,4,5,6};
		
		iconRect = new Rect();
		textRect = new Rect();
		
		drawFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		// This dash effect is never cleared, so both circles drawn in onDraw come out dashed.
		paint.setPathEffect(new DashPathEffect(new float[]{5,5,5,5}, 1));
		
		hitFlags = new boolean[]{false,false,false,false,false};
		gestureDetector = new GestureDetector(getContext(), new TouchGestureListener());
		
		
		initItems();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		
		int width;
		if(widthMode == MeasureSpec.AT_MOST){
			width = getMeasuredWidth();
		}else if(widthMode == MeasureSpec.EXACTLY){
			width = widthSize;
		}else if(widthMode == MeasureSpec.UNSPECIFIED){
			width = getMeasuredWidth();
		}else {
			width = 0;
		}
		// For a width of 1000 and the default rectHeight of 120, centerY is 200 + 120 + 12 = 332,
		// radius is 400 and hitRadius is 90.
		int paddingTop = width /5 + rectHeight + rectHeight/10;
	
		centerX = width/2;
		centerY =  paddingTop;
		radius = centerX - centerX/5;
		hitRadius = (int)(centerX/5.5);
		
		layoutItems();
	}

	private void initItems() {
		items = new MenuItem[ITEM_COUNT];
		rotation = 90;
		// Integer division, which is exact for eight items.
		angleStep = 360 / ITEM_COUNT;
		for (int i = 0; i < ITEM_COUNT; i++) {
			MenuItem item = new MenuItem();
			if(rotation >= 360)
				rotation -=360;
			else if(rotation < 0)
				rotation += 360;
			// Item 0 starts at 90 (bottom, selected) and the placeholder at index 4 lands at 270,
			// the top.
			item.angle = rotation;

			item.normalIcon = BitmapFactory.decodeResource(getResources(), normalIconIds[i]);
			item.selectedIcon = BitmapFactory.decodeResource(getResources(), selectedIconIds[i]);
			item.label = labels[i];
			item.itemId = itemIds[i];
			
			rotation += angleStep;
		
			
			items[i] = item;
		}
	}

	private void layoutItems() {
		for (int i = 0; i < ITEM_COUNT; i++) {
			MenuItem item = items[i];
			item.x = centerX + (float) (radius * Math.cos(Math.toRadians(item.angle)));
			item.y = centerY + (float) (radius * Math.sin(Math.toRadians(item.angle)));
		}
	}

	/**
	 * Returns the touch angle in degrees from 0 to 360 with y pointing up, found from asin and the
	 * quadrant; a point straight left of the centre yields 180.
	 */
	private double angleOf(double x, double y) {
		double angle = 0d;
		int quadrant = quadrantOf(x - centerX, centerY - y);
		switch (quadrant) {
		case 1:
			angle = Math.asin((centerY - y) / Math.hypot(x - centerX, centerY - y)) * 180 / Math.PI;
			break;

		case 2:
		case 3:
			angle = 180 - Math.asin((centerY - y) / Math.hypot(x - centerX, centerY - y)) * 180 / Math.PI;
			break;

		case 4:
			angle = 360 + Math.asin((centerY - y) / Math.hypot(x - centerX, centerY - y)) * 180 / Math.PI;
			break;
		}
		return angle;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			
			// 按下时重置 hitFlags
			for(int i = 0 ; i< hitFlags.length ;i++)
				hitFlags[i] = false;
			

			// Only a press that lands on an item arms dragging; pressedIndex is not cleared on
			// release and stays until the next press.
			pressedIndex = hitTest((int) x, (int) y);
			if (pressedIndex != -1) {
				startAngle = angleOf(x, y);
				Log.e(TAG, "startAngle : " + startAngle);
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			isTouchUp = false;

			if (pressedIndex != -1) {// 已经按在某个范围内
				double angle = angleOf(x, y);
				// angleOf measures with y up while item angles use y down, so old minus new turns
				// a clockwise drag on screen into a positive, clockwise rotation.
				double diff = startAngle - angle;

				rotateBy(diff);

				startAngle = angle;

			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			isTouchUp = true;
			if (pressedIndex != -1) {
				// On release, whichever item rotateBy last marked as selected is animated to sit
				// exactly at 90 degrees.
				MenuItem item = items[selectedIndex];
				flingTo(item, false);

			}
		}

		float clickX = event.getX();
		float clickY = event.getY();
		
		int quadrant = quadrantOf(clickX - centerX,centerY - clickY);
		
		hitFlags[quadrant] = true;
		gestureDetector.onTouchEvent(event);
		// Consuming every event keeps the MOVE and UP events coming to this view; the
		// GestureDetector above still sees them for tap detection.
		return true;
	}

	private void flingTo(MenuItem item, boolean isMiddle) {

		// Gap from the item to the bottom slot, normalised to 0 to 360; gaps over 180 are taken
		// the short way round with a negative direction.
		float diff = selectedAngle - item.angle;
		if (diff < 0)
			diff += 360;

		int factor = 0;
		if (diff > 180) {
			factor = -1;
			diff = 360 - diff;

		} else {
			factor = 1;
		}

		int factor2 = 1;
		float moveDiff = 0;
		float velocity = 1.0f;

		// Grows a speed step by step until the summed per-frame moves cover the gap; a 45 degree
		// gap needs about 85 steps and ends near 240, which FlingRunnable then decays in reverse.
		// A zero gap leaves the speed at 1, so only the snap branch runs.
		while (moveDiff < diff) {
			moveDiff += velocity / 75;
			velocity = velocity * (float) 1.0666;
		}

		if (isMiddle)
			factor2 = 0;
		// A follow-up snap is requested only when this is not already the snap, so snapping
		// happens at most once per fling.
		post(new FlingRunnable(factor * velocity, factor2 == 1 ? true : false));
	}

	private static int quadrantOf(double x, double y) {
		if (x >= 0) {
			return (y >= 0) ? 1 : 4;
		} else {
			return (y >= 0) ? 2 : 3;
		}
	}

	/**
	 * Rotates the menu by the specified angle
	 * 
	 * @param angle
	 *            The rotation angle
	 */
	private void rotateBy(double angle) {
		rotation += angle;

		if (rotation > 360)
			rotation -= 360;
		else if (rotation < 0)
			rotation += 360;

		for (int i = 0; i < ITEM_COUNT; i++) {

			if (rotation > 360)
				rotation -= 360;
			else if (rotation < 0)
				rotation += 360;

			items[i].angle = rotation;

			// When this slot falls within half a step of the top, the entry whose label equals the
			// placeholder's label is swapped into index i, keeping the empty entry at the top as
			// the ring turns.
			if(Math.abs(items[i].angle - 270) < angleStep/2){ // 空位，不显示
				
				for(int j = 0 ; j < ITEM_COUNT;j++){
					if(labels[4].equals(items[j].label)){
						MenuItem temp = items[j];
						items[j] = items[i] ;
						items[i] = temp;
						break;
					}
				}
			}
			
			// The listener fires only when the selected index changes, so a drag that stays on one
			// item reports it once.
			if(Math.abs(items[i].angle - selectedAngle) < angleStep/2 ){
				if(selectedIndex != i){
					selectedIndex = i;
					if(listener != null)
						listener.onItemSelected(items[selectedIndex].itemId);
				}
			}
			
			items[i].x = centerX + (float) (radius * Math.cos(Math.toRadians(rotation)));
			items[i].y = centerY + (float) (radius * Math.sin(Math.toRadians(rotation)));

			// Eight steps of 45 add 360, so after the loop rotation is back at items[0]'s angle.
			rotation += angleStep;

			if (rotation > 360)
				rotation -= 360;
			else if (rotation < 0)
				rotation += 360;

		}

		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Every frame resets the shared paint, because drawItem leaves it in fill style with a
		// text colour.
		paint.setColor(Color.argb(102, 195, 195, 195));
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		
		canvas.drawCircle(centerX, centerY, radius, paint);
		canvas.drawCircle(centerX, centerY, radius - radius/5, paint);

		for (int i = 0; i < ITEM_COUNT; i++) {
			drawItem(canvas, items[i]);
		}

	}

	private void drawItem(Canvas canvas, MenuItem item) {
		float x = item.x;
		float y = item.y;

		boolean selected = Math.abs(item.angle - selectedAngle) < angleStep/2 ? true : false;
		Bitmap icon;
		if (selected) {
			icon = item.selectedIcon;
			paint.setColor(getResources().getColor(R.color.green_word_color));
			paint.setTextSize(textSizeSelected);
			
		} else {
			paint.setColor(getResources().getColor(R.color.gray_d3d3d3));
			paint.setTextSize(textSizeNormal);
			icon = item.normalIcon;
		}

		int size = icon.getWidth() / 2;
		paint.getTextBounds(item.label, 0, item.label.length(), textRect);
		
		int translateLinePace = textRect.height()/5;
		
		iconRect.left = (int) (x - size);
		iconRect.right = (int) (x + size);
		iconRect.top = (int) (y - size);
		iconRect.bottom = (int) (y + size);
		
		
		
		// The three top slots (225, 270 and 315 degrees) are left blank, so only the lower five
		// items show at any time.
		if(Math.abs(item.angle - 270) < angleStep/2 
				|| Math.abs(item.angle + angleStep - 270) < angleStep/2
				|| Math.abs(item.angle - angleStep - 270) < angleStep/2 ){ // 空位，不显示
			
		}else {
			canvas.setDrawFilter(drawFilter);
			canvas.drawBitmap(icon, null, iconRect, paint);
			
			
			paint.setStyle(Style.FILL);
			if (selected) {
				// Text is centred under the icon, with a gap of a fifth of the text height.
				canvas.drawText(item.label, x - textRect.width()/2, translateLinePace + iconRect.bottom + textRect.height(), paint);
			}else {
				canvas.drawText(item.label, x - textRect.width()/2, translateLinePace + iconRect.bottom + textRect.height(), paint);
			}
		}

	}

	/**
	 * Returns the first item whose centre lies within hitRadius of the point, comparing squared
	 * distances, or -1 if none does.
	 */
	private int hitTest(int x, int y) {
		for (int i = 0; i < ITEM_COUNT; i++) {
			MenuItem item = items[i];
			int itemCenterX = (int) item.x;
			int itemCenterY = (int) item.y;

			int distance = (y - itemCenterY) * (y - itemCenterY) + (x - itemCenterX) * (x - itemCenterX);
			if (distance < hitRadius * hitRadius) {
				return i;
			}
		}
		return -1;
	}

	class MenuItem {
		private float x;
		private float y;
		private float angle;
		private Bitmap normalIcon;
		private Bitmap selectedIcon;
		private String label;
		private int itemId;
	}

	class FlingRunnable implements Runnable {
		private float velocity;
		private boolean snapPending = true;

		public FlingRunnable(float velocity, boolean pending) {
			this.velocity = velocity;
			this.snapPending = pending;
		}

		@Override
		public void run() {

			// Spinning continues while the speed exceeds 5 per frame and no new drag has started;
			// each frame turns by speed/75 and divides the speed by the growth factor used in
			// flingTo.
			if(Math.abs(velocity) > 5  && isTouchUp ){

				// Below a speed of 200, the fling stops early once the ring is within 2 degrees of
				// the 45 degree grid, and then no snap follows.
				if(Math.abs(velocity) < 200 && Math.abs(rotation - selectedAngle)%angleStep < 2){
					// 已接近停靠位置，停止
				}else {
					rotateBy(velocity / 75);
					velocity /= 1.0666F;
					post(this); // 递归
				}
			} else if (snapPending) { 
				// 没有inertia，恢复处于中点的状态
				snapPending = false;
				// After the speed runs out, one more fling re-centres whichever item is selected
				// now, with no further snap after it.
				MenuItem item = items[selectedIndex];
				flingTo(item, true);
			}
		}
	}

	class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int x = (int) e.getX();
			int y = (int) e.getY();

			MenuItem item = null;
			int position = hitTest(x, y);
			if (position >= 0) {
				item = items[position];
			}

			if (item != null) {
				flingTo(item, false);
				return true;
			} else {
				return super.onSingleTapUp(e);
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Flings are consumed without effect, since release momentum comes from flingTo in
			// dispatchTouchEvent.
			return true;
		}
	}

}
