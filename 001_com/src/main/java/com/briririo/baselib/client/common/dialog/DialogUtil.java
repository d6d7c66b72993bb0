/*
 * Static shortcuts that build a dialog, fill in a title, a message or a view and up to three
 * buttons, and show it straight away, returning the dialog. Each method hands the same listener to
 * every button it adds, so the caller must tell the buttons apart inside that one listener. Button
 * labels come from string resources unless the caller passes them. Display goes through the
 * builder's show(), showGlobal() or show(Context). These catch and log any exception during
 * display and still return the dialog, so a returned dialog is not proof that it is visible.
 */
package com.briririo.baselib.client.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.briririo.baselib.R;

public final class DialogUtil {

    /**
     * The private constructor blocks instantiation, since the class has only static members.
     */
    private DialogUtil() {}

    /**
     * Adds one positive button labelled with the R.string.ok resource.
     */
    public static AlertDialog dialogTitleWithOneBottun(Context context, String title,
                                                       String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), listener);
        return builder.show();
    }

    /**
     * Same as the variant above, but the caller supplies the button label.
     */
    public static AlertDialog dialogTitleWithOneBottun(Context context, String title,
                                                       String msg, String btnText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(btnText, listener);
        return builder.show();
    }

    /**
     * The positive button takes the btnSure label and the negative button the msgCancel label.
     * Both share the same listener.
     */
    public static AlertDialog dialogTitleWithTwoBottun(Context context, String title,
                                                       String msg, String btnSure, String msgCancel,
                                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(btnSure, listener);
        builder.setNegativeButton(msgCancel, listener);
        return builder.show();
    }

    /**
     * Labels come from the R.string.ok and R.string.cancel resources.
     */
    public static AlertDialog dialogTitleWithTwoBottun(Context context, String title,
                                                       String msg, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), listener);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), listener);
        return builder.show();
    }

    /**
     * Shows the dialog through showGlobal(), which sets the window type to TYPE_SYSTEM_ALERT
     * before showing it. That lets the dialog appear outside an activity, but it needs the system
     * overlay permission. Without that permission, show() throws, and the builder logs the error.
     */
    public static AlertDialog dialogGlobalTwoBotton(Context context, String title,
                                                    String msg, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The negative button is set before the positive one. The order does not matter, because
        // each setter fills its own slot.
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_no_tips), listener);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), listener);
        return builder.showGlobal();
    }

    /**
     * @param title   dialog title
     * @param msgView dialog content
     */
    @SuppressWarnings("unused")
    public static AlertDialog dialogTitleViewWithTwoButton(Context context, String title,
                                                           View msgView, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // This builder setView() marks the view spacing as unspecified. No message is set, so the
        // view is the only content under the title.
        builder.setView(msgView);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), listener);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), listener);
        return builder.show();
    }

    /**
     * @param msgView dialog content
     */
    @SuppressWarnings("unused")
    public static AlertDialog dialogUpgradeViewWithTwoButton(Context context,
                                                             View msgView, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only the view and the two buttons are set, with no title or message. The positive button
        // is labelled from the R.string.behide resource.
        builder.setView(msgView);
        builder.setPositiveButton(context.getResources().getString(R.string.behide), listener);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), listener);
        return builder.show();
    }

    /**
     * Custom list dialog to show for the user.
     */
    public static AlertBottonUpDialog dialogBotomUp(Context context
            ,String blackList
            ,String cancelList
            ,String sureList
            ,final DialogInterface.OnClickListener listener) {
        // The blackList text labels the positive button, sureList the negative button and
        // cancelList the neutral button. All three share the same listener.
        AlertBottonUpDialog.Builder builder = new AlertBottonUpDialog.Builder(context);
        builder.setPositiveButton(blackList, listener);
        builder.setNegativeButton(sureList, listener);
        builder.setNetraulButton(cancelList, listener);
        return builder.show(context);
    }

    public static CustomViewDialog dialogContentView(Context context,View childView){
        // The resulting dialog is sized by CustomViewDialog.Builder.show(Context) to three
        // quarters of the screen width.
        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(context);
        builder.setCustomView(childView);
        return builder.show(context);
    }
}
