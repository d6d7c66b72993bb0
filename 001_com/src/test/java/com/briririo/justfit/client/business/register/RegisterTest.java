/*
 * Tests RegisterActivity: phone sign-up with the SMS code the server recorded in Store, email
 * sign-up, the country code picker and the terms page. setUp resets shared state, builds the
 * screen and drains the main looper so posted work is done before each test. Looper time is
 * advanced with idleFor to check the SMS resend countdown, and wheel widgets are moved with
 * synthetic touch events from drag. The terms test reads the URL the WebView loaded and fetches it
 * itself.
 */
package com.briririo.justfit.client.business.register;

import static com.briririo.justfit.client.business.AccountScreens.nextStarted;
import static com.briririo.justfit.client.business.AccountScreens.toast;
import static com.briririo.justfit.client.business.AccountScreens.type;
import static com.briririo.justfit.client.business.AccountScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.AccountScreens;
import com.briririo.justfit.client.business.login.LoginActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

/** Sign-up by phone (SMS code from the stand-in server) and by email, the country code picker and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity register;
    /**
     * The decor view, used to reach fields on whichever pager page is showing.
     */
    private View screen;

    @Before
    public void setUp() throws Exception {
        AccountScreens.freshStart();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen = register.getWindow().getDecorView();
        // Work posted while the screen was built runs now, before the test touches any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The OK button must start disabled; one click checks the agreement box, so callers must not
     * have checked it, and the button is then clicked.
     */
    private void agreeAndSend(View page, int okButton) {
        assertFalse(page.findViewById(okButton).isEnabled());
        page.findViewById(R.id.cb_agree_service_items).performClick();
        page.findViewById(okButton).performClick();
    }

    @Test
    public void phoneSignUpWithTheSmsCodeTheServerSent() throws Exception {
        View page = register.findViewById(R.id.et_register_phone).getRootView();
        type(page, R.id.et_register_phone, "13900000002");
        page.findViewById(R.id.btn_getrandom).performClick();
        // The button turning disabled shows the code was requested and the countdown began.
        until(() -> !page.findViewById(R.id.btn_getrandom).isEnabled());
        String code = Store.get().smsCode("13900000002");
        assertNotNull(code);
        // After 118 seconds the button is still disabled and after 3 more it is enabled, so the
        // countdown ends after 118 and no later than 121 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(118));
        assertFalse(page.findViewById(R.id.btn_getrandom).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.findViewById(R.id.btn_getrandom).isEnabled());

        type(page, R.id.et_register_verycode, code);
        type(page, R.id.et_register_password, "secret1");
        type(page, R.id.et_register_repassword, "secret1");
        agreeAndSend(page, R.id.btn_register_phone_ok);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(register.getString(R.string.register_ok), toast());
        // The server stores the MD5 of the password, not the text.
        assertEquals(MD5.getMD5("secret1"), Store.get().accountByPhone("13900000002").password);
    }

    @Test
    public void emailTabOpensTheEmailPageAndSignsUpByEmail() throws Exception {
        ViewPager pager = (ViewPager) register.findViewById(R.id.vp_register_container);
        register.findViewById(R.id.tv_register_head_tab_emailregister).performClick();
        // The email tab shows pager page 1 and the phone tab page 0; the last click leaves the
        // email page showing.
        assertEquals(1, pager.getCurrentItem());
        register.findViewById(R.id.tv_register_head_tab_phoneregister).performClick();
        assertEquals(0, pager.getCurrentItem());
        register.findViewById(R.id.tv_register_head_tab_emailregister).performClick();

        type(screen, R.id.et_register_email, "anna@mail.example");
        type(screen, R.id.et_register_email_password, "secret1");
        // The repeated password differs, so the first send is refused with a local string.
        type(screen, R.id.et_register_email_repassword, "secret2");
        View emailPage = register.findViewById(R.id.et_register_email).getRootView();
        agreeAndSend(emailPage, R.id.btn_register_email_ok);
        assertEquals(register.getString(R.string.register_password_not_equals), toast());

        type(screen, R.id.et_register_email_repassword, "secret1");
        // The agreement box is still checked from the first try, so only the button is clicked.
        emailPage.findViewById(R.id.btn_register_email_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MD5.getMD5("secret1"), Store.get().accountByEmail("anna@mail.example").password);
    }

    @Test
    public void emailWithADotInItsNameSignsUp() throws Exception {
        register.findViewById(R.id.tv_register_head_tab_emailregister).performClick();
        // A dot in the local part must still pass the screen's email check.
        type(screen, R.id.et_register_email, "anna.lee@mail.example");
        type(screen, R.id.et_register_email_password, "secret1");
        type(screen, R.id.et_register_email_repassword, "secret1");
        agreeAndSend(register.findViewById(R.id.et_register_email).getRootView(), R.id.btn_register_email_ok);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MD5.getMD5("secret1"), Store.get().accountByEmail("anna.lee@mail.example").password);
    }

    /** drags the wheel by whole rows in 1-pixel steps, holds still (no fling) and releases */
    private static void drag(WheelView wheel, int rows) {
        // One row counts as textSize times 1.8 pixels, truncated; with textSize 20 a row is 36 px,
        // so rows 1 gives dy -36, an upward drag.
        int dy = -rows * (int) (wheel.textSize * 1.8f);
        int y = 100;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (50, 100) and moves one pixel per event, 20 ms apart, so the
        // wheel tracks the drag without a fling.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= Math.abs(dy); i++) {
            t += 20;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + Integer.signum(dy) * i, 0));
        }
        // A final move 500 ms later at the same place brings the speed to zero before the finger
        // lifts.
        t += 500;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t + 10, t + 10, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // The looper is drained so the wheel settles on its row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countryCodeWheelsMoveTogetherAndOnlyChinaIsTaken() throws Exception {
        register.findViewById(R.id.tv_register_country_code).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(register).getNextStartedActivityForResult();
        // The picker is started for a result with COUNTRY_REQUEST_CODE, which the register screen
        // checks when the result comes back.
        assertEquals(RegisterActivity.COUNTRY_REQUEST_CODE, asked.requestCode);

        Activity picker = Robolectric.buildActivity(SelectCountryCodeActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView names = (WheelView) picker.findViewById(R.id.wv_country_name);
        WheelView codes = (WheelView) picker.findViewById(R.id.wv_country_code);
        drag(names, 1);
        // Dragging the names wheel one row moves the codes wheel to the same index.
        assertEquals(1, codes.getCurrentItem());
        picker.findViewById(R.id.tv_countryselect_ok).performClick();
        // A code other than the first entry is refused with a toast and the picker stays open.
        assertEquals(picker.getString(R.string.comm_not_allow_other_country_phone), toast());
        assertFalse(picker.isFinishing());

        drag(codes, -1);
        // Dragging the codes wheel back one row returns the names wheel to index 0, which the
        // picker accepts.
        assertEquals(0, names.getCurrentItem());
        picker.findViewById(R.id.tv_countryselect_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("86", result.getStringExtra(SelectCountryCodeActivity.COUNTRY_CODE));

        // The field is cleared so the "86" shown afterwards can only come from the returned
        // result.
        type(screen, R.id.tv_register_country_code, "");
        shadowOf(register).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("86", ((TextView) register.findViewById(R.id.tv_register_country_code)).getText().toString());
    }

    @Test
    public void termsPageComesFromTheServer() throws Exception {
        register.findViewById(R.id.tv_service_items).performClick();
        Intent terms = nextStarted();
        Activity page = Robolectric.buildActivity(ServiceTermsActivity.class, terms).setup().get();
        // The terms screen is opened from the intent the link started, and the URL its WebView
        // last loaded is read.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_service_terms)).getLastLoadedUrl();

        // The URL is fetched over the network, and the page must contain an html tag.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }
}
