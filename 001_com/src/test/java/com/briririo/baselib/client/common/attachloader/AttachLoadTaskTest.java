/*
 * Runs two download paths against a local HealthServer whose Store is reset before each test:
 * AttachLoadTask on its own, and FileDownLoad with DownLoadService. Each test checks the reported
 * result or status, the progress, and the bytes written to disk. Results are delivered through the
 * main looper, so every wait loop idles the Robolectric main looper between short sleeps.
 */
package com.briririo.baselib.client.common.attachloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.download.DownLoadObserver;
import com.briririo.baselib.client.common.download.DownLoadService;
import com.briririo.baselib.client.common.download.FileDownLoad;
import com.briririo.justfit.client.business.upgrade.UpgradeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import server.HealthServer;
import server.Store;

/**
 * The upgrade download as SettingActivity and WorkMainActivity start it: AttachLoadTask fetches
 * the record's accessory from the backend stand-in's DownLoadServer into UpgradeConfig's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachLoadTaskTest {

    /**
     * Null until onPostDowned fires; a Boolean rather than a boolean lets the wait loop tell "no
     * answer yet" apart from false.
     */
    private Boolean result;
    /**
     * Starts at -1, so it is clear whether onSizeChanged ever ran; the last value passed wins.
     */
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
        // Reset before the server starts, so records from earlier tests do not carry over.
        Store.get().reset();
        HealthServer.start();
    }

    private void download(String accessoryId) throws InterruptedException {
        // The target is deleted first, so the byte comparison and the exists check see only this
        // run's output.
        new File(UpgradeConfig.getFilePath() + "JustFit.apk").delete();
        Accessoryinfo info = new Accessoryinfo();
        info.setId(accessoryId);
        info.setName("JustFit.apk");
        info.setFilePath(UpgradeConfig.getFilePath());
        new AttachLoadTask(null, RuntimeEnvironment.getApplication(), info, listener).execute();
        // Up to 500 rounds of 10 ms, about 5 s; each round idles the main looper so posted
        // callbacks run, and the loop stops as soon as result is set.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadWritesTheServedFile() throws Exception {
        download("900001");
        assertEquals(Boolean.TRUE, result);
        // The last progress value seen must be 100, so progress reached its end.
        assertEquals(100, lastProgress);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/JustFit.apk").toPath()),
                Files.readAllBytes(new File(UpgradeConfig.getFilePath() + "JustFit.apk").toPath()));
    }

    @Test
    public void unknownAccessoryReportsFailure() throws Exception {
        // An id the server does not hold must report failure and leave no file behind.
        download("999999");
        assertEquals(Boolean.FALSE, result);
        assertFalse(new File(UpgradeConfig.getFilePath() + "JustFit.apk").exists());
    }

    @Test
    public void fileIdDownloadThroughTheServiceIsPostedAndThenNoLongerRunning() throws Exception {
        String path = UpgradeConfig.getFilePath() + "JustFit.apk";
        new File(path).delete();
        Map<String, String> data = new HashMap<String, String>();
        data.put("fileId", "900001");
        data.put("filepath", path);
        data.put("filename", "JustFit.apk");
        data.put("url", Config.URL_ATTACH_DOWNLOAD);
        // An array, so the anonymous observer can write to it; 0 means no status has arrived yet.
        final int[] status = {0};
        FileDownLoad.getInstance().enqueueFileIdDownLoad(RuntimeEnvironment.getApplication(), data,
                new DownLoadObserver() {
                    @Override
                    public void onChange(int code, String downloadPath, int progress) {
                        status[0] = code;
                    }
                });
        // The service is created and started with the same file id that was enqueued just above.
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("fileid", "900001"))
                .create().startCommand(0, 1);
        // Keeps waiting while there is no status yet or the status is still loading, within the
        // same 5 s bound.
        for (int i = 0; i < 500 && (status[0] == 0 || status[0] == DownLoadObserver.STATUS_LOADING); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(DownLoadObserver.STATUS_SUCCESS, status[0]);
        // After success, query no longer reports the id as running.
        assertFalse(FileDownLoad.getInstance().query("900001"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/JustFit.apk").toPath()),
                Files.readAllBytes(new File(path).toPath()));
    }
}
