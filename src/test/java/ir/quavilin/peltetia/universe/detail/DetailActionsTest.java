package ir.quavilin.peltetia.universe.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** The detail page's header: its wish toggle adds the app to the user's wishes, a second tap removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class DetailActionsTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theWishButtonAddsTheAppToTheWishesAndATapMoreRemovesIt() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        AppRunner.await(() -> wishView(top) != null);
        wishView(top).performClick();
        AppRunner.await(() -> store.server().posted("wishes").contains("org.example.chess"));
        AppRunner.await(() -> PageSteps.dialog(top) == null && wishView(top) != null
                && shadowOf(((ImageView) top.findViewById(R.id.iv_wish)).getDrawable()).getCreatedFromResId() == R.drawable.ic_unwish_grey_24dp);
        wishView(top).performClick();
        AppRunner.await(() -> !store.server().posted("wishes").contains("org.example.chess"));
    }

    /** The header's wish toggle, once the header shows the loaded detail. */
    private static View wishView(Activity top) {
        View page = PageSteps.fragment(top, DetailView.class).getView();
        View wish = page == null ? null : page.findViewById(R.id.v_wish);
        return wish != null && wish.getVisibility() == View.VISIBLE ? wish : null;
    }
}
