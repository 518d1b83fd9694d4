/*
 * Provides the built-in module as one shared instance, created when the class loads. It registers
 * JSON adapters for atoms, elements and flags, and it contributes four parsable atoms. Each atom
 * pairs an id with the model class that element JSON naming that atom is decoded into.
 * GsonRegistry registers this instance in its static initializer, before any application module is
 * loaded.
 */
package com.peltetia.lib.universe.core.bootstrap;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.TitleElement;
import com.peltetia.lib.universe.core.element.common.UrlElement;
import com.peltetia.lib.universe.core.misc.SelfUpdate;
import com.peltetia.lib.universe.core.misc.UniverseGsonFactory;
import com.peltetia.lib.universe.core.misc.flag.Flags;

public class CoreModule extends Module {

    /**
     * Assigned once in the static initializer, so getInstance never returns null and every caller
     * gets the same object.
     */
    private static CoreModule instance;

    static {
        instance = new CoreModule();
    }

    private CoreModule() {}

    public static CoreModule getInstance() {
        return instance;
    }

    @Override
    public void registerAdapters(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(Atom.class, new Atom.AtomDeserializer());
        gsonBuilder.registerTypeAdapter(Atom.class, new Atom.AtomSerializer());

        gsonBuilder.registerTypeAdapter(Element.class, new Element.ElementDeserializer());
        gsonBuilder.registerTypeAdapter(Element.class, new Element.ElementSerializer());

        gsonBuilder.registerTypeAdapter(Flags.class, new Flags.FlagsDeserializer());
        gsonBuilder.registerTypeAdapter(Flags.class, new Flags.FlagsSerializer());

        gsonBuilder.registerTypeAdapterFactory(UniverseGsonFactory.create());
    }


    @Override
    public Atom[] getAtoms() {
        return new Atom[] {
                createHttpAtom(),
                createShareAtom(),
                createSelfUpdateAtom(),
                createToastAtom()
        };
    }

    /**
     * The Http and Share atoms both decode into UrlElement; here only their ids tell them apart.
     */
    private Atom createHttpAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("Http")
                        .build(),
                UrlElement.class
        );
    }

    private Atom createShareAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("Share")
                        .build(),
                UrlElement.class
        );
    }

    /**
     * The SelfUpdate atom decodes into SelfUpdate objects, and the Toast atom below decodes into
     * TitleElement.
     */
    private Atom createSelfUpdateAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("SelfUpdate")
                        .build(),
                SelfUpdate.class
        );
    }

    private Atom createToastAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("Toast")
                        .build(),
                TitleElement.class
        );
    }
}
