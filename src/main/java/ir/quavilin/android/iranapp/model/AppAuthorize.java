/*
 * Gets an authorization token from the server and shares it between callers that ask at the same
 * time. fetchToken is the only entry point: the first caller that finds no fetch running makes the
 * request, and any caller that arrives during it blocks on its own AuthorizeWaiter until that
 * fetch finishes. Every caller then returns the shared token field. That field holds the last
 * token from a successful response and stays as it was when a fetch fails.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.AppDeviceInfo;
import ir.quavilin.android.iranapp.library.NetworkUtils;
import ir.quavilin.android.iranapp.library.TokenEncoder;

import java.util.ArrayList;

public class AppAuthorize {

    /**
     * Created lazily by getInstance, after which every caller of that method shares this one
     * object.
     */
    private static AppAuthorize instance;
    private final String logTag = "AppWebserviceAuthorize";
    /**
     * True while a request is running. fetchToken reads and sets it in one locked step, so only
     * the caller that finds it false sends the request.
     */
    private boolean authorizing;
    /**
     * Waiters that registered since the current fetch began. The list is replaced after they are
     * released, so a later fetch never wakes them again.
     */
    private ArrayList<AuthorizeWaiter> waiters;
    /**
     * Starts as "" and is only overwritten by a successful response, so a failed fetch leaves the
     * previous value in place.
     */
    private String token = "";

    private AppAuthorize() {
        Log.i(logTag, "Creating instance app authorize");
        this.authorizing = false;
        this.waiters = new ArrayList<AuthorizeWaiter>();
    }

    public static AppAuthorize getInstance() {
        if (instance == null) {
            instance = new AppAuthorize();
        }
        return instance;
    }

    public String fetchToken(Context context) {
        Log.i(logTag, "getting authorize from: " + context);

        AuthorizeWaiter waiter = this.new AuthorizeWaiter();
        boolean waiting;
        // Adding the waiter and testing the flag happen under one lock. Example: A enters, finds
        // false and fetches; B enters during A's request, finds true and waits.
        synchronized (this) {
            // The caller that fetches also adds a waiter, which is released with the rest and
            // never waited on.
            waiters.add(waiter);
            waiting = authorizing;
            authorizing = true;
        }

        if (waiting) {
            Log.i(logTag, "Waiting for other authorize to complete");
            // If release runs before this thread reaches wait(), the released flag lets it
            // return at once; an interrupt also ends the wait.
            waiter.await();
            Log.i(logTag, "Waiting for other authorize to complete");
            Log.i(logTag, "authorize finished returning");
        } else {
            Log.i(logTag, "Authorizing...");
            authorizing = true;
            NetworkUtils networkUtils = new NetworkUtils();
            String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/authorizer", context);
            try {
                Gson gSon = new Gson();
                Resp413 resp = gSon.fromJson(httpsRespose, Resp413.class);

                if (resp.success) {
                    // Encode the token returned by the server with this device's id.
                    token = TokenEncoder.encode(AppDeviceInfo.getDeviceId(context), resp.result);
                    // Keeps the field non-null when encoding gives null, so callers always get a
                    // string.
                    token = token == null ? "" : token;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Wake every caller that waited for this authorization.
            synchronized (this) {
                for (int i = 0; i < waiters.size(); i++) {
                    waiters.get(i).release();
                }
                // Resetting the list and the flag in the same locked block means a caller arriving
                // after this point finds false and starts a new fetch.
                waiters = new ArrayList<AuthorizeWaiter>();

                authorizing = false;
            }
        }

        // A released waiter returns whatever the field holds when it wakes: the new token, or the
        // old or empty one if that fetch failed.
        return token;
    }

    public class AuthorizeWaiter {

        /**
         * Set once by release and never reset; each fetchToken call creates its own waiter.
         */
        private boolean released;

        public void release() {
            synchronized (this) {
                released = true;
                notify();
            }
        }

        public void await() {
            synchronized (this) {
                try {
                    // The loop repeats the wait after a wakeup that came before release set the
                    // flag.
                    while (!released) {
                        wait();
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Response body parsed by fetchToken: a success flag and the raw string passed to
     * TokenEncoder.
     */
    public static class Resp413 {
        public boolean success;
        public String result;
    }
}
