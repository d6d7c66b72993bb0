/*
 * Builds a dialog whose body is a fixed container layout holding one view supplied by the caller,
 * then sizes its window to three quarters of the screen width and shows it. The Builder only
 * stores the view until create(), which inflates the container, inserts the view and installs the
 * layout as the dialog content. show(Context) runs create() first and then adjusts window gravity
 * and size before displaying.
 */
package com.briririo.baselib.client.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.log.LogUtil;

public class CustomViewDialog extends Dialog {
    private static final String TAG_LOG = CustomViewDialog.class.getSimpleName();
    private Context mContext;
    public CustomViewDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public CustomViewDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    public static class Builder{
        private Context context;
        private View customView;
        private LinearLayout llCustomView;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The view must be set before create(), and it can go into only one dialog, because
         * ViewGroup.addView rejects a child that already has a parent.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public CustomViewDialog create() {
            // instantiate the dialog with the custom Theme
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.CustomDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root drops the root's XML layout params, so the explicit
            // match-parent width and wrap-content height passed below decide the size.
            View layout = inflater.inflate(R.layout.layout_customview_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llCustomView = (LinearLayout) layout.findViewById(R.id.ll_customdialog_container);
            // if the view is not null, add it to the container
            if (customView != null) {
                llCustomView.addView(customView);
            }
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Screen width is read from the context passed here, not from the one given to the
         * Builder.
         */
        public CustomViewDialog show(Context context) {
            CustomViewDialog dialog = create();
            try {
                Window mWindow = dialog.getWindow();
                mWindow.setGravity(Gravity.CENTER);
                // dialog width is three quarters of the screen width
                final int displayWidth = (context.getResources().getDisplayMetrics()).widthPixels * 3 / 4;
                int displayHeight = displayWidth * 3 / 4;
                WindowManager.LayoutParams p = mWindow.getAttributes();
                // Height wraps the content, so the dialog grows with the custom view while the
                // width stays fixed.
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                p.width = displayWidth;
                mWindow.setAttributes(p);
                dialog.show();
            } catch (Exception e) {
                LogUtil.e(TAG_LOG, e.toString());
            }
            return dialog;
        }
    }
}
