/*
 * Sends the weighing-reminder broadcasts that the alarm delivers, and follows the static
 * MediaPlayer and AlertDialog that WeightingRemindRec keeps between the alarm broadcast and the
 * cancel broadcast. The alert sound is registered with ShadowMediaPlayer first so the player can
 * be prepared and started.
 */
package com.briririo.justfit.client.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.zenmerel.sdk.HLApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The reminder alarm's broadcast, as AlarmManager delivers it to the manifest receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HLApplication.class)
public class WeightingRemindRecTest {

    private Application app;

    @Before
    public void setUp() {
        // The uncaught-exception handler is reset before anything else runs.
        app = RuntimeEnvironment.getApplication();
        // HLApplication's crash handler would end the test JVM
        Thread.setDefaultUncaughtExceptionHandler(null);
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. The alert
        // resource is given a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.parse(
                "android.resource://" + app.getPackageName() + "/" + com.briririo.justfit.R.raw.alert)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Every broadcast carries the "weightreminduser" extra. The looper is idled so the receiver's
     * posted work runs before the test checks.
     */
    private void send(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("weightreminduser", "Anna");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmOpensTheReminderAndCancelStopsIt() {
        send("action_weighting_remind");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WeightingRemidUI.class.getName(), started.getComponent().getClassName());
        // The player and dialog are static fields of the receiver, so the cancel broadcast reaches
        // the same objects the alarm created.
        MediaPlayer player = WeightingRemindRec.getMediaPlayer();
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        AlertDialog dialog = WeightingRemindRec.getAlertDialog();
        assertTrue(dialog.isShowing());

        send("action_weighting_remind_cancel");
        assertFalse(player.isPlaying());
        assertFalse(dialog.isShowing());
        // Cancel stops the sound, closes the dialog and clears the static player, so the next
        // alarm starts a new one.
        assertNull(WeightingRemindRec.getMediaPlayer());
    }
}
