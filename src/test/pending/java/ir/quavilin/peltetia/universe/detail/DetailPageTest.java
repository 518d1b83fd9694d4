package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.InitActivity;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import stub.store.StoreServer;

/**
 * The app detail page against the store stand-in: after the start path, an app's detail target
 * (what an app card opens) shows the app as the server describes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    private StoreServer server;

    @Before
    public void startStore() throws Exception {
        server = StoreServer.start(8765);
    }

    @After
    public void stopStore() {
        server.stop();
    }

    @Test
    public void appTargetOpensItsDetailPageWithTheAppsDeveloper() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        Activity top = follow(Robolectric.buildActivity(InitActivity.class, launcher).setup().get(),
                a -> a instanceof TargetActivity || a instanceof IntroductionActivity);
        if (top instanceof IntroductionActivity) {
            top.findViewById(R.id.btn_enter).performClick();
            top = follow(top, a -> a instanceof TargetActivity);
        }

        NetworkElement target = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.detailAtom)
                .setId("org.example.chess")
                .setTitle("Chess")
                .setUrl(server.baseUrl() + "detail/org.example.chess")
                .build();
        Activity page = Robolectric.buildActivity(TargetActivity.class, TargetActivity.newIntent(top, target)).setup().get();
        // The developer comes only with the server's detail, so seeing it means the page loaded.
        follow(page, a -> texts(a).contains("Board Games Ltd"));

        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("Chess") && texts.contains("Board Games Ltd"));
    }

    /** Lets the program run, starting the activities it opens, until {@code done} holds for the top one. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity top, Predicate<Activity> done) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                continue;
            }
            if (done.test(top)) break;
            Thread.sleep(50);
        }
        return top;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
