/*
 * Checks the settings screen on STApplication: the stored weight unit and the text it formats, the
 * help page, the "coming soon" items, and a firmware upgrade sent to the StandInScale over
 * Bluetooth. Each test calls Fixture.start and deletes any firmware file left in the upgrade
 * folder, then opens the screen through open(). open() settles with Fixture before the test
 * touches any views. Steps that end on background work poll with until() rather than waiting a
 * fixed time.
 */
package com.briririo.justfit.client.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.briririo.baselib.client.common.base.CommonWebActivity;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.upgrade.UpgradeConfig;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import scale.StandInScale;

/** The settings screen: weight unit, help page, the items still to come, the scale's firmware upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingActivityTest {

    /**
     * Set by open(). Each test has to call open() before it reads this field.
     */
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // A .hex file left over from another test could change what the upgrade does, so every
        // test starts with none.
        new File(UpgradeConfig.getFilePath() + "ble_app_uart.hex").delete();
    }

    private void open() throws InterruptedException {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Fixture.settle();
    }

    /** Settles until the condition holds or a while has passed. */
    static void until(Callable<Boolean> condition) throws Exception {
        // The loop polls for at most 60000 ms and calls Fixture.settle between checks. If time
        // runs out it returns quietly, so the asserts that follow report the failure.
        for (long end = System.currentTimeMillis() + 60000; !condition.call() && System.currentTimeMillis() < end; ) {
            Fixture.settle();
        }
    }

    @Test
    public void weightUnitIsStoredAndUsedForWeights() throws Exception {
        open();
        setting.findViewById(R.id.rb_setting_pound).performClick();
        // The pound button stores 2 under "key_weight_unit", and the formatter reads that value
        // back.
        assertEquals(2, SysSharePres.getInstance().getInt("key_weight_unit", 0));
        // 70 kg times about 2.2046 is 154.32, which is shown with one decimal as "154.3lb".
        assertEquals("154.3lb", UnitUtil.getWeightValueWithUnit(setting, 70f));
        setting.findViewById(R.id.rb_setting_kg).performClick();
        assertEquals("70.0kg", UnitUtil.getWeightValueWithUnit(setting, 70f));
        // the half-kg unit is offered in the Chinese locale only
        assertEquals(View.GONE, setting.findViewById(R.id.rb_setting_half_kg).getVisibility());
    }

    @Test
    public void weightsKeepTheirValueWhereTheLocaleWritesADecimalComma() throws Exception {
        open();
        setting.findViewById(R.id.rb_setting_pound).performClick();
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma. The text must still use a dot, and the
        // default is put back in finally so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("154.3lb", UnitUtil.getWeightValueWithUnit(setting, 70f));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void helpOpensTheServersHelpPageAndUnfinishedItemsSaySo() throws Exception {
        open();
        setting.findViewById(R.id.tv_setting_using_help).performClick();
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The intent is started by hand because Robolectric only records it. The WebView inside is
        // then found and its loaded URL compared.
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        WebView view = findWebView(page.getWindow().getDecorView());
        assertEquals("http://www.vendor.example:9080/HealthStewardServer/help.html",
                shadowOf(view).getLastLoadedUrl());

        // A "coming soon" item only shows the toast and starts nothing.
        setting.findViewById(R.id.tv_setting_ring_warn).performClick();
        assertEquals(setting.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches the view tree depth first and returns the first WebView it meets in pre-order. It
     * returns null when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firmwareCheckUpgradesTheScale() throws Exception {
        // the scale was connected from the main screen
        ActivityController<WorkMainActivity> main = Robolectric.buildActivity(WorkMainActivity.class).setup();
        // The connection is started from the main screen, and the test waits until STSession holds
        // a local device. The main screen is then paused and stopped so that only the settings
        // screen reacts from here on.
        BtSdkManager.connect(STApplication.getContext(), StandInScale.MAC);
        until(() -> STSession.getLocalDevice() != null);
        main.pause().stop();
        open();
        // The firmware block only appears when a device is connected.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_fireware_contianer).getVisibility());

        // The current dialog is kept by reference so until() can tell when a new one replaces it.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.tv_setting_firmware_upgrade).performClick();
        until(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The upgrade is done once the scale holds firmware and the downloaded file has been
        // deleted. Both must be true, because the file goes only after the transfer ends.
        until(() -> StandInScale.firmware() != null && !new File(UpgradeConfig.getFilePath() + "ble_app_uart.hex").exists());
        assertNotNull(StandInScale.firmware());
        assertEquals(setting.getString(R.string.bt_setting_toast_dfu_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(UpgradeConfig.getFilePath() + "ble_app_uart.hex").exists());
        // After a successful upgrade the button is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_setting_firmware_upgrade_btn).getVisibility());
        // The written frames are printed as the failure message, so a missing frame shows what the
        // scale actually received.
        assertTrue(StandInScale.written().toString(), StandInScale.written().contains("5b00048502020996005d"));
    }
}
