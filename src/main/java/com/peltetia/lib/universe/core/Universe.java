/*
 * Central configuration and process-wide registry: an app builds a Universe with builder(),
 * installs it once with start(), and static helpers then read it through get(). get(), getTarget
 * and translateUrl throw until start() has run, and a second start() also throws. The atom helpers
 * never touch the instance and go straight to the shared UniverseStorage. NavigatorProvider turns
 * an element into an ActionTarget, preferring the atom's "navigator" creator, while UrlProvider
 * optionally rewrites URLs.
 */
package com.peltetia.lib.universe.core;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.bootstrap.GsonRegistry;
import com.peltetia.lib.universe.core.bootstrap.UniverseApplication;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.UniverseStorage;
import com.peltetia.lib.universe.core.target.action.ActionBuilder;
import com.peltetia.lib.universe.core.target.action.ActionTarget;

/**
 * Configurations for the Universe
 */
@AutoValue
public abstract class Universe {

    private static final UniverseStorage storage = UniverseStorage.getInstance();

    /**
     * Null until start() assigns it; after that it is never replaced.
     */
    private static Universe instance;

    public static Builder builder() {
        return new AutoValue_Universe.Builder();
    }

    /**
     * Get the singleton instance of Universe.
     * @return the Universe
     * @throws RuntimeException if the universe was not started
     */
    public static Universe get() {
        Universe universe = instance;
        if (universe == null) {
            throw new RuntimeException("Universe not started; call Universe#start()");
        }
        return universe;
    }

    /**
     * The instance is assigned before loadModules runs, so anything reached from module loading
     * can already call get().
     */
    public static Universe start(Universe universe) {
        if (instance != null) throw new RuntimeException("Universe already started");
        instance = universe;
        GsonRegistry.loadModules(instance.getApplication());
        return instance;
    }


    public static void addAtom(Atom atom) {
        storage.register(atom);
    }

    public static Atom findAtom(String atomId) {
        return storage.getAtom(atomId);
    }

    /**
     * getAtomAt and indexOf are the inverse pair of lookups between atoms and the storage's
     * integer ids.
     */
    public static Atom getAtomAt(int index) {
        return storage.getAtomById(index);
    }

    public static int indexOf(Atom atom) {
        return storage.getId(atom);
    }


    /**
     * A null element yields null without touching the universe; otherwise the universe must be
     * started and have a NavigatorProvider, whose resolve picks the target.
     */
    public static ActionTarget getTarget(Element element) {
        if (element == null) {
            return null;
        }
        NavigatorProvider provider = Universe.get().getNavigatorProvider();
        if (provider == null) {
            throw new RuntimeException("Universe has no NavigatorProvider set; user Universe.Set()");
        }
        return provider.resolve(element);
    }

    /**
     * Null passes through as null, and with no UrlProvider configured the URL comes back
     * unchanged, so this provider is optional, unlike the one getTarget requires.
     */
    public static String translateUrl(String url) {
        if (url == null) return null;
        UrlProvider provider = get().getUrlProvider();
        return provider == null ? url : provider.translate(url);
    }

    /**
     * Registers adapters on the caller's builder and returns that same builder so calls can be
     * chained.
     */
    public static GsonBuilder registerGson(GsonBuilder gson) {
        GsonRegistry.registerAdapters(gson);
        return gson;
    }

    public abstract Context getContext();

    /**
     * Throwing variant of getContext for callers that cannot proceed without a context, since the
     * builder lets it stay unset.
     */
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new RuntimeException("universe was initialized without a context");
        }
        return context;
    }

    public abstract NavigatorProvider getNavigatorProvider();

    public abstract UrlProvider getUrlProvider();

    public abstract UniverseApplication getApplication();



    /**
     * Builder class for {@link Universe}.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Sets the {@link Universe}'s app {@link Context}.
         */
        public abstract Builder setContext(Context context);

        /**
         * Sets the {@link NavigatorProvider} used by the {@link Universe}.
         */
        public abstract Builder setNavigatorProvider(NavigatorProvider navigatorProvider);

        /**
         * Sets the {@link UrlProvider} used by {@link #translateUrl(String)}.
         */
        public abstract Builder setUrlProvider(UrlProvider urlProvider);

        /**
         * Sets the {@link UniverseApplication}.
         */
        public abstract Builder setApplication(UniverseApplication application);

        public abstract Universe build();

    }

    /**
     * resolve is the fixed step: the element's atom may supply a "navigator" creator, which is
     * cast to ActionBuilder, and the subclass's createTarget runs only when the atom returns none.
     */
    public abstract static class NavigatorProvider {

        public ActionTarget resolve(Element element) {
            // BasicAtom.getCreator throws instead of returning null, so the fallback to
            // createTarget is reached only for atoms that return null, such as a CreatorAtom
            // lacking that creator.
            BindingCreator creator = element.getAtom().getCreator("navigator");

            if (creator != null) {
                final ActionBuilder builder = (ActionBuilder) creator;
                return builder.create(element);
            }
            return createTarget(element);
        }

        protected abstract ActionTarget createTarget(Element element);

    }


    public interface UrlProvider {

        String translate(String url);

    }


}
