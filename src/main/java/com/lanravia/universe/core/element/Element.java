/*
 * Root of the element model: a Parcelable with id, atom, events, target, flags and options, each
 * read from JSON under a short key or its long name. Subclasses provide a view by overriding
 * getElementView. The adapter factories shown pass new adapters through withDefaultFlags, so each
 * starts with a Flags built with no settings.
 */
package com.lanravia.universe.core.element;

import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.misc.flag.Flags;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class Element implements Parcelable {

    /**
     * Finds a public setDefaultFlags(Flags) method by reflection and calls it with a freshly built
     * Flags, then returns the same adapter. If the adapter lacks that method or its setter throws,
     * the stack trace is printed and a RuntimeException wrapping the cause is thrown.
     */
    protected static <T extends TypeAdapter<? extends Element>> T withDefaultFlags(T adapterTypes) {
        try {
            adapterTypes.getClass().getMethod("setDefaultFlags", Flags.class).invoke(adapterTypes, Flags.builder().build());
            return adapterTypes;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }




    public ElementView getElementView() {
        throw new RuntimeException("Must be overridden");
    }


    /**
     * elements could have id
     *
     * @return id of element
     */
    @SerializedName(value = "e_i", alternate = "id")
    public abstract String getId();

    /**
     * @return atom
     */
    @SerializedName(value = "e_a", alternate = "atom")
    public abstract Atom getAtom();

    /**
     * @return list of events
     */
    @SerializedName(value = "e_e", alternate = "events")
    public abstract List<Event> getEvents();

    /**
     * element may has a target
     *
     * @return target of this element or null of it does not have any
     */
    @SerializedName(value = "e_t", alternate = "target")
    public abstract Element getTarget();

    @SerializedName(value = "e_f", alternate = "flags")
    public abstract Flags getFlags();

    @SerializedName(value = "e_o", alternate = "options")
    public abstract List<Element> getOptions();

}
