/*
 * Stores a dialog's fourteen values in final fields, serves them through the getters DialogLogo
 * and its parents declare, and defines value equality, hashing and a text form over the same
 * fields in the same order. The constructor is the only place the fields are set, so its four null
 * checks are what equals and hashCode rely on when they call atom, flags, content and icon without
 * guarding. The SerializedName annotations repeat the short key and long alternate that the Gson
 * adapter in $AutoValue_DialogLogo writes and reads for each value.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

/**
 * Subclasses add serialization but keep no fields of their own; all fourteen values live here.
 */
abstract class $$AutoValue_DialogLogo extends DialogLogo {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Element content;
    private final Text positiveText;
    private final Text negativeText;
    private final Image background;
    private final Color backColor;
    private final Image cover;
    private final Boolean closeOnPositive;
    private final Image icon;

    $$AutoValue_DialogLogo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Element content,
            Text positiveText,
            Text negativeText,
            Image background,
            Color backColor,
            Image cover,
            Boolean closeOnPositive,
            Image icon) {
        // Atom is required: a null throws NullPointerException with message "Null atom" before
        // anything is stored. Checks run in parameter order, so if both atom and icon are null the
        // message names atom.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // Id, events and target may be null; the lists are kept as the same references the caller
        // passed, so later changes to those lists show through the getters and alter equals and
        // hashCode.
        this.id = id;
        this.events = events;
        this.target = target;
        // Flags is required; the Gson adapter can supply it from a default when the JSON omits it.
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        // Content is required, unlike target, which has the same type.
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
        // Everything from positiveText through closeOnPositive may be null and is stored
        // unchecked.
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.background = background;
        this.backColor = backColor;
        this.cover = cover;
        this.closeOnPositive = closeOnPositive;
        // Icon is required and checked last, after the other fields are already assigned.
        if (icon == null) {
            throw new NullPointerException("Null icon");
        }
        this.icon = icon;
    }

    @SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    @SerializedName(value = "c", alternate = "content")
    @Override
    public Element getContent() {
        return content;
    }

    @SerializedName(value = "pt", alternate = "positive_text")
    @Override
    public Text getPositiveText() {
        return positiveText;
    }

    @SerializedName(value = "nt", alternate = "negative_text")
    @Override
    public Text getNegativeText() {
        return negativeText;
    }

    @SerializedName(value = "bg", alternate = "background")
    @Override
    public Image getBackground() {
        return background;
    }

    @SerializedName(value = "b", alternate = "back_color")
    @Override
    public Color getBackColor() {
        return backColor;
    }

    @SerializedName(value = "cv", alternate = "cover")
    @Override
    public Image getCover() {
        return cover;
    }

    /**
     * Key "cb" and alternate "close_positive" differ from the field name closeOnPositive; the
     * adapter and parcel code reach this value only through getClosePositive().
     */
    @SerializedName(value = "cb", alternate = "close_positive")
    @Override
    public Boolean getClosePositive() {
        return closeOnPositive;
    }

    /**
     * Icon is the one getter DialogLogo itself declares; the others override methods inherited
     * through Dialog.
     */
    @SerializedName(value = "i", alternate = "icon")
    @Override
    public Image icon() {
        return icon;
    }

    @Override
    public String toString() {
        // Null fields print as the word null through string concatenation.
        return "DialogLogo{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "content=" + content + ", "
                + "positiveText=" + positiveText + ", "
                + "negativeText=" + negativeText + ", "
                + "background=" + background + ", "
                + "backColor=" + backColor + ", "
                + "cover=" + cover + ", "
                + "closeOnPositive=" + closeOnPositive + ", "
                + "icon=" + icon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DialogLogo, not just this class, and compares through that object's getters,
        // so two implementations holding equal values are equal. Required fields are compared with
        // a direct equals call; the rest treat two nulls as equal and one null as unequal.
        if (o instanceof DialogLogo) {
            DialogLogo that = (DialogLogo) o;
            return atom.equals(that.getAtom())
                    && (id == null ? that.getId() == null : id.equals(that.getId()))
                    && (events == null ? that.getEvents() == null : events.equals(that.getEvents()))
                    && (target == null ? that.getTarget() == null : target.equals(that.getTarget()))
                    && flags.equals(that.getFlags())
                    && (options == null ? that.getOptions() == null : options.equals(that.getOptions()))
                    && content.equals(that.getContent())
                    && (positiveText == null ? that.getPositiveText() == null : positiveText.equals(that.getPositiveText()))
                    && (negativeText == null ? that.getNegativeText() == null : negativeText.equals(that.getNegativeText()))
                    && (background == null ? that.getBackground() == null : background.equals(that.getBackground()))
                    && (backColor == null ? that.getBackColor() == null : backColor.equals(that.getBackColor()))
                    && (cover == null ? that.getCover() == null : cover.equals(that.getCover()))
                    && (closeOnPositive == null ? that.getClosePositive() == null : closeOnPositive.equals(that.getClosePositive()))
                    && icon.equals(that.icon());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // XORs in the field's hash, with null counting as 0. For example, after the first step h$
        // is 1000003 XOR atom.hashCode(). Int overflow wraps silently, and equal objects get equal
        // hashes because both methods read the same fields.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : target.hashCode();
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : options.hashCode();
        h$ *= 1000003;
        h$ ^= content.hashCode();
        h$ *= 1000003;
        h$ ^= (positiveText == null) ? 0 : positiveText.hashCode();
        h$ *= 1000003;
        h$ ^= (negativeText == null) ? 0 : negativeText.hashCode();
        h$ *= 1000003;
        h$ ^= (background == null) ? 0 : background.hashCode();
        h$ *= 1000003;
        h$ ^= (backColor == null) ? 0 : backColor.hashCode();
        h$ *= 1000003;
        h$ ^= (cover == null) ? 0 : cover.hashCode();
        h$ *= 1000003;
        h$ ^= (closeOnPositive == null) ? 0 : closeOnPositive.hashCode();
        h$ *= 1000003;
        h$ ^= icon.hashCode();
        return h$;
    }

}
