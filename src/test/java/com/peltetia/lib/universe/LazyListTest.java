/*
 * Runs a network list element end to end against a local server that serves numbered pages of 20
 * TextTitle items. openList parses a ListNetwork element, builds its controller and makes it the
 * root of a Conductor router inside a Robolectric activity. The tests then pump the main looper
 * until the RecyclerView holds the expected count. statuses lets a test make the next replies
 * fail, and requested records every query so the tests can count requests. Scrolling to the end
 * must load page 2 once, and a failed first page must show the server's message and load on retry,
 * also after restoring saved state in a new activity.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.gson.Gson;
import com.peltetia.lib.message.ResourceIds;
import com.peltetia.lib.universe.conductor.action.ControllerFactory;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.list.ListIds;
import com.peltetia.lib.universe.list.network.NetworkListController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyListTest {

    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    /**
     * Example: from = 20 gives items "item 20" to "item 39". p.s holds the page's own url and p.n
     * the next page's url.
     */
    private static String page(String self, String next, int from) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + 20; i++) {
            items.append(i == from ? "" : ",").append("{\"e_a\":\"TextTitle\",\"tx\":\"item ").append(i).append("\"}");
        }
        return "{\"e_a\":\"List\",\"e\":[" + items + "],\"p\":{\"s\":\"" + self + "\",\"n\":\"" + next + "\"}}";
    }

    /**
     * The query string of each request, with "null" for the first request, which has none.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    /** Status of the next replies; 200 once empty. */
    private final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        server.createContext("/list", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requested.add(String.valueOf(query));
            // Takes the next queued status, or 200 when none is queued.
            int status = statuses.isEmpty() ? 200 : statuses.remove(0);
            // Example: query "page=2" gives page 2, items starting at (2 - 1) × 20 = 20, and a
            // next link to page 3. No query means page 1.
            int page = query == null ? 1 : Integer.parseInt(query.substring("page=".length()));
            // A failed reply sends an error body with s and m; m is the text the list shows.
            byte[] body = (status == 200 ? page(base + "?page=" + page, base + "?page=" + (page + 1), (page - 1) * 20)
                    : "{\"s\":" + status + ",\"m\":\"list is down\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Opens the network list element, as the server sends it, through the controller its atom makes. */
    private Controller openList() {
        // startSword returns the Gson that parses the element as the server would send it.
        Gson gson = UniverseTestSupport.startSword();

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        Element element = gson.fromJson("{\"e_a\":\"ListNetwork\",\"u\":\"" + url + "\"}", Element.class);
        // The controller is made from the element's atom; the test accepts only a
        // NetworkListController.
        Controller controller = ControllerFactory.createController(element);
        assertTrue(controller instanceof NetworkListController);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Setting the controller as root attaches it, which starts the first page load.
        Conductor.attachRouter(activity, container, null).setRoot(RouterTransaction.with(controller));
        return controller;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        Controller controller = openList();
        RecyclerView recycler = (RecyclerView) controller.getView().findViewById(ListIds.id.recycler);
        awaitItems(recycler, 21);
        // Only one request so far, with no query.
        assertEquals(Collections.singletonList("null"), requested);

        // Explicit measure and layout at 480×800 give the RecyclerView laid-out children, which
        // the scroll calls below need.
        layout(recycler);
        recycler.scrollToPosition(19);
        layout(recycler);
        // The list is scrolled near its end twice, yet the asserts expect page 2 to be requested
        // only once.
        recycler.scrollBy(0, 1);
        layout(recycler);
        recycler.scrollBy(0, 1);
        awaitItems(recycler, 41);

        assertEquals(2, requested.size());
        assertEquals("page=2", requested.get(1));
    }

    @Test
    public void aFailedFirstPageShowsTheServerMessageAndRetryLoadsIt() throws Exception {
        // Only the first reply fails with 500; later replies are 200.
        statuses.add(500);
        Controller controller = openList();
        TextView message = (TextView) controller.getView().findViewById(ResourceIds.Id.message);
        // Polls up to about five seconds until the error message view becomes visible.
        for (int i = 0; i < 500 && message.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("list is down", message.getText().toString());

        // The retry button requests the first page again, and this time the reply is 200.
        controller.getView().findViewById(ResourceIds.Id.button).performClick();
        awaitItems((RecyclerView) controller.getView().findViewById(ListIds.id.recycler), 21);
        assertEquals(2, requested.size());
    }

    @Test
    public void aListRestoredAfterItsProcessEndedShowsItsFailedFirstPageAndRetryLoadsIt() throws Exception {
        Gson gson = UniverseTestSupport.startSword();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        Element element = gson.fromJson("{\"e_a\":\"ListNetwork\",\"u\":\"" + url + "\"}", Element.class);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout container = new FrameLayout(first.get());
        // Both containers share the same fixed id, so the saved state can be matched to the new
        // container.
        container.setId(android.R.id.custom);
        first.get().setContentView(container);
        Conductor.attachRouter(first.get(), container, null).setRoot(RouterTransaction.with(ControllerFactory.createController(element)));
        awaitItems((RecyclerView) container.findViewById(ListIds.id.recycler), 21);
        Bundle state = new Bundle();
        // The saved state holds the router together with its list controller.
        first.saveInstanceState(state);

        // Queued after the first load has finished, so only the restored list's request fails.
        statuses.add(500);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create(state);
        FrameLayout restored = new FrameLayout(second.get());
        restored.setId(android.R.id.custom);
        second.get().setContentView(restored);
        // Passing the saved state restores the controller, which requests its first page again.
        Conductor.attachRouter(second.get(), restored, state);
        second.start().postCreate(state).resume().visible();
        TextView message = (TextView) restored.findViewById(ResourceIds.Id.message);
        for (int i = 0; i < 500 && message.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("list is down", message.getText().toString());

        restored.findViewById(ResourceIds.Id.button).performClick();
        awaitItems((RecyclerView) restored.findViewById(ListIds.id.recycler), 21);
        // Three requests: the first activity's load, the failed load after restoring, and the
        // retry.
        assertEquals(3, requested.size());
    }

    /** The reply comes on OkHttp's thread and is delivered on the main looper. */
    private static void awaitItems(RecyclerView recycler, int count) throws InterruptedException {
        // Polls up to about five seconds; after that the assert reports the count that was
        // reached.
        for (int i = 0; i < 500 && recycler.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, recycler.getAdapter().getItemCount());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
