/*
 * Runs one app session under Robolectric and narrates it. run parses start.args into the option
 * fields, clears old screenshots, prepares the device and launches the first activity. It then
 * loops: step advances the main looper in time with the wall clock, describe turns the current
 * screen into text, and an explicit intent the activity started is followed to a new controller.
 * Otherwise the loop ends when the activity finishes, the channel bar stays put, the text stops
 * changing or time runs out. show, step and report share the counters, the summary and the
 * exception map that run prints at the end.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.stv.lenovoid.LenovoIdProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.ServerControl;

/**
 * The start: runs the app on a 1920x1080 TV from its launcher activity (or a named activity with
 * extras), doing only the host's part: the device's MediaPlayer knows the splash clip, time passes
 * on the main looper at the pace of real time, and the activities the app starts are followed.
 * Each activity is printed with what it shows and saved as a screenshot. Run by {@link Start}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartRun {
    /**
     * Each loop pass advances the looper clock by this much; the still counter grows in these
     * units, so five unchanged passes make 1000 ms.
     */
    private static final long STEP_MS = 200;

    /**
     * Wall-clock limit for the loop in seconds, set by --seconds and counted from after the first
     * launch.
     */
    private long seconds = 30;
    /**
     * How long the described screen may stay unchanged before the loop ends; --settle.
     */
    private long settleSeconds = 5;
    /**
     * Duration the MediaPlayer reports for the splash clip, in ms; --clip-ms.
     */
    private int clipMs = 4000;
    private String deviceId = "a1b2c3d4e5f60718";
    /**
     * Paths posted through ServerControl, in order, once the first activity is up; each --control
     * adds one.
     */
    private final List<String> controls = new ArrayList<>();
    /**
     * The first bare argument without '='; when null, the launcher activity is started.
     */
    private String named;
    /**
     * Holds only the extras from key=value arguments; they are copied into the intent only when an
     * activity is named, never for the launcher.
     */
    private final Intent extras = new Intent();
    /** The app's HTTP log (okhttp's logging interceptor) is shown with --log only. */
    private final Logger quiet = Logger.getLogger("okhttp3.OkHttpClient");

    private Application app;
    private File outDir;
    /**
     * Number of screens shown so far; numbers the printout and the screenshot names.
     */
    private int shown;
    /**
     * How many toasts have already been printed, so step prints only new ones.
     */
    private int toasts;
    private long started;
    private final List<String> summary = new ArrayList<>();
    /**
     * Exception key mapped to how often it was reported; only the first of each is printed.
     */
    private final Map<String, Integer> exceptions = new HashMap<>();

    @Test
    public void run() throws Exception {
        // Lowered before options are read, so --log can raise it again.
        quiet.setLevel(Level.WARNING);
        options(System.getProperty("start.args", ""));
        outDir = new File(System.getProperty("start.dir", "start"));
        outDir.mkdirs();
        // Removes only files named like an earlier run's screenshots, such as 01-MainActivity.png,
        // and leaves other files in the folder.
        for (File old : outDir.listFiles((dir, name) -> name.matches("\\d\\d-.*\\.png"))) {
            old.delete();
        }
        // The device: its ANDROID_ID (set before the app is created), the account provider, and a
        // MediaPlayer that knows the bundled splash clip.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, deviceId);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LenovoIdProvider.class, LenovoIdProvider.AUTHORITY);
        Uri clip = Uri.parse("android.resource://" + app.getPackageName() + "/raw/splash");
        // MediaInfo takes a duration and a preparation delay, so by default the clip lasts 4000 ms
        // of looper time and is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, clip), new ShadowMediaPlayer.MediaInfo(clipMs, 0));
        // Exceptions on threads without their own handler go to report, so they are printed once
        // and counted with the rest.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> report("on thread " + t.getName(), e));

        Intent intent;
        if (named == null) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            // Takes the first launcher activity the package manager resolves for this package.
            intent = launcher.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent(extras).setClassName(app, activityNamed(named));
        }
        // A TV has no touch screen: its windows are never in touch mode, so D-pad focus works from the start.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ActivityController<? extends Activity> controller = launch(intent);
        // Timing starts after the first setup, so printed times exclude it.
        started = System.currentTimeMillis();
        for (String path : controls) {
            System.out.println("control " + path + " -> " + ServerControl.call(path));
        }

        String end;
        String last = null;
        long still = 0;
        long deadline = started + seconds * 1000;
        while (true) {
            step();
            Activity activity = controller.get();
            String seen = describe(activity);
            // Each call removes the intent it returns; an intent without a component is dropped
            // and the loop carries on with the same activity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(activity, seen, "starts " + simpleName(next.getComponent().getClassName()));
                controller = follow(controller, next);
                last = null;
                still = 0;
                continue;
            }
            // still counts how long the text has stayed the same; a change, or the first pass
            // after a switch, when last is null, resets it to 0.
            still = seen.equals(last) ? still + STEP_MS : 0;
            // End checks run in this order: finishing wins over a settled channel bar, which needs
            // only 1 s without change, then the settle time, then the deadline.
            if (activity.isFinishing()) {
                end = simpleName(activity.getClass().getName()) + " finished";
            } else if (showsChannelBar(activity) && still >= 1000) {
                end = "MainActivity shows its channel bar";
            } else if (still >= settleSeconds * 1000) {
                end = "nothing changed for " + settleSeconds + " s";
            } else if (System.currentTimeMillis() > deadline) {
                end = "time limit of " + seconds + " s";
            } else {
                last = seen;
                continue;
            }
            show(activity, seen, end);
            break;
        }
        System.out.println();
        System.out.println("start summary (" + (System.currentTimeMillis() - started) / 1000.0 + " s): " + end);
        for (String line : summary) {
            System.out.println("  " + line);
        }
        // The sum over all keys counts repeats too; the map size counts the different exceptions.
        int count = exceptions.values().stream().mapToInt(Integer::intValue).sum();
        System.out.println("  exceptions: " + count + (count == 0 ? "" : " (" + exceptions.size() + " different, printed above)"));
        System.out.println("  screenshots: " + outDir.getAbsolutePath());
    }

    private void options(String args) {
        // Trimming first means an empty property yields one empty word, which is skipped below.
        for (String arg : args.trim().split("\\s+")) {
            if (arg.isEmpty()) {
                continue;
            }
            // Text after the first '='; without one, indexOf gives -1 and value is the whole word.
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.startsWith("--seconds=")) {
                seconds = Long.parseLong(value);
            } else if (arg.startsWith("--settle=")) {
                settleSeconds = Long.parseLong(value);
            } else if (arg.startsWith("--clip-ms=")) {
                clipMs = Integer.parseInt(value);
            } else if (arg.startsWith("--device-id=")) {
                deviceId = value;
            } else if (arg.startsWith("--control=")) {
                controls.add(value);
            } else if (arg.equals("--log")) {
                ShadowLog.stream = System.out;
                quiet.setLevel(Level.ALL);
            } else if (arg.startsWith("--")) {
                throw new IllegalArgumentException("unknown option " + arg);
            } else if (named == null && !arg.contains("=")) {
                named = arg;
            } else {
                extra(arg.substring(0, arg.indexOf('=')), value);
            }
        }
    }

    /** key=value: an int or a boolean when it reads as one, else a string; key:string=value forces a string. */
    private void extra(String key, String value) {
        if (key.endsWith(":string")) {
            // Removes the 7-character :string suffix, so id:string=0042 puts the string 0042 under
            // id.
            extras.putExtra(key.substring(0, key.length() - 7), value);
        } else if (value.matches("-?\\d{1,9}")) {
            extras.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            extras.putExtra(key, Boolean.parseBoolean(value));
        } else {
            extras.putExtra(key, value);
        }
    }

    private String activityNamed(String name) throws PackageManager.NameNotFoundException {
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Accepts the full class name or the part after a dot, so MainActivity matches a
            // MainActivity in any package; the first match in manifest order wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The component class must be on the classpath and extend Activity, or this throws to the
        // caller.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + cls.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // A device draws the window's first frame before any answer to the requests sent in
        // onCreate arrives; here setup() is slower than the network, so those requests wait for it.
        try {
            com.jalsavex.shangwutuan_tv.main.Screens.untilFirstFrame(controller::setup);
        } catch (Throwable e) {
            // A failed setup is reported and the controller still returned, so the loop keeps
            // describing whatever was created.
            report("starting " + cls.getSimpleName(), e);
        }
        return controller;
    }

    /** The activity the app started comes in front: the current one pauses, and stops (is destroyed when finishing). */
    private ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from, Intent next) throws ClassNotFoundException {
        try {
            // Pause comes first and stop only after the next activity is set up, the order a
            // device hands over in; each stage reports its own failure so the later ones still
            // run.
            from.pause();
        } catch (Throwable e) {
            report("pausing " + from.get().getClass().getSimpleName(), e);
        }
        ActivityController<? extends Activity> to = launch(next);
        try {
            from.stop();
            // A finishing activity is destroyed; any other is left stopped, as if behind the new
            // one on a back stack.
            if (from.get().isFinishing()) {
                from.destroy();
            }
        } catch (Throwable e) {
            report("stopping " + from.get().getClass().getSimpleName(), e);
        }
        return to;
    }

    /** Time passes on the main looper at the pace of real time (for the app's timers, threads and network answers). */
    private void step() {
        long t0 = System.currentTimeMillis();
        try {
            // Advances the paused looper's clock by STEP_MS and runs every task due within that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        } catch (Throwable e) {
            report("on the main looper", e);
        }
        // When several toasts appear within one step, the count catches up but only the latest
        // text is printed.
        if (toasts < shadowOf(app).getShownToasts().size()) {
            toasts = shadowOf(app).getShownToasts().size();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            // Sleeps what is left of STEP_MS: an idle of 60 ms leaves 140 ms, while an idle longer
            // than STEP_MS sleeps 0, and looper time then falls behind the wall clock.
            Thread.sleep(Math.max(0, STEP_MS - (System.currentTimeMillis() - t0)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean showsChannelBar(Activity activity) {
        // The id is looked up by name at run time; the view counts only as a RecyclerView that is
        // shown and has at least one child.
        View bar = activity.findViewById(activity.getResources().getIdentifier("act_main_top_title_rec", "id", app.getPackageName()));
        return bar instanceof RecyclerView && bar.isShown() && ((RecyclerView) bar).getChildCount() > 0;
    }

    /** What the activity shows: its visible texts, the items of its lists, and a dialog over it. */
    private String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        try {
            texts(activity.getWindow().getDecorView(), out);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append("    dialog:\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        } catch (Throwable e) {
            report("reading " + activity.getClass().getSimpleName(), e);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // Checked before ViewGroup so each list child becomes one item with its texts joined, and
        // the items share one line, separated by " | ".
        if (view instanceof RecyclerView) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                StringBuilder item = new StringBuilder();
                collect(((RecyclerView) view).getChildAt(i), item);
                items.add(item.toString().trim());
            }
            out.append("    list ").append(idName(view)).append(": ").append(String.join(" | ", items)).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out; line breaks become spaces so each entry stays on one line.
            if (text.length() > 0) {
                out.append("    text ").append(idName(view)).append(": ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void collect(View view, StringBuilder item) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Every shown text is appended after a space, so the item is trimmed afterwards.
            item.append(' ').append(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), item);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Generated or unset ids have no package byte: 0x7f0a0012 >>> 24 is 0x7f and is looked
            // up, while 0x00000005 gives 0 and prints "-"; a failed lookup also gives "-".
            return view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private void show(Activity activity, String seen, String note) {
        String name = activity.getClass().getSimpleName();
        shown++;
        System.out.printf("%n[%d] %s (%.1f s): %s%n", shown, name, (System.currentTimeMillis() - started) / 1000.0, note);
        System.out.print(seen.isEmpty() ? "    (no text)\n" : seen);
        // %02d keeps names sortable: the third screen, if it is MainActivity, is saved as
        // 03-MainActivity.png.
        File png = new File(outDir, String.format("%02d-%s.png", shown, name));
        try {
            View decor = activity.getWindow().getDecorView();
            // Sized from the decor view; under the 960x540 dp xhdpi configuration, a full-screen
            // decor is 1920x1080 pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View over = dialog.getWindow().getDecorView();
                // A black wash with alpha 0x99 dims the screen before the dialog is drawn centred:
                // a 1920x1080 decor and an 800x400 dialog translate by (560, 340).
                canvas.drawColor(0x99000000);
                canvas.translate((decor.getWidth() - over.getWidth()) / 2f, (decor.getHeight() - over.getHeight()) / 2f);
                over.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    screenshot " + png + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        } catch (Throwable e) {
            report("drawing " + name, e);
        }
        summary.add(shown + " " + name + ": " + note);
    }

    /** An exception is printed once with the frames that lead to it; repeats are only counted. */
    private synchronized void report(String where, Throwable e) {
        // Synchronized since the uncaught-exception handler may call it from other threads; the
        // key joins the place and the exception's toString, so the same message from the same
        // place counts as a repeat.
        String key = where + " " + e;
        Integer seen = exceptions.merge(key, 1, Integer::sum);
        if (seen > 1) {
            return;
        }
        System.out.println("!! exception " + where + ": " + e);
        // Walks the cause chain, stopping at a throwable that names itself as its cause, and
        // prints at most eight frames of each.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t != e) {
                System.out.println("   caused by: " + t);
            }
            StackTraceElement[] frames = t.getStackTrace();
            for (int i = 0; i < Math.min(8, frames.length); i++) {
                System.out.println("     at " + frames[i]);
            }
        }
    }

    private static String simpleName(String className) {
        // Text after the last dot; a name with no dot comes back whole, since lastIndexOf gives
        // -1.
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
