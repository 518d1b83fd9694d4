/*
 * Runs Sword requests against a local HTTP server and checks global headers, error parsing,
 * status-code handlers and the init interceptor. setUp starts four endpoints that log what they
 * saw into seen. It then initialises SwordConfig with a listener that adds the Sdk and
 * Authorization headers to every request and keeps the last Server-Time header it receives.
 * Requests run asynchronously, and await pumps the main looper until the Result callback marks
 * itself done.
 */
package com.peltetia.lib.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.error.SwordException;
import com.peltetia.lib.sword.handler.CallInterceptor;
import com.peltetia.lib.sword.handler.ErrorHandler;
import com.peltetia.lib.sword.system.SwordListener;
import com.peltetia.lib.sword.util.NumberParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwordTest {
    private HttpServer server;
    private String base;
    /**
     * Server-side log in arrival order; the asserts compare it as a whole.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Read by getGlobalHeaders on every request, so a handler that changes it changes the
     * Authorization header of the next request.
     */
    private String token = "old";
    private String lastResponseHeader;

    static class Reply {
        @SerializedName("v")
        String value;
    }

    /**
     * Keeps whichever callback arrived; done is the flag that await polls.
     */
    static class Result<T> implements SwordCallback<T> {
        T data;
        Exception error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gift", ex -> {
            seen.add(ex.getRequestHeaders().getFirst("Sdk") + "|" + ex.getRequestHeaders().getFirst("Authorization"));
            // Always fails with 462 and a JSON body that carries the status in s and the text in
            // m, which NumberParser reads back.
            reply(ex, 462, "{\"s\":462,\"m\":\"already taken\"}");
        });
        server.createContext("/page", ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            seen.add("page " + auth);
            // Accepts only the token "new", so a first call made with "old" gets 401.
            if ("new".equals(auth)) reply(ex, 200, "{\"v\":\"ok\"}");
            else reply(ex, 401, "{}");
        });
        server.createContext("/check", ex -> {
            seen.add("check");
            reply(ex, 200, "{\"v\":\"checked\"}");
        });
        server.createContext("/token", ex -> {
            seen.add("token");
            reply(ex, 200, "{\"v\":\"new\"}");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Initialised again before every test, so each test gets its own listener and its own
        // server address.
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
                lastResponseHeader = response.header("Server-Time");
            }

            @Override
            public Headers getGlobalHeaders() {
                return new Headers.Builder().add("Sdk", "35").add("Authorization", token).build();
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Every reply carries Server-Time 1234, so the listener's capture can be checked.
        ex.getResponseHeaders().add("Server-Time", "1234");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Request post(String path) {
        // An empty form body makes each call a POST.
        return new Request.Builder().url(base + path).post(new FormBody.Builder().build()).build();
    }

    private static void await(Result<?> result) throws InterruptedException {
        // Waits up to about five seconds, idling the main looper each round so callbacks posted to
        // it can run.
        for (int i = 0; i < 500 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", result.done);
    }

    @Test
    public void sendsTheGlobalHeadersAndParsesTheErrorReply() throws Exception {
        Result<Reply> result = new Result<>();
        Sword.<Reply>fromRequest(post("/gift"), Reply.class, result).build().execute();
        await(result);

        // The global headers reached the server: Sdk 35 and the initial token.
        assertEquals("35|old", seen.get(0));
        assertEquals("1234", lastResponseHeader);
        SwordException error = (SwordException) result.error;
        assertEquals(462, error.getResponse().code());
        // NumberParser takes the code and message from the error body, not only from the HTTP
        // status.
        assertEquals(Integer.valueOf(462), NumberParser.getCode(error));
        assertEquals("already taken", NumberParser.getMessage(error));
        // without a message of the server's the text comes from the fixed string id
        assertEquals(RuntimeEnvironment.getApplication().getString(ir.quavilin.android.iranapp.R.string.error_server),
                NumberParser.getErrorMessage(RuntimeEnvironment.getApplication(), new IOException("reset")));
    }

    @Test
    public void aHandledStatusCodeRunsTheHandlerThenSendsTheRequestAgain() throws Exception {
        // On a 401 the handler's own request is sent first, with the handler as its callback. Its
        // onSuccess stores the new token before calling super, so the repeated request already
        // carries that token.
        SwordConfig.getInstance().addErrorHandler(401, new ErrorHandler<Reply>() {
            @Override
            public Sword.SwordBuilder<Reply> request(Response response) {
                return Sword.fromRequest(post("/token"), Reply.class, this);
            }

            @Override
            public void onSuccess(Reply data) {
                token = data.value;
                super.onSuccess(data);
            }
        });
        Result<Reply> result = new Result<>();
        Sword.<Reply>fromRequest(post("/page"), Reply.class, result).build().execute();
        await(result);

        assertEquals("ok", result.data.value);
        // Trace: /page with "old" answers 401; /token returns "new" and token is updated; /page is
        // sent again with "new" and answers "ok".
        assertEquals("[page old, token, page new]", seen.toString());
    }

    @Test
    public void requestsWaitForTheInitRequest() throws Exception {
        // The interceptor's /check request is expected to go out before the first request, and
        // only once.
        SwordConfig.getInstance().setCallInterceptor(new CallInterceptor<Reply>() {
            @Override
            public Sword.SwordBuilder<Reply> request(Response response) {
                return Sword.fromRequest(post("/check"), Reply.class, this);
            }

            @Override
            public void registerModels() {
            }

            @Override
            public boolean isSetupRequired() {
                return false;
            }
        });
        Result<Reply> first = new Result<>();
        Sword.<Reply>fromRequest(post("/gift"), Reply.class, first).build().execute();
        await(first);
        Result<Reply> second = new Result<>();
        Sword.<Reply>fromRequest(post("/gift"), Reply.class, second).build().execute();
        await(second);

        // check appears once, before the first /gift, and the second /gift goes straight out.
        assertEquals("[check, 35|old, 35|old]", seen.toString());
    }
}
