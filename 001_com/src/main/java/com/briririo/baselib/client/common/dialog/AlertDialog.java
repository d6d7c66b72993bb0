package com.briririo.baselib.client.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.log.LogUtil;

/**
 * Dialog whose layout and buttons are driven by an AlertController; content is installed in
 * onCreate, so setters called before show() only record values that installContent later applies.
 */
public class AlertDialog extends Dialog implements DialogInterface {
    private static final String TAG_LOG = AlertDialog.class.getSimpleName();
    private AlertController mAlertController;
    private Context mContext;

    /**
     * Delegates to the themed constructor, which already creates the controller; the extra
     * mContext assignment repeats what that constructor did.
     */
    public AlertDialog(Context context) {
        this(context, R.style.AlertDialogWindow);
        this.mContext = context;
    }

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
        mAlertController = new AlertController(context, this, getWindow());
        this.mContext = context;
    }

    /**
     * The controller is created after the cancel settings, but setCancelable and
     * setOnCancelListener act on the Dialog itself, so the order does not matter here.
     */
    protected AlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.AlertDialogWindow);
        this.mContext = context;
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        mAlertController = new AlertController(context, this, getWindow());
    }

    public Button getButton(int whichButton) {
        return mAlertController.getButton(whichButton);
    }

    public ListView getListView() {
        return mAlertController.getListView();
    }

    /**
     * Sets both the window title through Dialog and the title shown by the controller's own
     * layout, so the two stay in step.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mAlertController.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        mAlertController.setMessage(message);
    }

    /**
     * The Message is sent when the button is pressed; no listener is passed, so only the Message
     * form is used for this button.
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        mAlertController.setButton(whichButton, text, null, msg);
    }

    /**
     * Listener form of setButton; the Message argument is null, so only the listener reacts to the
     * press.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mAlertController.setButton(whichButton, text, listener, null);
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mAlertController.setInverseBackgroundForced(forceInverseBackground);
    }

    /**
     * installContent must run after super.onCreate so the window is ready; calling controller
     * setters after this point depends on the controller updating live views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Collects settings in AlertParams and applies them all at once in create(), so the order of
     * setter calls does not affect the result.
     */
    public static class Builder {
        private final AlertController.AlertParams alertParams;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
            alertParams = new AlertController.AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            // Resolves the string through the params' own context, which is the one passed to this
            // Builder.
            alertParams.setmTitle(alertParams.getmContext().getText(titleId));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            alertParams.setmTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            alertParams.setmMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            alertParams.setmPositiveButtonText(alertParams.getmContext().getText(textId));
            alertParams.setmPositiveButtonListener(listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            alertParams.setmPositiveButtonText(text);
            alertParams.setmPositiveButtonListener(listener);
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            alertParams.setmNegativeButtonText(alertParams.getmContext().getText(textId));
            alertParams.setmNegativeButtonListener(listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            alertParams.setmNegativeButtonText(text);
            alertParams.setmNegativeButtonListener(listener);
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelable(boolean cancelable) {
            alertParams.setmCancelable(cancelable);
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         * @see #setCancelable(boolean)
         */
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            alertParams.setmOnCancelListener(onCancelListener);
            return this;
        }

        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            alertParams.setmOnKeyListener(onKeyListener);
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog.
         *
         * @param view The view to use as the contents of the Dialog.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setView(View view) {
            // Clears any spacing recorded by the five-argument setView, so a later call of this
            // form drops earlier padding.
            alertParams.setmView(view);
            alertParams.setmViewSpacingSpecified(false);
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog, specifying the
         * spacing to appear around that view.
         *
         * @param view              The view to use as the contents of the Dialog.
         * @param viewSpacingLeft   Spacing between the left edge of the view and
         *                          the dialog frame
         * @param viewSpacingTop    Spacing between the top edge of the view and
         *                          the dialog frame
         * @param viewSpacingRight  Spacing between the right edge of the view
         *                          and the dialog frame
         * @param viewSpacingBottom Spacing between the bottom edge of the view
         *                          and the dialog frame
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop,
                               int viewSpacingRight, int viewSpacingBottom) {
            alertParams.setmView(view);
            alertParams.setmViewSpacingSpecified(true);
            alertParams.setmViewSpacingLeft(viewSpacingLeft);
            alertParams.setmViewSpacingTop(viewSpacingTop);
            alertParams.setmViewSpacingRight(viewSpacingRight);
            alertParams.setmViewSpacingBottom(viewSpacingBottom);
            return this;
        }

        /**
         * Sets the Dialog to use the inverse background, regardless of what the
         * contents is.
         *
         * @param useInverseBackground Whether to use the inverse background
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setInverseBackgroundForced(boolean useInverseBackground) {
            alertParams.setmForceInverseBackground(useInverseBackground);
            return this;
        }

        /**
         * Creates a {@link AlertDialog} with the arguments supplied to this builder.
         * <p/>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link #show()} may be called instead to both
         * create and display the dialog.
         */
        public AlertDialog create() {
            // Uses the default theme constructor; the controller exists before apply() copies the
            // collected params into it.
            final AlertDialog dialog = new AlertDialog(alertParams.getmContext());
            alertParams.apply(dialog.mAlertController);
            // Cancelable and cancel listener are always set, so an unset cancel listener is passed
            // through as whatever AlertParams holds by default.
            dialog.setCancelable(alertParams.ismCancelable());
            dialog.setOnCancelListener(alertParams.getmOnCancelListener());
            // The key listener is only set when one was given, leaving any default key handling of
            // the dialog in place otherwise.
            if (alertParams.getmOnKeyListener() != null) {
                dialog.setOnKeyListener(alertParams.getmOnKeyListener());
            }
            return dialog;
        }

        /**
         * Creates a {@link AlertDialog} with the arguments supplied to this builder and
         * {@link Dialog#show()}'s the dialog.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            // A failing show() is logged rather than thrown, so the caller still gets the dialog
            // back even when it was never displayed.
            try{
                dialog.show();
            }catch(Exception e){
                LogUtil.e(TAG_LOG, e.toString());
            }
            return dialog;
        }

        public AlertDialog showGlobal() {
            AlertDialog dialog = create();
            try{
                // TYPE_SYSTEM_ALERT lets the dialog appear over other apps without an activity
                // window; without the system alert window permission show() throws, which is
                // caught and logged below.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }catch(Exception e){
                LogUtil.e(TAG_LOG, e.toString());
            }

            return dialog;
        }
    }
}
