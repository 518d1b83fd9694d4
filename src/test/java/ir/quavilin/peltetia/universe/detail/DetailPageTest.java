package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.introduction.IntroductionActivity;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import stub.store.StoreServer;

/** From the home page, a tap on an app opens its detail page, filled from the store. */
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
    public void anAppOnTheHomePageOpensItsDetailPage() throws Exception {
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        if (top instanceof IntroductionActivity) {
            top.findViewById(R.id.btn_enter).performClick();
            top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        }

        assertTrue(AppRunner.screenText(top).toString(), clickText(top.getWindow().getDecorView(), "Chess"));
        top = AppRunner.follow(top, DetailPageTest::detailShown, 60_000);

        assertTrue(detailShown(top));
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Chess"));
    }

    private static boolean detailShown(Activity activity) {
        for (Object fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DetailView && ((DetailView) fragment).getView() != null) return true;
        }
        return false;
    }

    /** Taps the nearest clickable view that holds the text, as the user does. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
