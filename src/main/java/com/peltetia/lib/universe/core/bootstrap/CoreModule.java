package com.peltetia.lib.universe.core.bootstrap;

import com.google.gson.f;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.TitleElement;
import com.peltetia.lib.universe.core.element.common.UrlElement;
import com.peltetia.lib.universe.core.misc.SelfUpdate;
import com.peltetia.lib.universe.core.misc.UniverseGsonFactory;
import com.peltetia.lib.universe.core.misc.flag.Flags;

/**
 * There is one shared instance, so every caller passes the same object to GsonRegistry's duplicate
 * check.
 */
public class CoreModule extends Module {

    private static CoreModule instance;

    static {
        instance = new CoreModule();
    }

    private CoreModule() {}

    public static CoreModule getInstance() {
        return instance;
    }

    @Override
    public void registerAdapters(f gsonBuilder) {
        // Atom, Element and Flags each get a deserializer and serializer pair. Element's
        // deserializer finds its model class through the atoms that getAtoms adds.
        gsonBuilder.a(Atom.class, new Atom.AtomDeserializer());
        gsonBuilder.a(Atom.class, new Atom.AtomSerializer());

        gsonBuilder.a(Element.class, new Element.ElementDeserializer());
        gsonBuilder.a(Element.class, new Element.ElementSerializer());

        gsonBuilder.a(Flags.class, new Flags.FlagsDeserializer());
        gsonBuilder.a(Flags.class, new Flags.FlagsSerializer());

        gsonBuilder.a(UniverseGsonFactory.create());
    }


    @Override
    public Atom[] getAtoms() {
        // New atoms are created on every call; GsonRegistry calls this once per module
        // registration. Each atom pairs a creator name with the model class that
        // ElementDeserializer parses into, so Http and Share both yield UrlElement.
        return new Atom[] {
                createHttpAtom(),
                createShareAtom(),
                createSelfUpdateAtom(),
                createToastAtom()
        };
    }

    private Atom createHttpAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .getCreator("Http")
                        .build(),
                UrlElement.class
        );
    }

    private Atom createShareAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .getCreator("Share")
                        .build(),
                UrlElement.class
        );
    }

    private Atom createSelfUpdateAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .getCreator("SelfUpdate")
                        .build(),
                SelfUpdate.class
        );
    }

    private Atom createToastAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .getCreator("Toast")
                        .build(),
                TitleElement.class
        );
    }
}
