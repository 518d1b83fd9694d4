/*
 * Sets up the log-in page by hand rather than through the app's start: it gets a token from the
 * stub store, makes Sword send that token on every request, initialises UniverseAtoms and
 * registers a config whose URLs point at the store. It then opens the log-in target in a
 * TargetActivity, submits a wrong password and checks the error text, and finally submits the
 * right one and checks that a user is set and the activity's result is OK. tearDown stops the
 * universe after each test.
 */
package ir.quavilin.peltetia.universe.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import com.peltetia.lib.universe.UniverseTestSupport;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.store.StoreRule;
import stub.store.StoreServer;

/** The log-in page against the store: a wrong password shows the error, the right one logs the user in. */
@RunWith(RobolectricTestRunner.class)
// Its own instrumented package gives this test its own sandbox, so the universe the app's start sets up stays out of other tests.
@Config(application = StoreTestApp.class)
public class LoginPageTest {

    @Rule
    public final StoreRule store = new StoreRule();

    @After
    public void tearDown() {
        // JUnit runs this after the test even when it fails, so what the test set up is stopped
        // before the next test.
        UniverseTestSupport.stop();
    }

    @Test
    public void wrongPasswordShowsTheErrorThenTheRightOneLogsIn() throws Exception {
        StoreServer server = store.server();
        String token;
        // A plain OkHttp call, outside the app's own setup, asks the store for a token as
        // "device-1"; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "token")
                .post(new FormBody.Builder().add("udk", "device-1").build()).build()).execute()) {
            // Keeps the "a" value of the JSON reply; "." does not match line breaks, so this needs
            // a reply on one line.
            token = response.body().string().replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        }
        // Set up before the activity exists, so the page's first requests already go out through
        // this configuration.
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                // Every request carries the store's token as its Authorization header.
                return new Headers.Builder().add("Authorization", token).build();
            }
        }).setGson(AppContext.gson());
        UniverseAtoms.initialize();
        // loginUrl, root and drawer all point at the stub store; each URL is built as baseUrl plus
        // a path, as with the token call above.
        StaticData.register(RuntimeEnvironment.getApplication(), AppContext.gson().fromJson(
                "{\"v\":1,\"loginUrl\":\"" + server.baseUrl() + "login\",\"root\":{\"e_a\":\"28\",\"u\":\""
                        + server.baseUrl() + "page/home\"},\"toc\":{\"drawer\":{\"e_a\":\"55\",\"u\":\""
                        + server.baseUrl() + "page/drawer\"}}}", AppConfig.class));

        Activity activity = Robolectric.buildActivity(TargetActivity.class,
                TargetActivity.newIntent(RuntimeEnvironment.getApplication(), LoginFragment.loginTarget())).setup().get();
        // Runs the work the activity's setup posted to the main looper before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = activity.findViewById(R.id.tv_error_msg);
        ((IaTextInputLayout) activity.findViewById(R.id.input_layout_email)).getEditText().setText("demo@example.org");
        ((IaTextInputLayout) activity.findViewById(R.id.input_layout_password)).getEditText().setText("not-my-pass");
        activity.findViewById(R.id.btn_login).performClick();
        // Waits for any error text, then checks that it is the wrong-password message.
        AppRunner.await(() -> error.getText().length() > 0);
        assertEquals(activity.getString(R.string.errorWrongPassword), error.getText().toString());

        ((IaTextInputLayout) activity.findViewById(R.id.input_layout_password)).getEditText().setText("demo-pass");
        activity.findViewById(R.id.btn_login).performClick();
        // A user appears once the right password logs in.
        AppRunner.await(() -> IaUser.getCurrent() != null);
        assertNotNull(IaUser.getCurrent());
        // The activity finishes with RESULT_OK after the log-in.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
