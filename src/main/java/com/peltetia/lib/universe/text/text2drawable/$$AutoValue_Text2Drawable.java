/*
 * Value base for Text2Drawable that holds the six Element properties plus a Text and a
 * DrawableText. The constructor rejects a null atom or null flags and stores every other value as
 * given, null allowed. The accessors carry the JSON key names, each a short key with a readable
 * alternate. equals, hashCode and toString each list the same eight fields, so a new property has
 * to be added to all three as well as to the constructor.
 */
package com.peltetia.lib.universe.text.text2drawable;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;

import java.util.List;

abstract class $$AutoValue_Text2Drawable extends Text2Drawable {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Text text;
    private final DrawableText drawableText;

    /**
     * The events and options lists are stored by reference, so later changes to a passed list show
     * through the getters.
     */
    $$AutoValue_Text2Drawable(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text, DrawableText drawableText) {
        // atom and flags are the only required fields. equals and hashCode use them without null
        // checks and rely on these two checks.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.text = text;
        this.drawableText = drawableText;
    }

    /**
     * The short names such as e_a match the keys that Text2DrawableTypeAdapter writes, and the
     * long alternates match the second spelling it also reads.
     */
    @Override
    @SerializedName(value = "e_a", alternate = {"atom"})
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = {"id"})
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = {"events"})
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = {"target"})
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = {"flags"})
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = {"options"})
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "t", alternate = {"text"})
    public Text getText() {
        return text;
    }

    @Override
    @SerializedName(value = "dt", alternate = {"drawable_text"})
    public DrawableText getDrawableText() {
        return drawableText;
    }

    @Override
    public String toString() {
        // Prints every field, nulls included, in declaration order.
        return "Text2Drawable{" +
                "atom=" + atom +
                ", id=" + id +
                ", events=" + events +
                ", target=" + target +
                ", flags=" + flags +
                ", options=" + options +
                ", text=" + text +
                ", drawableText=" + drawableText +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Text2Drawable) {
            Text2Drawable that = (Text2Drawable) o;
            // This side's fields are read directly, but the other side's values come through its
            // getters, so equality also holds with any other Text2Drawable implementation that
            // exposes equal values.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
                    && ((this.drawableText == null) ? (that.getDrawableText() == null) : this.drawableText.equals(that.getDrawableText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme per field in declaration order, with 0
        // for each nullable field that is null. atom and flags never need that guard.
        int h = 1;
        h *= 1000003;
        h ^= atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        h *= 1000003;
        h ^= (drawableText == null) ? 0 : drawableText.hashCode();
        return h;
    }

}
