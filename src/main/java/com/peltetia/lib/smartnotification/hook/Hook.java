/*
 * Defines a command that carries a url to request, plus TimedHook, which pairs such a url with a
 * time and sends a batch of them in time order through Sword, ignoring every reply.
 */
package com.peltetia.lib.smartnotification.hook;

import android.content.Context;

import com.peltetia.lib.smartnotification.command.Command;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.EmptyCallback;
import com.peltetia.lib.sword.request.RequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A command that asks the app to call a url of the server back.
 */
public interface Hook extends Command {

    /**
     * The url to call.
     */
    String getRequest();

    /**
     * A hook with the time its message was sent.
     */
    class TimedHook {
        private final long time;
        private final String request;

        private TimedHook(long time, String request) {
            this.time = time;
            this.request = request;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Calls each hook's url, oldest first.
         */
        public static void dispatchAll(Context context, List<TimedHook> hooks) {
            // Sorting a copy leaves the caller's list in its own order.
            final List<TimedHook> sorted = new ArrayList<>(hooks);
            // Collections.sort is stable, so hooks with the same time keep their input order;
            // sorting fixes only the order of the execute calls.
            Collections.sort(sorted, (a, b) -> Long.compare(a.time, b.time));
            for (TimedHook hook : sorted) {
                // Object.class with an EmptyCallback means the body goes unused and errors are
                // dropped.
                Sword.fromRequestBuilder(RequestFactory.forUrl(hook.request), Object.class, new EmptyCallback<>())
                        .build()
                        .execute();
            }
        }

        public static class Builder {
            /**
             * Unset fields stay 0 and null.
             */
            private long time;
            private String request;

            public Builder time(long time) {
                this.time = time;
                return this;
            }

            public Builder request(String request) {
                this.request = request;
                return this;
            }

            public TimedHook build() {
                return new TimedHook(time, request);
            }
        }
    }
}
