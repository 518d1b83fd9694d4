/*
 * Sets the store's change notes, starts the program and waits for LastChangesDialog. It checks the
 * dialog's text, presses its positive button and waits for it to close.
 */
package ir.quavilin.peltetia.universe.misc.changes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** The main page asks the store what is new in this version and shows it (HTML) until the user presses OK. */
@RunWith(RobolectricTestRunner.class)
public class LastChangesTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void whatIsNewShowsOnTheMainPage() throws Exception {
        // Set before the program starts, so the first request already gets these notes.
        store.server().setClientChanges("<b>Faster downloads</b> and a jackpot.<br/>");
        Activity top = PageSteps.start();
        AppRunner.follow(top, a -> PageSteps.dialog(a) instanceof LastChangesDialog, 20_000);
        // The dialog draws in its own window, so its decor view is searched instead of the
        // activity's.
        View dialog = PageSteps.dialog(top).getDialog().getWindow().getDecorView();
        // The expected text has no tags: the HTML is rendered, not shown raw.
        assertTrue(AppRunner.screenText(top).toString(), PageSteps.shows(dialog, "Faster downloads and a jackpot."));

        ((LastChangesDialog) PageSteps.dialog(top)).getMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppRunner.follow(top, a -> PageSteps.dialog(a) == null, 10_000);
        assertNull(PageSteps.dialog(top));
    }
}
