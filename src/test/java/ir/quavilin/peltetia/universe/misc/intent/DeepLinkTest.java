/*
 * Launches the program from VIEW intents the way the system would. Each link is first matched
 * against the manifest's filters, which must name exactly one activity, and is then started
 * explicitly through AppRunner.launch or PageSteps.openLink. The tests follow the resulting
 * activities until a detail page, a result list or the resolver's Retry shows, all against the
 * store from StoreRule.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import stub.store.StoreRule;

/** An app's link starts the program; after the introduction the resolver asks the store and lands on that app's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ir.quavilin.peltetia.app.StoreTestApp.class)
public class DeepLinkTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void anAppsLinkOpensItsDetailPage() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.example.chess"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Asks the package manager which activity claims the link; exactly one must.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, handlers.size());
        // Making the intent explicit lets AppRunner.launch start the matched activity directly.
        view.setClassName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name);

        // Waits up to 60 s for either the first page or the introduction, whichever the start ends
        // in.
        Activity top = AppRunner.follow(AppRunner.launch(view), StartApp::pageOrIntroductionShown, 60_000);
        assertTrue(top instanceof IntroductionActivity); // a first start: the introduction keeps the link
        // Entering from the introduction continues with the kept link, which goes on to the detail
        // page.
        top.findViewById(R.id.btn_enter).performClick();
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null, 60_000);

        assertTrue(PageSteps.fragment(top, DetailView.class) != null);
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Chess"));
    }

    /** A store web link that names no app (444 from the intent route) opens as a list of that link's own page: here its search. */
    @Test
    public void aStoreSearchLinkListsItsResults() throws Exception {
        // Built on the store server's base URL, so the link is one of the store's own web links.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(store.server().baseUrl() + "search?q=Chess"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, handlers.size());
        view.setClassName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name);

        Activity top = AppRunner.follow(AppRunner.launch(view), DeepLinkTest::chessListed, 60_000);
        assertTrue(AppRunner.screenText(top).toString(), chessListed(top));
    }

    /** A link opened while the store can't be reached shows the error with its Retry, which stays once the resolver's delayed loading is due. */
    @Test
    public void aLinkThatFailsToResolveKeepsItsRetry() throws Exception {
        // The program is started first, while the store is up. The server is then stopped, so the
        // link's requests fail.
        PageSteps.start();
        store.server().stop();

        Activity top = PageSteps.openLink(store.server().baseUrl() + "blog/new-games",
                a -> PageSteps.fragment(a, IntentResolverFragment.class) != null && retryShown(a));
        // Moves the main looper's clock 2 s on, so the resolver's delayed loading runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(AppRunner.screenText(top).toString(), retryShown(top));
    }

    private static boolean retryShown(Activity activity) {
        return PageSteps.shows(activity.getWindow().getDecorView(), activity.getString(R.string.retry));
    }

    private static boolean chessListed(Activity activity) {
        // Needs a ListFragment as well as the text, so "Chess" seen on some other page does not
        // count.
        return PageSteps.fragment(activity, ListFragment.class) != null && AppRunner.screenText(activity).contains("Chess");
    }
}
