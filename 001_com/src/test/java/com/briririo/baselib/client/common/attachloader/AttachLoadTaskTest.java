package com.briririo.baselib.client.common.attachloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briririo.baselib.G3Application;
import com.briririo.justfit.client.business.upgrade.UpgradeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.HealthServer;
import server.Store;

/**
 * The upgrade download as SettingActivity and WorkMainActivity start it: AttachLoadTask fetches
 * the record's accessory from the backend stand-in's DownLoadServer into UpgradeConfig's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachLoadTaskTest {

    private Boolean result;
    private int lastProgress = -1;

    private final LoadTaskListener listener = new LoadTaskListener() {
        @Override
        public void onWatiting() {
        }

        @Override
        public void onPostDowned(boolean ok, String localfile, String errorDecription) {
            result = ok;
        }

        @Override
        public void onSizeChanged(int size) {
            lastProgress = size;
        }
    };

    @Before
    public void setUp() throws Exception {
        G3Application.setContext(RuntimeEnvironment.getApplication());
        Store.get().reset();
        HealthServer.start();
    }

    private void download(String accessoryId) throws InterruptedException {
        new File(UpgradeConfig.getFilePath() + "JustFit.apk").delete();
        Accessoryinfo info = new Accessoryinfo();
        info.setId(accessoryId);
        info.setName("JustFit.apk");
        info.setFilePath(UpgradeConfig.getFilePath());
        new AttachLoadTask(null, RuntimeEnvironment.getApplication(), info, listener).execute();
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadWritesTheServedFile() throws Exception {
        download("900001");
        assertEquals(Boolean.TRUE, result);
        assertEquals(100, lastProgress);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/JustFit.apk").toPath()),
                Files.readAllBytes(new File(UpgradeConfig.getFilePath() + "JustFit.apk").toPath()));
    }

    @Test
    public void unknownAccessoryReportsFailure() throws Exception {
        download("999999");
        assertEquals(Boolean.FALSE, result);
        assertFalse(new File(UpgradeConfig.getFilePath() + "JustFit.apk").exists());
    }
}
