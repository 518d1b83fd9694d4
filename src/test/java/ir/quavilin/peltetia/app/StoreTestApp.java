/*
 * Application subclass for tests. Before the normal onCreate, it resets the process-wide state
 * that an earlier test's startup left behind. It names its own file provider authority, and it
 * starts the Universe only when none is running, since the Universe outlives each test's
 * application in the shared process.
 */
package ir.quavilin.peltetia.app;

import com.peltetia.lib.universe.core.Universe;

import ir.quavilin.peltetia.provider.GenericFileProvider;
import ir.quavilin.peltetia.universe.IaUniverse;

/**
 * The program's application for tests that run one after another in one sandbox: the universe is
 * started once per process (a second start throws), Picasso's singleton and FileProvider's roots are set
 * again, and no real-time connection is opened.
 */
public class StoreTestApp extends MainApplication {
    @Override
    public void onCreate() {
        try {
            // Picasso keeps one singleton per process; the app sets it up again on each start
            java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // FileProvider keeps each authority's roots per process: an earlier test's folders are not this one's
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the resets, so the normal start sets up Picasso and the provider roots
        // afresh.
        super.onCreate();
    }

    @Override
    public String getFileProviderAuthority() {
        // The authority is the GenericFileProvider class name.
        return GenericFileProvider.class.getName();
    }

    @Override
    public void initUniverse() {
        try {
            // The start below runs only when this throws; otherwise the running Universe is kept
            // as is.
            Universe.get();
        } catch (RuntimeException notStarted) {
            super.initUniverse();
            IaUniverse.INSTANCE.initialise();
        }
    }
}
