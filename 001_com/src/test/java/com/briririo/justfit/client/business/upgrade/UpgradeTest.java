/*
 * Tests the app upgrade flow against the server Store. storedUpgrade() saves the TbUpgrade record
 * the main screen reads on start. upgradeDialog() waits for the offer and checks that it shows the
 * served description. installer() waits for the install intent that follows a finished download.
 * The settings test begins with no stored record and reaches the same dialog through the check
 * button. It then raises the package's version code to the served one, so the same check reports
 * that there is nothing newer.
 */
package com.briririo.justfit.client.business.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.setting.SettingActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import server.Store;

/** The app upgrade: the record Splash stored, the dialog on the main screen, the download, the settings check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class UpgradeTest {

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // An APK left over from an earlier test would hide whether this test's download really
        // happened.
        new File(UpgradeConfig.getFilePath() + "JustFit.apk").delete();
    }

    /** The record Splash saves from the server's ifupgradecheck answer. */
    private static void storedUpgrade() throws Exception {
        // Type "3" is passed as it stands, both to the Store and to the record.
        Map<String, String> served = Store.get().upgrade("3");
        TbUpgrade upgrade = new TbUpgrade();
        upgrade.setType("3");
        upgrade.setVersioncode(served.get("versioncode"));
        upgrade.setIsforce(served.get("isforce"));
        upgrade.setDescription(served.get("description"));
        upgrade.setAccessoryid(served.get("accessoryid"));
        STApplication.getDbUtils().save(upgrade);
    }

    private static AlertDialog upgradeDialog() throws Exception {
        // Settles up to 50 times until the newest dialog is an AlertDialog, because the offer can
        // open after other work on start.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Fixture.settle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The served description must appear in the message. If it does not, the message is
        // printed on failure.
        String message = ((TextView) dialog.findViewById(R.id.tv_content_messages)).getText().toString();
        assertTrue(message, message.contains(Store.get().upgrade("3").get("description")));
        return dialog;
    }

    private static Intent installer(Activity activity) throws Exception {
        // peekNextStartedActivity looks without consuming, so the loop can poll. The
        // getNextStartedActivity call after it takes the intent, and it returns null if none came
        // in 50 settles.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Fixture.settle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void decliningAnOptionalUpgradeDeletesTheRecord() throws Exception {
        storedUpgrade();
        Robolectric.buildActivity(WorkMainActivity.class).setup();
        // Declining an optional offer removes the stored record, so it is not offered again.
        upgradeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Fixture.settle();
        assertNull(STApplication.getDbUtils().findFirst(TbUpgrade.class));
    }

    @Test
    public void acceptingDownloadsTheApkAndOpensTheInstaller() throws Exception {
        storedUpgrade();
        WorkMainActivity main = Robolectric.buildActivity(WorkMainActivity.class).setup().get();
        upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = installer(main);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened with ACTION_VIEW and the APK MIME type, pointing at the
        // downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(UpgradeConfig.getFilePath() + "JustFit.apk"), apk);
        // The downloaded bytes must equal the server's file exactly, which proves the whole
        // download was written.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/JustFit.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void settingsCheckOffersTheUpgradeOrSaysThereIsNone() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_upgrade).performClick();
        upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(installer(setting));

        // once the app has the served version
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode =
                Integer.parseInt(Store.get().upgrade("3").get("versioncode"));
        setting.findViewById(R.id.tv_setting_upgrade).performClick();
        // Settles up to 50 times until the "no upgrade" toast appears, because the check answers
        // in the background.
        for (int i = 0; i < 50 && !setting.getString(R.string.workmain_no_upgrade).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Fixture.settle();
        }
        assertEquals(setting.getString(R.string.workmain_no_upgrade), ShadowToast.getTextOfLatestToast());
    }
}
