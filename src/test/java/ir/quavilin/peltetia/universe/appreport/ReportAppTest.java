/*
 * Drives the app under Robolectric against the store stub from the rule. Each test starts the app,
 * logs in, opens Chess's detail page and taps its report row, then picks a reason in the dialog
 * and confirms it. The stub records what the app posts under "reports". Because the post is sent
 * after the click rather than during it, each test polls that record until the expected JSON field
 * appears.
 */
package ir.quavilin.peltetia.universe.appreport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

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

/** The detail page's report row opens the report dialog; the reason chosen there reaches the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class ReportAppTest {
    /**
     * JUnit builds a new test instance, and so a new StoreRule, for each test method; server() is
     * where the tests read what the app sent.
     */
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theReportDialogSendsTheChosenReason() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        PageSteps.tapOnDetail(top, top.getString(R.string.report_app));
        // The reasons must be on screen before findText runs; otherwise it could return null and
        // the RadioButton cast below would fail.
        AppRunner.await(() -> PageSteps.dialogShows(top, "Inappropriate content"));
        // The view is taken once the dialog is filled, so both the reason lookup and the confirm
        // button come from the same view.
        View dialog = PageSteps.dialog(top).getView();
        ((RadioButton) PageSteps.findText(dialog, "Inappropriate content")).setChecked(true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Waiting on the status field proves the report was posted, and the app id check below
        // then reads that same posted text.
        AppRunner.await(() -> store.server().posted("reports").contains("\"status\":\"2\""));
        // The whole posted text is the failure message, so a failure shows exactly what went out.
        assertTrue(store.server().posted("reports"), store.server().posted("reports").contains("\"app_id\":\"org.example.chess\""));
        // Confirming must also close the dialog; a null dialog means it was dismissed.
        AppRunner.await(() -> PageSteps.dialog(top) == null);
    }

    @Test
    public void aSubReasonThatAsksForADescriptionSendsIt() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.logIn(PageSteps.start()), "Chess");
        PageSteps.tapOnDetail(top, top.getString(R.string.report_app));
        AppRunner.await(() -> PageSteps.dialogShows(top, "Other problem"));
        View dialog = PageSteps.dialog(top).getView();
        ((RadioButton) PageSteps.findText(dialog, "Other problem")).setChecked(true);
        // Checking the top reason brings up its sub-reasons, so the test waits for "Something
        // else" before casting and checking it.
        AppRunner.settle(() -> PageSteps.shows(dialog, "Something else"));
        ((RadioButton) PageSteps.findText(dialog, "Something else")).setChecked(true);
        EditText description = (EditText) dialog.findViewById(R.id.et_description);
        // The description field is typed into only once it is shown, which this flow expects after
        // the sub-reason is checked.
        AppRunner.settle(description::isShown);
        description.setText("It shows ads on the lock screen");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The sub-reason is expected to post status "32", unlike the "2" sent for a plain reason
        // in the first test.
        AppRunner.await(() -> store.server().posted("reports").contains("\"status\":\"32\""));
        assertTrue(store.server().posted("reports"), store.server().posted("reports").contains("\"description\":\"It shows ads on the lock screen\""));
    }
}
