/*
 * A bottom-anchored popup dialog holding one non-cyclic wheel of strings with OK and Cancel
 * buttons. The caller loads entries with reset, registers its listeners, calls show, and reads the
 * selected index with getCurrentPosition. The index always refers to the list last passed to
 * reset.
 */
package com.briririo.baselib.client.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.briririo.baselib.R;

import java.util.Iterator;
import java.util.List;

public class DataPickerDialog extends PopupDialog {

    private WheelView mContentView;
    private ArrayWheelAdapter<String> mAdapter;
    /**
     * Kept because show casts it to Activity to read the display size, so the dialog must be built
     * with an Activity.
     */
    private Context context;
    private Button btnOK, btnCancel;

    public DataPickerDialog(Context context) {
        super(context, R.style.search_dialog);
        this.context = context;
        setContentView(R.layout.wheel_layout);
        btnOK = (Button) findViewById(R.id.ok);
        btnCancel = (Button) findViewById(R.id.cancel);
        mContentView = (WheelView) findViewById(R.id.picker);
        // Five rows are visible and the selection starts at the first entry. With cyclic off,
        // scrolling stops at both ends of the list.
        mContentView.setVisibleItems(5);
        mContentView.setCurrentItem(0);
        mContentView.setCyclic(false);
        // A listener that ignores every touch event is installed, so the dialog does no handling
        // of its own when touched.
        setOnTouchEventListener(new onTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {

            }
        });
    }

    public int getCurrentPosition() {
        return mContentView.getCurrentItem();
    }

    /**
     * This adds a listener rather than replacing one, so each call stacks another listener on the
     * wheel.
     */
    public void setChangedListener(OnWheelChangedListener changedListener) {
        mContentView.addChangingListener(changedListener);
    }

    /**
     * Both buttons share one listener; tell them apart in onClick by comparing v.getId() with
     * R.id.ok and R.id.cancel.
     */
    public void setOnBtnClickListener(View.OnClickListener onClickListener) {
        btnOK.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
    }

    /**
     * The window is stretched to the full width of the Activity's default display and pinned to
     * the bottom before super.show. If context is not an Activity, the cast throws
     * ClassCastException.
     */
    public void show() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.width = dm.widthPixels;
        getWindow().setAttributes(wl);
        getWindow().setGravity(Gravity.BOTTOM);
        super.show();
    }

    /**
     * The entries are copied into an array in iteration order, and an empty list gives an adapter
     * with zero items. Selecting item 0 afterwards keeps an index from an earlier, longer list
     * from carrying over.
     */
    public void reset(List<String> datas) {
        String[] strings = new String[datas.size()];
        int i = 0;
        Iterator<String> iter = datas.iterator();
        while (iter.hasNext()) {
            strings[i] = iter.next();
            i++;
        }
        mAdapter = new ArrayWheelAdapter<String>(strings);
        mContentView.setAdapter(mAdapter);
        mContentView.setCurrentItem(0);

    }
}
