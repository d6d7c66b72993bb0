/*
 * Tests the profile screens of a user who is already logged in. setUp creates the account in Store
 * and copies its fields into STSession by hand, so screens open as logged in without going through
 * login. Each test opens a screen with open, drives it with clicks, typed text and activity
 * results fed through Robolectric shadows, then checks the toast, the Store record and STSession.
 * Screens that follow one another, such as password check then email or phone change, are opened
 * from the intent the previous screen started, so that intent's action and extras carry over.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import static com.briririo.justfit.client.business.AccountScreens.nextStarted;
import static com.briririo.justfit.client.business.AccountScreens.toast;
import static com.briririo.justfit.client.business.AccountScreens.type;
import static com.briririo.justfit.client.business.AccountScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.AccountScreens;
import com.briririo.justfit.client.business.STSession;

import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** A logged-in user's changes: nickname and head, email, phone, password, pregnancy mode. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The server-side record; assertions on its fields show what the server received, and setUp
     * writes email and nickname straight into it.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AccountScreens.freshStart();
        me = AccountScreens.account("13800000004", "secret1");
        me.email = "old@mail.example";
        me.nickname = "Anna";
        // The session is filled to match the Store record; with ismail "0" the info screen shows
        // the not_bind email status asserted in the first test.
        STSession.setAccountid(me.accountid);
        STSession.setNickname("Anna");
        STSession.setHeaderid("");
        STSession.setTelnumber("13800000004");
        STSession.setEmail("old@mail.example");
        STSession.setIsmail("0");
    }

    /**
     * setup runs create, start and resume, so the returned activity is ready for clicks.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A null action is passed for screens that do not read one.
     */
    private static Intent intent(Class<?> screen, String action) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).setAction(action);
    }

    @Test
    public void nicknameAndCroppedGalleryHeadReachTheServer() throws Exception {
        ModifyUserInfoActivity info = open(ModifyUserInfoActivity.class, intent(ModifyUserInfoActivity.class, null));
        assertEquals("Anna", ((TextView) info.findViewById(R.id.et_userinfo_nickname)).getText().toString());
        assertEquals(info.getString(R.string.not_bind),
                ((TextView) info.findViewById(R.id.tv_userinfo_email_status)).getText().toString());

        // Tapping the head opens a chooser dialog; its local button asks for a gallery pick for a
        // result.
        info.findViewById(R.id.iv_userinfo_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_upload_head_local).performClick();
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Returning a content URI from the pick makes the screen start a crop request next, read
        // by the following call.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result hands back a 300 by 300 bitmap in the "data" extra, which the screen
        // uploads and reports with the change_ok toast.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xff2e9e5b);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(info.getString(R.string.modify_userinfo_change_ok), toast());

        type(info.getWindow().getDecorView(), R.id.et_userinfo_nickname, "Annie");
        // The title's right text saves the typed nickname to the server.
        info.findViewById(R.id.tv_title_righttext).performClick();
        assertEquals(info.getString(R.string.modify_userinfo_set_ok), toast());
        assertEquals("Annie", me.nickname);
        // The server stores the upload as an attachment and sets me.headerid, and the session must
        // hold the same id.
        assertNotNull(Store.get().attachment(me.headerid));
        assertEquals(me.headerid, STSession.getHeaderid());
        assertEquals("Annie", STSession.getNickname());
    }

    @Test
    public void anUnsavedNicknameOutlivesAVisitToAnotherScreen() {
        // The controller is kept so the lifecycle can be stepped without recreating the activity.
        ActivityController<ModifyUserInfoActivity> screen = Robolectric.buildActivity(
                ModifyUserInfoActivity.class, intent(ModifyUserInfoActivity.class, null)).setup();
        type(screen.get().getWindow().getDecorView(), R.id.et_userinfo_nickname, "Annie");
        // The screen goes through pause, stop and restart to resume in the same instance, as on
        // return from another screen; the typed text must still be there.
        screen.pause().stop().restart().start().resume();
        assertEquals("Annie", ((TextView) screen.get().findViewById(R.id.et_userinfo_nickname)).getText().toString());
    }

    @Test
    public void aTitleWithAnIconShowsTheGivenText() {
        ModifyUserInfoActivity info = open(ModifyUserInfoActivity.class, intent(ModifyUserInfoActivity.class, null));
        // setCenter is given an icon and text, and the title text view must still show the text.
        info.getTitleHelper().setCenter(R.drawable.app_logo, "Anna", null);
        assertEquals("Anna", ((TextView) info.findViewById(R.id.tv_title_text)).getText().toString());
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        ModifyUserInfoActivity info = open(ModifyUserInfoActivity.class, intent(ModifyUserInfoActivity.class, null));
        info.findViewById(R.id.iv_userinfo_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_upload_head_camera).performClick();
        IntentForResult capture = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names an output location; since no camera runs, the test writes a
        // JPEG to getHeadFile itself and returns a null data intent.
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(ModifyUserInfoActivity.getHeadFile(info))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop request is fed the same head file the capture wrote.
        assertEquals(Uri.fromFile(ModifyUserInfoActivity.getHeadFile(info)), crop.intent.getData());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(crop.intent.getData().getPath())));
        assertEquals(info.getString(R.string.modify_userinfo_change_ok), toast());
        // The uploaded attachment is looked up by the id the screen reports through getHeadId.
        assertNotNull(Store.get().attachment(ModifyUserInfoActivity.getHeadId(info)));
    }

    @Test
    public void emailActivationAndChangeAfterThePasswordAgain() throws Exception {
        EmailManageActivity manage = open(EmailManageActivity.class, intent(EmailManageActivity.class, null));
        manage.findViewById(R.id.btn_email_manage_activate).performClick();
        // The activation answer arrives asynchronously, so until waits for a dialog before its
        // visibility is checked.
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Changing the email first asks for the password on PhoneEmailVerifyActivity, started with
        // the MODIFY_EMAIL action.
        manage.findViewById(R.id.btn_emial_manage_modify).performClick();
        Intent verify = nextStarted();
        assertEquals(PhoneEmailVerifyActivity.MODIFY_EMAIL, verify.getAction());
        Activity check = open(PhoneEmailVerifyActivity.class, verify);
        // The verify screen shows the current email as the account being confirmed.
        assertEquals("old@mail.example",
                ((TextView) check.findViewById(R.id.tv_account_veridy_account)).getText().toString());
        // A wrong password gets the server's message and the screen stays open, so the same form
        // is filled again.
        type(check.getWindow().getDecorView(), R.id.et_account_veridy_password, "wrong1");
        check.findViewById(R.id.btn_account_veridy_next).performClick();
        assertEquals("Wrong account or password", toast());
        type(check.getWindow().getDecorView(), R.id.et_account_veridy_password, "secret1");
        check.findViewById(R.id.btn_account_veridy_next).performClick();

        // The change screen is opened from the intent the verify step started after the right
        // password.
        Activity change = open(EmailChangeFinishActivity.class, nextStarted());
        type(change.getWindow().getDecorView(), R.id.et_email_change_newemail, "new@mail.example");
        change.findViewById(R.id.btn_emial_modify_commit).performClick();
        assertEquals(change.getString(R.string.input_monitored_change_ok), toast());
        assertEquals("new@mail.example", me.email);
        assertEquals("new@mail.example", STSession.getEmail());
        // After the change the session keeps ismail "0", so the new email is not shown as
        // activated.
        assertEquals("0", STSession.getIsmail());
    }

    @Test
    public void phoneChangeWithTheSmsCodeOfTheNewNumber() throws Exception {
        // The same verify screen, here with MODIFY_PHONE, leads to the phone change screen.
        Activity check = open(PhoneEmailVerifyActivity.class, intent(PhoneEmailVerifyActivity.class, PhoneEmailVerifyActivity.MODIFY_PHONE));
        type(check.getWindow().getDecorView(), R.id.et_account_veridy_password, "secret1");
        check.findViewById(R.id.btn_account_veridy_next).performClick();

        Activity change = open(PhoneChangeFinishActivity.class, nextStarted());
        View form = change.getWindow().getDecorView();
        type(form, R.id.et_phone_modify_phone, "13800000005");
        change.findViewById(R.id.btn_getrandom).performClick();
        // The code request is asynchronous; until waits until Store has recorded a code for the
        // new number.
        until(() -> Store.get().smsCode("13800000005") != null);
        // A code certain to be wrong is typed: "1111" if the server's code is "0000", otherwise
        // "0000".
        type(form, R.id.et_phone_modify_verycode, "0000".equals(Store.get().smsCode("13800000005")) ? "1111" : "0000");
        change.findViewById(R.id.btn_phone_modify_phone_ok).performClick();
        assertEquals("Wrong or expired SMS code", toast());
        // After the rejection the server record keeps the old number.
        assertEquals("13800000004", me.telnumber);

        // The first code is kept so the wait below can tell when a new one has replaced it.
        String first = Store.get().smsCode("13800000005");
        // The button is re-enabled by hand so a second code can be requested during the resend
        // countdown.
        change.findViewById(R.id.btn_getrandom).setEnabled(true);
        change.findViewById(R.id.btn_getrandom).performClick();
        until(() -> !first.equals(Store.get().smsCode("13800000005")));
        // The current code for the new number is typed, and the server accepts it.
        type(form, R.id.et_phone_modify_verycode, Store.get().smsCode("13800000005"));
        change.findViewById(R.id.btn_phone_modify_phone_ok).performClick();
        assertEquals(change.getString(R.string.input_monitored_change_ok), toast());
        assertEquals("13800000005", me.telnumber);
        assertEquals("13800000005", STSession.getTelnumber());
    }

    @Test
    public void passwordChangeChecksTheFieldsThenReachesTheServer() throws Exception {
        Activity pwd = open(PwdModifyActivity.class, intent(PwdModifyActivity.class, null));
        View form = pwd.getWindow().getDecorView();
        // New and repeated passwords differ, so the screen refuses with a local string.
        type(form, R.id.et_modify_pwd_oldpwd, "secret1");
        type(form, R.id.et_modify_userinfo_newpwd, "secret2");
        type(form, R.id.et_modify_userinfo_renewpwd, "secret3");
        pwd.findViewById(R.id.tv_title_righttext).performClick();
        assertEquals(pwd.getString(R.string.change_pwd_input_not_match), toast());
        // New equal to old is refused locally too, before any server call.
        type(form, R.id.et_modify_userinfo_newpwd, "secret1");
        type(form, R.id.et_modify_userinfo_renewpwd, "secret1");
        pwd.findViewById(R.id.tv_title_righttext).performClick();
        assertEquals(pwd.getString(R.string.change_pwd_input_not_change), toast());

        type(form, R.id.et_modify_userinfo_newpwd, "secret2");
        type(form, R.id.et_modify_userinfo_renewpwd, "secret2");
        pwd.findViewById(R.id.tv_title_righttext).performClick();
        // The toast is the server's own answer, and the stored password is the MD5 of the new one.
        assertEquals("Password changed", toast());
        assertEquals(MD5.getMD5("secret2"), me.password);
        // On success the screen closes itself.
        assertTrue(pwd.isFinishing());
    }

    /** Opens the due-date wheel, moves the year by the given number and confirms. */
    private static void pickDueDate(Activity screen, int years) {
        screen.findViewById(R.id.ll_bweight_pregnantmodel_perinatalperiod).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dialog.findViewById(R.id.wv_datewheel_year);
        // The year moves relative to the item shown when the dialog opens.
        year.setCurrentItem(year.getCurrentItem() + years);
        dialog.findViewById(R.id.btn_datewheel_ok).performClick();
    }

    @Test
    public void pregnancyModeRefusesAPastDueDateAndReturnsDateAndWeight() throws Exception {
        Activity mode = open(PregnantModelActivity.class, intent(PregnantModelActivity.class, null));
        TextView period = (TextView) mode.findViewById(R.id.tv_bweight_pregnantmodel_perinatalperiod);
        pickDueDate(mode, -1);
        // A due date before today is refused and the period field stays empty.
        assertEquals(mode.getString(R.string.body_pregnantmodel_date_lager_than_today), toast());
        assertEquals("", period.getText().toString());

        pickDueDate(mode, 1);
        // The expected year comes from the test machine's clock, so the check holds in any year.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertTrue(period.getText().toString().startsWith(nextYear + "-"));
        type(mode.getWindow().getDecorView(), R.id.et_bweight_pregnantmodel_Weightbeforepregnancy, "55");
        // Saving returns the date and weight to the caller as a result instead of storing them.
        mode.findViewById(R.id.tv_title_righttext).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(mode).getResultCode());
        Intent result = shadowOf(mode).getResultIntent();
        assertTrue(result.getStringExtra("pregnant_time").startsWith(nextYear + "-"));
        // The weight comes back as the typed string, unparsed.
        assertEquals("55", result.getStringExtra("pregnant_weight"));
    }
}
