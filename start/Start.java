/*
 * The program's start under Robolectric, its Android host here: starts the backend stand-in
 * (stubs/server) and the stand-in scale (stubs/scale), puts the media stand-in (stubs/media) in
 * place, launches the activity the manifest marks
 * MAIN/LAUNCHER, runs the main looper so requests, timers and the app's Bluetooth service commands
 * complete, follows each activity the running one starts until none opens, and
 * for each screen prints its class and visible texts and saves a screenshot to
 * target/screens/NN-<Activity>.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dstart.guided=true the guide counts as seen (preference isguide), as on a second start.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        server.HealthServer.start();
        scale.StandInScale.install();
        media.StandInMedia.install();
        if (Boolean.getBoolean("start.guided")) {
            com.briririo.justfit.client.common.SharePreUtil.getInstance().putBoolean("isguide", true);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("No MAIN/LAUNCHER activity in the manifest yet: nothing to start.");
            return;
        }
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        try {
            Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + e.getMessage() + " is not built yet: nothing to start.");
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle(activity);
            System.out.println("== " + n + " " + cls.getName());
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("   texts: " + texts);
            screenshot(root, new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName())));
            next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("   started (outside the app): " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Runs the main looper and the app's Bluetooth and push service commands while background work
     * (requests, timers, the scale) completes, until the activity starts another one or a while
     * has passed.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40 && (i < 10 || shadowOf(activity).peekNextStartedActivity() == null); i++) {
            com.galvanix.cim.client.android.CIMServiceRunner.runPending();
            scale.StandInScale.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
