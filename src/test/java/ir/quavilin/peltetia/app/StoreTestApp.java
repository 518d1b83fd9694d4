package ir.quavilin.peltetia.app;

import android.content.Context;

import com.peltetia.lib.rtlizer.RtlProvider;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.rtlizer.util.TypefaceSpec;
import com.peltetia.lib.universe.core.Universe;

import ir.quavilin.peltetia.provider.GenericFileProvider;
import ir.quavilin.peltetia.universe.IaUniverse;

/**
 * The program's application for tests that run one after another in one sandbox: the universe is
 * started once per process (a second start throws), Picasso's singleton is set again, and no real-time
 * connection is opened.
 */
public class StoreTestApp extends MainApplication {
    @Override
    public void onCreate() {
        try {
            // Picasso keeps one singleton per process; the app sets it up again on each start
            java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Nothing in the start path installs the Rtlizer's default font, which every RtlTextView applies (as in LoginPageTest).
        RtlUtils.install(new TypefaceSpec.TypefaceSpecBuilder(this).setAssetPath("IRANSansMobile_Light.ttf").build(),
                new RtlProvider() {
                    @Override
                    public boolean isRtl() {
                        return false;
                    }

                    @Override
                    public Context getRtlContext() {
                        return StoreTestApp.this;
                    }
                });
    }

    @Override
    public String getFileProviderAuthority() {
        return GenericFileProvider.class.getName();
    }

    @Override
    public void initUniverse() {
        try {
            Universe.get();
        } catch (RuntimeException notStarted) {
            super.initUniverse();
            IaUniverse.INSTANCE.initialise();
        }
    }
}
