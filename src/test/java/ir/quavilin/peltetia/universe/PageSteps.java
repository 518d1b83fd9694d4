/*
 * Drives the whole program in Robolectric the way a user would. Most steps follow one pattern: act
 * on views, advance the main looper so posted work and animations run, then give AppRunner.follow
 * a condition and a time limit in ms and take the activity it returns as the new top page. View
 * lookups are recursive walks that skip views that aren't shown, so a hidden copy of a row or
 * cover is never picked. Drawer steps call slide after opening the drawer, and tap calls it after
 * the touch, so the drawer has settled before the next lookup.
 */
package ir.quavilin.peltetia.universe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.peltetia.lib.fordandroid.DownloadService;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.peltetia.base.activity.base.DrawerPageLayout;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.base.fragment.IaSearchCompletionFragment;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.global.drawer.DrawerCoverView;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;
import ir.quavilin.peltetia.universe.search.SearchFragment;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.store.StoreServer;

/** The user's steps the page tests share: start the program, log in from the drawer's cover, open a drawer item. */
public final class PageSteps {
    private PageSteps() {
    }

    /** Launcher, the introduction's "Continue", then the home page. */
    public static Activity start() throws InterruptedException {
        // The first follow accepts either the introduction or a page, allowing 60 s for a cold
        // start. Only when the introduction came up is its button pressed and a page waited for.
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        if (top instanceof IntroductionActivity) {
            top.findViewById(R.id.btn_enter).performClick();
            top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        }
        return top;
    }

