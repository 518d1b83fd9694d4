/*
 * Simulates the device's activity stack on top of Robolectric. current holds the top activity's
 * controller and below the covered ones, and launch, start and follow move activities between the
 * two in lifecycle order. follow polls the main looper, the application's started-intent queue and
 * the top's finishing flag, so a test can let the program navigate on its own. await, settle and
 * runUntil are polling waits. The first two assert at the end and differ in whether the looper
 * clock moves; runUntil gives up silently.
 */
package ir.quavilin.peltetia.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a device does it: the Application from the manifest is already
 * made by Robolectric; this starts the launcher activity, then each activity the program starts,
 * letting the main thread run while the program's background requests come back.
 */
public final class AppRunner {
    private AppRunner() {
    }

    /** The activity on top, driven through its lifecycle as the device's activity manager does. */
    private static ActivityController<? extends Activity> current;
    /** The activities under it, most recent last. */
    private static final java.util.ArrayDeque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();

    /** Starts the launcher activity, as the device's home screen does. */
    public static Activity launch() {
        return launch(launcherIntent());
    }

    /** Starts the program with the given intent for the activity it names, as the device does for a link. */
    public static Activity launch(Intent intent) {
        // the one on top of an earlier start leaves the front, as on a device
        if (current != null) current.pause().stop();
        // The old top is paused and stopped but not destroyed, and the covered ones are forgotten,
        // so the new start begins with a single activity.
        below.clear();
        current = null;
        return start(intent, null);
    }

    /**
     * Lets the program run from {@code top}, starting each activity it opens, until {@code done}
     * holds for the one on top (or the time is up); returns the activity on top.
     */
    public static Activity follow(Activity top, Predicate<Activity> done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                ShadowActivity.IntentForResult started = shadowOf(top).peekNextStartedActivityForResult();
                // The new activity gets top as its caller only when top's recorded for-result
                // start is the very same Intent object with a non-negative request code; a plain
                // start leaves it without a caller.
                top = start(next, started != null && started.intent == next && started.requestCode >= 0 ? top : null);
                continue;
            }
            if (top.isFinishing() && !below.isEmpty()) {
                // the one on top finished itself: it goes, and the one under it comes back, with its result if it asked for one
                Activity finished = top;
                current.pause().stop().destroy();
                // pop takes from the same end push adds to, so the most recently covered activity
                // comes back. Its result is delivered before resume, just as onActivityResult
                // comes before onResume.
                current = below.pop().restart();
                if (finished.getCallingActivity() != null) {
                    shadowOf(current.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                current.resume();
                top = current.get();
                continue;
            }
            // done is tested only on a pass with no pending start and no finishing top, so it
            // never sees an activity that is about to be replaced.
            if (done.test(top)) break;
            Thread.sleep(50);
        }
        // On timeout this returns the current top without asserting; callers check the result
        // themselves.
        return top;
    }

    /** The user leaves the program (e.g. with Home) and comes back to it: the activity on top stops, then starts and resumes again. */
    public static void leaveAndComeBack() {
        current.pause().stop();
        current.restart().resume();
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        return intent;
    }

    /**
     * The one on top pauses before the next is created, then stops (and is destroyed when it has
     * finished itself), in the device's order. An activity started for a result knows its caller.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, Activity caller) {
        try {
            // The intent must name its component; an implicit intent has none and fails here with
            // a NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = current;
            if (previous != null) previous.pause();
            current = Robolectric.buildActivity(type, intent);
            if (caller != null) shadowOf(current.get()).setCallingActivity(caller.getComponentName());
            current.setup();
            if (previous != null) {
                previous.stop();
                // A finished activity is destroyed instead of pushed, so follow never brings it
                // back.
                if (previous.get().isFinishing()) previous.destroy();
                else below.push(previous);
            }
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until {@code done} holds (15 s at most), and asserts that it does. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Allows up to 1500 passes with 10 ms sleeps, at least 15 s of wall time; idle runs only
        // tasks already due and does not move the looper clock.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is evaluated once more here, so a supplier with side effects runs one
        // extra time.
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** Lets the program run, its clock moving as on a device (rows animate), until {@code done} holds, and asserts that it does. */
    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // Each pass moves the looper clock 50 ms, which runs delayed tasks such as animations;
            // 600 passes give 30 s of looper time and at least 6 s of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** The texts the screen shows, top to bottom as laid out. */
    public static List<String> screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks ancestors, so a hidden view and everything under it is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so texts come out in view-tree order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * Saves a picture of the screen: each shown view's box as laid out, its plain background colour
     * and its text (drawn here, since the host has no native graphics on every machine).
     */
    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, because BufferedImage rejects a zero size, which an activity not yet
        // laid out would give.
        int width = Math.max(1, root.getWidth()), height = Math.max(1, root.getHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        draw(root, g);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    private static void draw(View view, Graphics2D g) {
        if (!view.isShown()) return;
        int[] at = new int[2];
        // Window coordinates match the image, since drawing starts at the decor view.
        view.getLocationInWindow(at);
        if (view.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            // The colour keeps its alpha, so a translucent background blends over whatever is
            // already drawn.
            g.setColor(new Color(((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        g.setColor(Color.LIGHT_GRAY);
        g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            g.setColor(new Color(((TextView) view).getCurrentTextColor(), true));
            // The baseline sits 16 px below the view's top, or at its bottom edge if the view is
            // shorter.
            g.drawString(((TextView) view).getText().toString(), at[0] + 2, at[1] + Math.min(view.getHeight(), 16));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children draw after their parent, so they paint over its background.
            for (int i = 0; i < group.getChildCount(); i++) draw(group.getChildAt(i), g);
        }
    }

    /** Runs the main looper until {@code done} holds or the time is up (for a wait that may end either way). */
    public static void runUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        // Unlike await and settle, this does not assert; with a condition that never holds it
        // simply runs the looper for millis.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
