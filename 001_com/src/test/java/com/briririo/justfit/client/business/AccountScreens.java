package com.briririo.justfit.client.business;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.client.Session;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbFamilys;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import media.StandInMedia;
import server.HealthServer;
import server.Store;

/** Shared steps of the account and profile tests: a fresh server and session, typing, waiting. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /**
     * Empty stand-in server (started once), the media stand-in in place, no session left from an
     * earlier test, phone state granted.
     */
    public static void freshStart() throws Exception {
        Store.get().reset();
        HealthServer.start();
        StandInMedia.install();
        STSession.clearSystemInfo();
        STSession.setLocalDevice(null);
        Session.setOperid("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowToast.reset();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget activities started by an earlier test
        }
    }

    /** Leaves no member rows or session behind for the tests that run next (a login saves both). */
    public static void cleanUp() throws Exception {
        STApplication.getDbUtils().deleteAll(TbFamilys.class);
        STSession.setTbFamily(null);
        STSession.clearSystemInfo();
    }

    /** A phone account on the server with that password. */
    public static Store.Account account(String phone, String password) {
        return Store.get().addAccount(phone, "86", null, MD5.getMD5(password));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity an app screen starts. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast and gives its text. */
    public static String toast() throws InterruptedException {
        until(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