    /** The drawer's cover opens the log-in page; the demo account logs in and the page closes. */
    public static Activity logIn(Activity home) throws InterruptedException {
        ((TargetActivity) home).toggleDrawer();
        // toggleDrawer only starts the slide. Until frames are driven the cover isn't shown, and
        // find would return null.
        slide(home.getWindow().getDecorView());
        AppRunner.follow(home, a -> find(a.getWindow().getDecorView(), DrawerCoverView.class) != null, 30_000);
        tap(find(home.getWindow().getDecorView(), DrawerCoverView.class));
        // The log-in page is recognised by its button appearing on whatever activity follow
        // reaches from home.
        Activity login = AppRunner.follow(home, a -> a.findViewById(R.id.btn_login) != null, 30_000);
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_email)).getEditText().setText("demo@example.org");
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_password)).getEditText().setText("demo-pass");
        login.findViewById(R.id.btn_login).performClick();
        // Both conditions are required: the page must have closed, and IaUser must report a
        // session. A page that closes on a failed log-in does not count.
        return AppRunner.follow(login, a -> a.findViewById(R.id.btn_login) == null && IaUser.isLoggedIn(), 30_000);
    }

    /** Opens the drawer and taps its item with this title; returns once {@code shown} holds. */
    public static Activity openFromDrawer(Activity top, String title, Predicate<Activity> shown) throws InterruptedException {
        // Checking first keeps a second toggle from shutting a drawer that an earlier step left
        // open.
        if (!((DrawerPageLayout) top.findViewById(R.id.drawer_layout)).isDrawerOpen()) ((TargetActivity) top).toggleDrawer();
        slide(top.getWindow().getDecorView());
        // Waits until the navigation list has bound more than one row, so the search below runs
        // over real items.
        AppRunner.follow(top, a -> find(a.findViewById(R.id.nav_view), RecyclerView.class).getChildCount() > 1, 30_000);
        RecyclerView items = find(top.findViewById(R.id.nav_view), RecyclerView.class);
        // runUntil repeats the scrolling until the row lies wholly inside the list's box, so a row
        // cut off at the bottom edge is never tapped. Each scrollTo call moves the list by at most
        // 20 × 100 px.
        AppRunner.runUntil(() -> whole(items, scrollTo(items, title)), 10_000);  // the user scrolls on, a little time apart, while the next page comes in
        tap(findText(items, title));
        return AppRunner.follow(top, shown, 30_000);
    }

    /** The app at this version is on the device (installed before the program's start, or by the user). */
    public static void installApp(String packageName, int versionCode) {
        // The shadow package manager then reports this package and versionCode. The enabled flag
        // makes it count as enabled to callers that check it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The download service the launcher started, made by the device, which ends it if it stops itself. */
    public static void startDownloadService() {
        // Drains the queue of started-service intents; each getNextStartedService call removes
        // one. Intents for other services are dropped too, and a second call finds nothing.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                // Runs create and then onStartCommand with flags 0 and start id 1, as the device
                // would for the first start.
                ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
                // The service is destroyed only when it called stopSelf, matching how the device
                // ends a self-stopped service.
                if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
            }
        }
    }

    /** The user answers the system's permission prompt that the program opened, and the device hands the answer back. */
    public static void answerPermission(Activity activity, boolean allow) throws InterruptedException {
        // Peeks rather than takes, so the intent stays queued until it is confirmed to be the
        // permission request.
        AppRunner.await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shadowOf(activity.getApplication()).peekNextStartedActivity().getAction()));
        // Removes the prompt from the queue. The same intent is handed back below so the result
        // matches the activity's request.
        Intent prompt = shadowOf(activity.getApplication()).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        // Every permission asked gets the same answer. For example, two names with allow false
        // give {DENIED, DENIED}.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting on the application makes later permission checks pass as well, not just this
        // one result.
        if (allow) shadowOf(activity.getApplication()).grantPermissions(asked);
        // The result carries the names and codes in the extras a permission prompt returns, so the
        // activity's permission callback receives them.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Lets the drawer's slide run to its end: the device draws a frame every 16 ms, and each frame moves it on. */
    public static void slide(View root) {
        // The bitmap takes the root's current size. The root must already be laid out, because
        // createBitmap rejects a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give 960 ms of main-looper time. A slide that runs longer than that
        // stops partway.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /**
     * Returns the first fragment of that type, subclasses included, that currently has a view, or
     * null. Only the fragments added to the activity's support manager are searched, not their
     * child fragments.
     */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The dialog fragment shown over the page, if any. */
    public static DialogFragment dialog(Activity activity) {
        // Unlike the typed overload below, this one accepts a dialog that exists but isn't
        // showing.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /**
     * Depth-first, in child order, returning the first match. The text must match exactly, and
     * isShown requires the view and all its ancestors to be visible.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same walk, matching by class. The root itself may match, and so may subclasses of the
     * type.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user scrolls the list down until the row with this text is on screen. */
    public static TextView scrollTo(RecyclerView list, String text) {
        // Takes at most 20 steps of 100 px, 2000 px in all. Idling between steps lets the list
        // bind the rows that scroll into view before the next check. After the limit it returns
        // the row even if only partly in view, or null.
        for (int i = 0; i < 20 && !whole(list, findText(list, text)); i++) {
            list.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return findText(list, text);
    }

    /** Whether the view is inside the list's box, from top to bottom. */
    private static boolean whole(View list, View view) {
        // A row that wasn't found counts as not in view.
        if (view == null) return false;
        int[] in = new int[2], at = new int[2];
        list.getLocationInWindow(in);
        view.getLocationInWindow(at);
        // Compares y positions in window coordinates. For example, a list at 100 with height 500
        // and a 50-high row at 560 gives 610 > 600, so the row is not wholly in view.
        return at[1] >= in[1] && at[1] + view.getHeight() <= in[1] + list.getHeight();
    }

    /** A finger put down on the view's middle and lifted, through the window as the device sends it; the drawer then slides shut. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the centre in window coordinates. For example, a view at (20, 300) sized 200×40
        // is touched at (120, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Both events go to the root view, so hit-testing picks the receiving view as it would on
        // the device. The up event comes 50 ms after the down at the same point, well under the
        // long-press timeout.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drives frames after the touch so any animation the tap started, such as the drawer
        // shutting, has finished.
        slide(root);
    }

    /** Clicks the nearest clickable view holding this one, as a tap on it does. */
    public static void click(View view) {
        // Climbs through the parents and stops when a parent is not a View, i.e. the view root. If
        // nothing on the way is clickable, it does nothing.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    /** Taps the app with this title on the page; returns once its detail page has loaded. */
    public static Activity openApp(Activity top, String title) throws InterruptedException {
        // Waits until the title is on the new top page, then clicks through its nearest clickable
        // holder rather than the text view itself.
        top = AppRunner.follow(top, a -> findText(a.getWindow().getDecorView(), title) != null, 30_000);
        click(findText(top.getWindow().getDecorView(), title));
        // The fragment's presence alone is not enough. Its presenter must also hold the loaded
        // detail.
        return AppRunner.follow(top, a -> fragment(a, DetailView.class) != null
                && fragment(a, DetailView.class).getPresenter().getDetail() != null, 30_000);
    }

    /** Opens the drawer and taps its cover (the log-in page, or the profile once signed in); returns once {@code shown} holds. */
    public static Activity openCover(Activity top, Predicate<Activity> shown) throws InterruptedException {
        if (!((DrawerPageLayout) top.findViewById(R.id.drawer_layout)).isDrawerOpen()) ((TargetActivity) top).toggleDrawer();
        slide(top.getWindow().getDecorView());
        AppRunner.follow(top, a -> {  // the cover, bound for the user's state (it is reloaded on log-in and out)
            DrawerCoverView cover = find(a.getWindow().getDecorView(), DrawerCoverView.class);
            // The account label is shown exactly when the user is logged out. The != comparison
            // therefore waits until the cover has been bound for the current session.
            return cover != null && cover.findViewById(R.id.tv_sideNav_account).isShown() != IaUser.isLoggedIn();
        }, 30_000);
        tap(find(top.getWindow().getDecorView(), DrawerCoverView.class));
        return AppRunner.follow(top, shown, 30_000);
    }

    /** The dialog of that class now showing over the page, if any. */
    public static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Counts only a fragment of that type whose dialog exists and is showing.
            Dialog d = type.isInstance(f) ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) return type.cast(f);
        }
        return null;
    }

    /** Whether the dialog over the page shows this text. */
    public static boolean dialogShows(Activity activity, String text) {
        // Searches within the first DialogFragment that has a dialog, looking through its window's
        // decor view.
        return dialog(activity) != null && shows(dialog(activity).getDialog().getWindow().getDecorView(), text);
    }

    /** The row of that type, under {@code root}, that holds this text. */
    public static <T extends View> T row(View root, String text, Class<T> type) {
        // Climbs from the matched text to the first view of the type, which may be the text view
        // itself. A null root, missing text or no such ancestor gives null, which type.cast passes
        // through.
        View view = root == null ? null : findText(root, text);
        while (view != null && !type.isInstance(view)) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return type.cast(view);
    }

    /** The row of this app (by its title) on a my-apps page, scrolled to; null while the page or the row isn't there. */
    public static AppStatefulView appRow(Activity activity, Class<? extends Fragment> page, String title) {
        Fragment shown = fragment(activity, page);
        RecyclerView list = shown == null ? null : find(shown.getView(), RecyclerView.class);
        if (list == null) return null;
        // Every search starts from the top, because scrollTo only scrolls down and could not
        // otherwise reach rows above the current position.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // scrollTo's result, possibly null, is used as the root, so row returns null when the
        // title is never reached.
        return row(scrollTo(list, title), title, AppStatefulView.class);
    }

    /** Scrolls the detail page's list down to the row with this text and taps it. */
    public static void tapOnDetail(Activity top, String text) {
        // click calls performClick directly, so no touch is sent and no frames are driven.
        click(scrollTo(find(fragment(top, DetailView.class).getView(), RecyclerView.class), text));
    }

    /** The home page's toolbar search item opens the search box; returns its input. */
    public static EditText openSearch(Activity home) throws InterruptedException {
        // tap also drives frames, so the toolbar's reaction has run before the wait below.
        tap(home.findViewById(R.id.action_search));
        AppRunner.follow(home, a -> fragment(a, IaSearchCompletionFragment.class) != null, 10_000);
        return fragment(home, IaSearchCompletionFragment.class).getView().findViewById(R.id.et_search);
    }

    /** The search page's results, once shown. */
    public static View searchResults(Activity activity) {
        SearchFragment page = fragment(activity, SearchFragment.class);
        return page == null ? null : page.getView();
    }

    /** A form posted to the store by the test itself (as another device, or the bank, does). */
    public static String post(StoreServer server, String path, String token, String form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // Splits on '&', then each pair at its first '=', so "a=1&b=x=y" gives a→1 and b→x=y.
        // Empty pairs from "&&" or a trailing '&' are skipped, and a pair with no '=' fails at
        // kv[1]. Because addEncoded is used, values must already be URL-encoded.
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            body.addEncoded(kv[0], kv[1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        // A null token sends no Authorization header.
        if (token != null) request.header("Authorization", token);
        // try-with-resources closes the response once the body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The device opens this link with the program's activity whose filter takes it; the introduction, if it comes, is passed with "Continue". */
    public static Activity openLink(String link, Predicate<Activity> shown) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Uses the first activity whose filter takes the VIEW intent and makes the intent explicit
        // for it. If no activity matches, get(0) throws.
        view.setClassName(view.getPackage(), RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);
        // Stops on either the target page or an introduction whose button is ready. After
        // "Continue", follow runs again until the target condition holds.
        Activity top = AppRunner.follow(AppRunner.launch(view), a -> shown.test(a) || a instanceof IntroductionActivity && a.findViewById(R.id.btn_enter) != null, 60_000);
        if (top instanceof IntroductionActivity) top.findViewById(R.id.btn_enter).performClick();
        return AppRunner.follow(top, shown, 60_000);
    }
}
