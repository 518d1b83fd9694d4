package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** From the home page, a tap on an app opens its detail page, filled from the store. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void anAppOnTheHomePageOpensItsDetailPage() throws Exception {
        Activity top = PageSteps.start();
        TextView chess = PageSteps.findText(top.getWindow().getDecorView(), "Chess");
        assertTrue(AppRunner.screenText(top).toString(), chess != null);
        PageSteps.click(chess);
        top = AppRunner.follow(top, a -> PageSteps.fragment(a, DetailView.class) != null, 60_000);

        assertTrue(PageSteps.fragment(top, DetailView.class) != null);
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Chess"));
    }
}
