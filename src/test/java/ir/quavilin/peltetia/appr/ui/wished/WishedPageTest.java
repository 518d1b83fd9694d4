/*
 * Signs in, opens Chess's detail page and taps its wish control, then waits until the server's
 * posted wishes contain the package. The drawer's wished page must then list Chess, and its Unwish
 * button must remove the package from the server's posted wishes.
 */
package ir.quavilin.peltetia.appr.ui.wished;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/**
 * The signed-in user wishes an app on its detail page; the drawer's wished page lists it, and the row's button takes it
 * off the wishes.
 */
@RunWith(RobolectricTestRunner.class)
public class WishedPageTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theWishedPageListsTheUsersWishesAndItsButtonUnwishes() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        // An effectively final copy for the lambda, since top is reassigned later.
        Activity detail = top;
        // The wish control may not exist or be shown until the detail page has loaded.
        AppRunner.await(() -> detail.findViewById(R.id.v_wish) != null && detail.findViewById(R.id.v_wish).isShown());
        PageSteps.click(top.findViewById(R.id.v_wish));
        AppRunner.await(() -> store.server().posted("wishes").contains("org.example.chess"));

        top = PageSteps.openFromDrawer(top, "Wished apps", a -> PageSteps.appRow(a, WishedFragment.class, "Chess") != null);
        TextView unwish = PageSteps.appRow(top, WishedFragment.class, "Chess").findViewById(R.id.tv_negative);
        assertEquals("Unwish", unwish.getText().toString());
        PageSteps.click(unwish);
        AppRunner.await(() -> !store.server().posted("wishes").contains("org.example.chess"));
    }
}
