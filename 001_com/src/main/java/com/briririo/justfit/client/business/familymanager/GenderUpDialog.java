/*
 * Bottom-sheet dialog showing a grid of choices built from two parallel lists: crowsValue gives
 * the labels to GenderUpAdapter, and crowsKey gives the keys used to mark the current choice.
 * Builder holds the lists, the current key and the OnSelectedListener. show builds the dialog,
 * marks the position whose key equals currentKey, and pins the window full width at the screen
 * bottom with a slide animation. The grid, cancel and confirm handlers receive the Builder, plus
 * the dialog for the buttons, and can read its adapter and listener through the static accessors.
 */
package com.briririo.justfit.client.business.familymanager;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.adapter.GenderUpAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.GenderItemClickListener;
import unnamed.GenderDialogCancelClickListener;
import unnamed.GenderUpConfirmListener;

public class GenderUpDialog extends Dialog {
	
	private static final String TAG = GenderUpDialog.class.getSimpleName();
	private Context context;

	public GenderUpDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public GenderUpDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Receives the chosen position together with its key and its label.
	 */
	public static interface OnSelectedListener {
		void onSelected(int index, String key, String value);
	}

	public static class Builder {
		private List<String> crowsKey;
		private List<String> crowsValue;
		private String currentKey;
		private OnSelectedListener selectedListener;

		private GridView gridView;
		private Context context;
		private GenderUpAdapter adapter;

		// 供监听器访问
		public static GenderUpAdapter getGenderAdapter(Builder builder) {
			return builder.adapter;
		}

		public static OnSelectedListener getListener(Builder builder) {
			return builder.selectedListener;
		}

		public Builder(Context context) {
			this.context = context;
			// crowsValue starts as an empty list but crowsKey starts null, so setCrowsKey must be
			// called before show, because indexOfKey reads its size.
			this.crowsValue = new ArrayList<String>();
		}

		public void setOnSelectedListener(OnSelectedListener selectedListener) {
			this.selectedListener = selectedListener;
		}

		public List<String> getCrowsValue() {
			return crowsValue;
		}

		public void setCrowsValue(List<String> crowsValue) {
			this.crowsValue = crowsValue;
		}

		public List<String> getCrowsKey() {
			return crowsKey;
		}

		public void setCrowsKey(List<String> crowsKey) {
			this.crowsKey = crowsKey;
		}

		public String getCurrentKey() {
			return currentKey;
		}

		public void setCurrentKey(String currentKey) {
			this.currentKey = currentKey;
		}

		private GenderUpDialog createDialog() {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final GenderUpDialog dialog = new GenderUpDialog(context,
					R.style.CustomDialog);
			final View layout = inflater.inflate(
					R.layout.layout_gender_bottomup_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			gridView = (GridView) layout.findViewById(R.id.gv_crow);
			adapter = new GenderUpAdapter(crowsValue, context);
			
			// A currentKey that is null or missing from crowsKey marks position 0.
			int currentPosition = indexOfKey(getCurrentKey());
			adapter.setCurrentPosition(currentPosition);
			
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GenderItemClickListener(this));
			// 取消按钮
			((TextView) layout.findViewById(R.id.tv_crow_cancel))
					.setOnClickListener(new GenderDialogCancelClickListener(this, dialog));
			// 设置按钮
			((TextView) layout.findViewById(R.id.tv_crow_ok))
					.setOnClickListener(new GenderUpConfirmListener(this, dialog));
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}
		
		private int indexOfKey(String key) {
			// Linear scan that returns the first matching index. 0 also serves as the not-found
			// result, so a miss and a match at position 0 give the same value. Example: with keys
			// [a, b], key b gives 1 and key c gives 0.
			int index = 0;
			for (int i = 0; i < getCrowsKey().size(); i++) {
				if (getCrowsKey().get(i).equals(key)) {
					index = i;
					break;
				}
			}
			
			return index;
		}

		/**
		 * The context argument only supplies display metrics for the width; the dialog itself is
		 * built with the Builder's own context.
		 */
		public GenderUpDialog show(Context context) {
			GenderUpDialog dialog = createDialog();
			try {
				Window window = dialog.getWindow();
				window.setGravity(Gravity.CENTER);
				window.setGravity(Gravity.BOTTOM);
				window.setWindowAnimations(R.style.comm_dialog_bottomup_anima);
				DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
				int screenWidth = d.widthPixels;
				int screenHeight = d.heightPixels;
				WindowManager.LayoutParams lp = window.getAttributes();
				// The width is set to the screen width in pixels so the sheet spans the whole
				// screen.
				lp.width = screenWidth;
				window.setAttributes(lp);
				dialog.show();
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
			return dialog;
		}
	}

}
