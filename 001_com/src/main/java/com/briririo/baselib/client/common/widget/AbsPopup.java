/*
 * Shows Dictitem names as a drop-down list in a PopupWindow under an anchor view, leaving the
 * reaction to a pick or a dismissal to subclasses through the two abstract callbacks. The list
 * constructors run init, which builds the list view, adapter, click handler and popup. show() then
 * sizes the popup from the item count times an estimated row height and opens it. show() reads
 * listView and mRegionPop, so init must have run first, which the anchor-only constructor does not
 * do.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.Dictitem;

import java.util.ArrayList;
import java.util.List;

/**
 * abs popup
 */
public abstract class AbsPopup {

	PopupWindow mRegionPop;

	private ListView listView;
	private View anchor;

	/**
	 * A spare inflated row, used only to estimate one row's height.
	 */
	private View mesureItem;

	/**
	 * For a TextView the height is font descent minus top, rounded up, plus 2 and the vertical
	 * padding; e.g. 18.3 gives 19 + 2 = 21, plus 8 + 8 padding is 37. Any result under 10 falls
	 * back to 55.
	 */
	private int calItemHeight() {
		int mh = 0;
		if (mesureItem != null) {
			mh = mesureItem.getMeasuredHeight();
			if (mesureItem instanceof TextView) {
				TextView itemView = (TextView) mesureItem;
				Paint.FontMetrics fm = itemView.getPaint().getFontMetrics();
				mh = (int) Math.ceil(fm.descent - fm.top) + 2;
				mh += itemView.getPaddingTop();
				mh += itemView.getPaddingBottom();
			} else {
				// Non-text rows keep their measured height only above 10; otherwise 0, which leads
				// to the 55 default.
				mh = mh > 10 ? mh : 0;
			}
		}
		return mh >= 10 ? mh : 55;
	}

	protected abstract void onPopupItemClick(Dictitem dict);

	protected abstract void onPopupDismiss();

	/**
	 * Row labels are built in list order, so an adapter index maps straight back to
	 * list.get(index).
	 */
	protected void init(View anchor, final List<Dictitem> list) {
		String[] data = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			data[i] = list.get(i).getDictname();
		}
		Context mContext = anchor.getContext();

		mesureItem = View.inflate(mContext, R.layout.item_title_drop_text, null);
		listView = (ListView) View.inflate(mContext, R.layout.layout_title_drop,
				null);
		listView.setPadding(0, 10, 0, 0);

		listView.setAdapter(new ArrayAdapter<String>(mContext,
				R.layout.item_title_drop_text, data));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				mRegionPop.dismiss();
				AbsPopup.this.onPopupItemClick(list.get(index));
			}
		});

		// Width is a fixed 180 px; the WRAP_CONTENT height is replaced in show().
		mRegionPop = new PopupWindow(listView, 180, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		mRegionPop.setBackgroundDrawable(new BitmapDrawable());
		mRegionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				AbsPopup.this.onPopupDismiss();
			}
		});
	}

	/**
	 * Each string becomes both the id and the name of its Dictitem.
	 */
	public AbsPopup(View anchor, String[] data) {
		this.anchor = anchor;
		List<Dictitem> list = new ArrayList<Dictitem>();
		for (int ii = 0; ii < data.length; ii++) {
			Dictitem dt = new Dictitem();
			dt.setDictid(data[ii]);
			dt.setDictname(data[ii]);
			list.add(dt);
		}
		init(anchor, list);
	}

	public AbsPopup(View anchor, List<Dictitem> list) {
		this.anchor = anchor;
		init(anchor, list);
	}

	public AbsPopup(View anchor) {
		this.anchor = anchor;
	}

	/**
	 * show
	 */
	public void show() {

		// Offsets the popup by half the anchor's width, so it starts under the anchor's middle.
		int left = (anchor.getRight() - anchor.getLeft()) / 2;

		int ih = calItemHeight();
		int h = ih * (listView.getAdapter().getCount());
		// Height is capped at 500; e.g. 12 rows of 55 give 660, shown as 500, while 3 rows give
		// 165.
		mRegionPop.setHeight(h >= 500 ? 500 : h);
		mRegionPop.showAsDropDown(anchor, left, 0);

	}
}
