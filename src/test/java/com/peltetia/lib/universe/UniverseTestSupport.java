/*
 * Gives tests a started Universe, a Gson that carries the Universe's registrations, and a Sword
 * set up around that Gson. startAndCreateGson starts the Universe at most once until stop is
 * called, installing the right-to-left settings first. stop clears both the flag and the
 * Universe's static instance by reflection, so the next start begins from nothing. startSword
 * builds on startAndCreateGson, so a case needs only one of the two, followed by stop in its
 * tear-down.
 */
package com.peltetia.lib.universe;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.rtlizer.RtlProvider;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.rtlizer.util.TypefaceSpec;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.bootstrap.UniverseApplication;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.target.action.ActionTarget;
import com.peltetia.lib.universe.list.registry.ListModule;
import com.peltetia.lib.universe.text.registry.TextModule;

import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts the Universe with the text and list modules (and their dependencies). Robolectric keeps one class loader for
 * every test, where a device gives each start its own process: each test starts its own Universe and stops it after,
 * so the application of the next test can start the program's.
 */
public final class UniverseTestSupport {
    /**
     * True between a start and the next stop; a second call in the same case skips the start but
     * still gets a new Gson.
     */
    private static boolean started;


    static Gson startAndCreateGson() {
        if (!started) {
            // Clears any instance left from an earlier case before starting, so a start never
            // finds one already set.
            stop();
            started = true;
            // the Rtl views (the toolbar's title) take the app's font, which the application installs
            RtlUtils.install(new TypefaceSpec.TypefaceSpecBuilder(RuntimeEnvironment.getApplication())
                    .setAssetPath("IRANSansMobile_Light.ttf").build(), new RtlProvider() {
                @Override
                public boolean isRtl() {
                    // Always right-to-left, with the application as the context the Rtl views use.
                    return true;
                }

                @Override
                public Context getRtlContext() {
                    return RuntimeEnvironment.getApplication();
                }
            });
            Universe.start(Universe.builder()
                    .setContext(RuntimeEnvironment.getApplication())
                    .setNavigatorProvider(new Universe.NavigatorProvider() {
                        @Override
                        protected ActionTarget createTarget(Element element) {
                            // A target whose handle always returns false, so no action is handled
                            // by navigation during these tests.
                            return new ActionTarget(element) {
                                @Override
                                protected boolean handle(Element e) {
                                    return false;
                                }
                            };
                        }
                    })
                    .setApplication(new UniverseApplication() {
                        @Override
                        public Module[] getModules() {
                            return new Module[]{TextModule.getInstance(), ListModule.getInstance()};
                        }
                    })
                    .build());
        }
        // Runs on every call, started before or not, so each caller gets its own Gson built from
        // the running Universe.
        return Universe.registerGson(new GsonBuilder()).create();
    }

    /**
     * Public so test classes in other packages can call it from their tear-down;
     * startAndCreateGson also calls it before each start.
     */
    public static void stop() {
        started = false;
        try {
            // The field is private, so it is opened by reflection; if it cannot be found or set,
            // the test fails with an AssertionError instead of running on a stale Universe.
            Field instance = Universe.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sword as the application sets it up, with the Universe's Gson and no global headers. */
    static Gson startSword() {
        Gson gson = startAndCreateGson();
        // Initialised after the Universe is started, so the Gson handed to Sword already carries
        // the Universe's registrations; the listener's onResponse does nothing.
        SwordConfig.init(RuntimeEnvironment.getApplication(), new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                return null;
            }
        }).setGson(gson);
        return gson;
    }
}
