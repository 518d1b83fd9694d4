/*
 * Runs a network element end to end under Robolectric. A local HTTP server serves one title
 * element, and the element JSON pointing at it is parsed with the Gson that
 * UniverseTestSupport.startSword returns. That element becomes a controller, set as the root of a
 * Conductor router in a fresh activity. The first case waits for the fetched page to bind its
 * title; the second checks that the element's own toolbar options appear without waiting for any
 * fetch. Each case must start the Universe and Sword before parsing, and the stop after each case
 * lets the next one start its own.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.gson.Gson;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.conductor.action.ControllerFactory;
import com.peltetia.lib.universe.conductor.fetch.ElementController;
import com.peltetia.lib.universe.core.contract.ToolbarProvider;
import com.peltetia.lib.universe.core.element.Element;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkPageTest {

    /**
     * Runs after every case, failing ones included, so a started Universe never carries over into
     * the next case.
     */
    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    @Test
    public void aNetworkElementFetchesItsPageAndBindsItWithItsNetworkAtom() throws Exception {
        HttpServer server = servePage();
        try {
            Gson gson = UniverseTestSupport.startSword();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            Element element = gson.fromJson(
                    "{\"e_a\":\"NetworkElement\",\"u\":\"" + url + "\",\"na\":\"TextTitle\"}", Element.class);
            Controller controller = ControllerFactory.createController(element);
            assertTrue(controller instanceof ElementController);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            // Setting the root attaches the controller's view at once, which the view lookups
            // below rely on; the page content arrives later from the fetch.
            Conductor.attachRouter(activity, container, null).setRoot(RouterTransaction.with(controller));

            ViewGroup content = (ViewGroup) controller.getView().findViewById(R.id.v_content);
            TextView title = (TextView) content.getChildAt(0);
            // Polls for about five seconds at most (500 rounds of 10 ms), idling the main looper
            // each round so work the fetch posts to it runs; the loop stops as soon as the title
            // has text.
            for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Fetched title", title.getText().toString());
        } finally {
            // Stopped in finally with a zero-second wait, so a failed assertion never leaves the
            // port served.
            server.stop(0);
        }
    }

    @Test
    public void aPageWithToolbarOptionsShowsThemInItsToolbar() throws Exception {
        HttpServer server = servePage();
        try {
            Gson gson = UniverseTestSupport.startSword();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            Element element = gson.fromJson("{\"e_a\":\"NetworkElement\",\"u\":\"" + url
                    + "\",\"na\":\"TextTitle\",\"e_o\":[{\"e_a\":\"TextTitle\",\"tx\":\"Share\"}]}", Element.class);
            Controller controller = ControllerFactory.createController(element);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            Conductor.attachRouter(activity, container, null).setRoot(RouterTransaction.with(controller));

            // The options come from the element's own e_o list, not from the fetched page, so they
            // are read right after attaching with no polling; one option given means exactly one
            // menu child.
            ViewGroup menu = ((ToolbarView) ((ToolbarProvider) controller).getToolbar().getHost()).getMenuContainer();
            assertEquals(1, menu.getChildCount());
            assertEquals("Share", ((TextView) menu.getChildAt(0)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /** Serves a title element at /page. */
    private static HttpServer servePage() throws Exception {
        // Port 0 lets the system pick a free port, so cases never collide on a fixed one; a
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "{\"e_a\":\"TextTitle\",\"tx\":\"Fetched title\"}".getBytes("UTF-8");
            // The length given is the byte count of the UTF-8 body, so the response is sent with a
            // fixed length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
