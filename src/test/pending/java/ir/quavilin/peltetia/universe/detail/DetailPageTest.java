package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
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

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import stub.store.StoreServer;

/**
 * The app detail page against the store stand-in: an app card's target opens the page, which
 * shows the app from the server; and the user's own comment keeps its keys when stored.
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
    public void appTargetOpensItsDetailPageWithTheAppsName() throws Exception {
        NetworkElement target = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.detailAtom)
                .setId("org.example.chess")
                .setTitle("Chess")
                .setUrl(server.baseUrl() + "detail/org.example.chess")
                .build();
        Activity activity = Robolectric.buildActivity(TargetActivity.class,
                TargetActivity.newIntent(RuntimeEnvironment.getApplication(), target)).setup().get();

        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
            if (texts.contains("Board Games Ltd")) break;
            Thread.sleep(100);
        }
        // The developer comes only with the server's detail, so the page shows the loaded app.
        assertTrue(texts.toString(), texts.contains("Chess") && texts.contains("Board Games Ltd"));
    }

    @Test
    public void userCommentKeepsItsVersionCodeUnderV() {
        Gson gson = AppContext.getGson();
        UserComment comment = UserComment.builder().setRate(4).setVersionCode(107).setBody("fine").build();

        UserComment back = gson.fromJson(gson.toJson(comment, UserComment.class), UserComment.class);

        assertEquals(107, back.getVersionCode());
        assertEquals(4, back.getRate());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
