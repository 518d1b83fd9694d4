/*
 * Runs the program once by hand. main runs this class's single test through JUnitCore; the test
 * starts a store server on port 8765 and follows the launcher to the introduction or a page. It
 * clicks past the introduction if one shows, prints each screen's text and writes a screenshot.
 * pageOrIntroductionShown and pageShown also serve other tests as wait conditions.
 */
package ir.quavilin.peltetia.base.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import stub.store.StoreServer;

/**
 * The README's start command: starts the store stand-in on 127.0.0.1:8765, launches the program
 * under Robolectric as a device does (the Application from the manifest, the launcher, then what
 * it opens), prints the text the screen shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore starts the Robolectric runner, so the runner sees it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed and 1 otherwise, so a shell can check the
        // run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally, so the port is freed even when a wait or the
        // screenshot fails.
        StoreServer server = StoreServer.start(8765);
        try {
            Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
            if (top instanceof IntroductionActivity) {
                // the first start shows the introduction; go on as the user does
                print(top);
                System.out.println("(pressing \"" + ((TextView) top.findViewById(R.id.btn_enter)).getText() + "\")");
                top.findViewById(R.id.btn_enter).performClick();
                top = AppRunner.follow(top, StartApp::pageShown, 60_000);
            }
            print(top);
            File file = new File("target/start-screen.png");
            AppRunner.screenshot(top, file);
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        for (String text : AppRunner.screenText(activity)) {
            System.out.println("  " + text);
        }
    }

    public static boolean pageOrIntroductionShown(Activity activity) {
        // && binds tighter than ||: a filled page alone is enough; otherwise it takes an
        // IntroductionActivity whose enter button exists.
        return pageShown(activity) || activity instanceof IntroductionActivity && activity.findViewById(R.id.btn_enter) != null;
    }

    /** The page host shows a list that holds items. */
    public static boolean pageShown(Activity activity) {
        return activity instanceof TargetActivity && hasFilledList(activity.getWindow().getDecorView());
    }

    private static boolean hasFilledList(View view) {
        // Depth-first: true at the first shown RecyclerView with at least one child; an empty or
        // hidden list does not count, and the search goes on into its children.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasFilledList(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
