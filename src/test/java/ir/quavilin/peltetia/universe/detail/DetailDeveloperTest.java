/*
 * Opens Chess's detail page signed out and expands the developer row. Taps on its e-mail and
 * website rows must start a send intent inside a chooser and a view intent, which Robolectric
 * records in place of starting them. The permissions row must open PermissionsDialog listing the
 * app's permissions. The ReviewView row's title must name the app.
 */
package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.developer.PermissionsDialog;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewView;
import stub.store.StoreRule;

/** The detail page's developer row expands; its e-mail row writes to the developer, its website row opens the site, its permissions row lists the app's; the reviews row shows the store's review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class DetailDeveloperTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theDeveloperRowMailsTheDeveloperOpensTheSiteAndListsThePermissions() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Chess");
        // The detail list is taken once and reused, since later rows appear inside the same
        // RecyclerView.
        RecyclerView detail = PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), RecyclerView.class);
        PageSteps.tapOnDetail(top, "Developer");
        String mail = "dev@board-games-ltd.example";
        // The e-mail row exists only after the developer row expands, so the test waits for its
        // text.
        AppRunner.await(() -> PageSteps.findText(detail, mail) != null);

        PageSteps.tapOnDetail(top, mail);
        // getNextStartedActivity hands back the oldest recorded started intent and removes it, so
        // each tap's intent is read right after that tap.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The mail row starts a chooser, so the send intent sits in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // EXTRA_EMAIL is a String array, so the test compares it as a one-element array.
        assertArrayEquals(new String[]{mail}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        PageSteps.tapOnDetail(top, "board-games-ltd.example");  // the website row: the address is only handed on, never loaded
        Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action and data are joined into one string so a single assert checks both and its
        // failure shows both.
        assertEquals(Intent.ACTION_VIEW + " http://board-games-ltd.example", site.getAction() + " " + site.getDataString());

        PageSteps.tapOnDetail(top, top.getString(R.string.permission_details));
        // The permissions are expected as one text, each on its own line.
        AppRunner.await(() -> PageSteps.dialog(top, PermissionsDialog.class) != null && PageSteps.dialogShows(top, "android.permission.INTERNET\ncom.android.vending.BILLING"));

        TextView review = PageSteps.find(detail, ReviewView.class).findViewById(R.id.tv_title);
        // Only the start of the title is fixed; the rest depends on the rating the store returns.
        assertTrue(review.getText().toString(), review.getText().toString().startsWith("Chess rated "));
    }
}
