/*
 * Defines an infinite element as a HeaderElement with child elements under JSON key "e" and a
 * transient list position. It also defines a Basic value type whose Gson adapter applies Element's
 * default flags and defaults elements to an empty list.
 */
package ir.quavilin.peltetia.universe.global.common.infinite;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.header.HeaderElement;

import java.util.ArrayList;
import java.util.List;

public abstract class Infinite extends HeaderElement {

    /**
     * Being transient keeps the position out of Gson output; it is also outside Basic's equals,
     * hashCode and parcel fields. It stays -1 until setPosition is called.
     */
    private transient int position = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @SerializedName(value = "e")
    public abstract List<Element> getElements();

    /**
     * When elements is null, this returns a fresh list on every call, so items added to that list
     * are not kept by the element.
     */
    public List<Element> getElementsOrEmpty() {
        if (getElements() == null) {
            return new ArrayList<>();
        }

        return getElements();
    }

    @AutoValue
    abstract public static class Basic extends Infinite {

        public static TypeAdapter<Basic> createTypeAdapter(Gson gson) {
            // The chained setters return the same adapter, so the flags default and the empty
            // elements default both apply to every Basic read through it.
            return Element.applyDefaultFlags(new $AutoValue_Infinite_Basic
                    .BasicTypeAdapter(gson))
                    .setDefaultElements(new ArrayList<Element>());
        }
    }
}
