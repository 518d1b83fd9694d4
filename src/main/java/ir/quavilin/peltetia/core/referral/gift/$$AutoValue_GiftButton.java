/*
 * Holds one immutable gift button: fourteen values set once by the constructor and read back
 * through getters whose names often differ from the fields behind them (text through getTitle,
 * isActive through isAutoTap, takeGiftUrl through getUrl, tourDescription through
 * getTourDescriptor). Each getter carries a Gson SerializedName key. Only atom and flags must be
 * non-null. Because of that, equals and hashCode use those two directly and guard every other
 * object value against null.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_GiftButton extends GiftButton {

    /**
     * Every field is final and set only in the constructor, so an instance never changes after it
     * is built.
     */
    private final String tourDescription;
    private final String tourId;
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String text;
    private final boolean isActive;
    private final String textColor;
    private final String backColor;
    private final String message;
    private final String takeGiftUrl;

    $$AutoValue_GiftButton(
            String tourDescription,
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String text,
            boolean isActive,
            String textColor,
            String backColor,
            String message,
            String takeGiftUrl) {
        // Values are stored in declaration order. A null atom or flags throws NullPointerException
        // and aborts construction, so no instance with either one null can exist.
        this.tourDescription = tourDescription;
        this.tourId = tourId;
        // This check is what lets equals and hashCode call atom.equals and atom.hashCode without a
        // guard. The flags check below does the same for flags.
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
        this.isActive = isActive;
        this.textColor = textColor;
        this.backColor = backColor;
        this.message = message;
        this.takeGiftUrl = takeGiftUrl;
    }

    /**
     * The tour keys "tde" and "tvi" have no alternate. The element getters from getAtom through
     * getOptions have one.
     */
    @SerializedName(value = "tde")
    @Override
    public String getTourDescriptor() {
        return tourDescription;
    }

    @SerializedName(value = "tvi")
    @Override
    public String getTourId() {
        return tourId;
    }

    /**
     * In Gson's SerializedName, value is the primary key and alternate lists extra keys accepted
     * when reading. Each element getter pairs a short "e_" key with the plain name.
     */
    @SerializedName(
            value = "e_a",
            alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(
            value = "e_i",
            alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(
            value = "e_e",
            alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(
            value = "e_t",
            alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(
            value = "e_f",
            alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(
            value = "e_o",
            alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * The title is stored in the field text, so toString prints it as text= even though the getter
     * is getTitle.
     */
    @SerializedName(value = "tt")
    @Override
    public String getTitle() {
        return text;
    }

    /**
     * Returns the isActive field. equals compares it with the other button's isAutoTap.
     */
    @SerializedName(value = "at")
    @Override
    public boolean isAutoTap() {
        return isActive;
    }

    @SerializedName(value = "tc")
    @Override
    public String getTitleColor() {
        return textColor;
    }

    @SerializedName(value = "bc")
    @Override
    public String getBackgroundColor() {
        return backColor;
    }

    @SerializedName(value = "m")
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Returns takeGiftUrl under the key "u".
     */
    @SerializedName(value = "u")
    @Override
    public String getUrl() {
        return takeGiftUrl;
    }

    @Override
    public String toString() {
        // Labels use the field names, not the getter names. Null values print as the word null
        // through string concatenation.
        return "GiftButton{"
                + "tourDescription=" + tourDescription + ", "
                + "tourId=" + tourId + ", "
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "text=" + text + ", "
                + "isActive=" + isActive + ", "
                + "textColor=" + textColor + ", "
                + "backColor=" + backColor + ", "
                + "message=" + message + ", "
                + "takeGiftUrl=" + takeGiftUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any GiftButton, not only this class, and reads the other side only through its
        // getters.
        if (o instanceof GiftButton) {
            GiftButton that = (GiftButton) o;
            // Fields are compared in declaration order, and && stops at the first mismatch. A
            // nullable value matches when both sides are null or when equals agrees. atom and
            // flags skip the null guard because the constructor rejected null for them.
            return ((this.tourDescription == null)
                    ? (that.getTourDescriptor() == null)
                    : this.tourDescription.equals(that.getTourDescriptor()))
                    && ((this.tourId == null)
                    ? (that.getTourId() == null)
                    : this.tourId.equals(that.getTourId()))
                    && this.atom.equals(that.getAtom())
                    && ((this.id == null)
                    ? (that.getId() == null)
                    : this.id.equals(that.getId()))
                    && ((this.events == null)
                    ? (that.getEvents() == null)
                    : this.events.equals(that.getEvents()))
                    && ((this.target == null)
                    ? (that.getTarget() == null)
                    : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && ((this.options == null)
                    ? (that.getOptions() == null)
                    : this.options.equals(that.getOptions()))
                    && ((this.text == null)
                    ? (that.getTitle() == null)
                    : this.text.equals(that.getTitle()))
                    && this.isActive == that.isAutoTap()
                    && ((this.textColor == null)
                    ? (that.getTitleColor() == null)
                    : this.textColor.equals(that.getTitleColor()))
                    && ((this.backColor == null)
                    ? (that.getBackgroundColor() == null)
                    : this.backColor.equals(that.getBackgroundColor()))
                    && ((this.message == null)
                    ? (that.getMessage() == null)
                    : this.message.equals(that.getMessage()))
                    && ((this.takeGiftUrl == null)
                    ? (that.getUrl() == null)
                    : this.takeGiftUrl.equals(that.getUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each of the fourteen fields multiplies by 1000003 and XORs in that
        // field's hash, with null counting as 0. For example, the first step gives 1 * 1000003 =
        // 1000003, and a null tourDescription leaves it at 1000003. Overflow wraps silently in int
        // arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (tourDescription == null) ? 0 : this.tourDescription.hashCode();
        h *= 1000003;
        h ^= (tourId == null) ? 0 : this.tourId.hashCode();
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : this.text.hashCode();
        h *= 1000003;
        // The boolean is mapped to 1231 for true and 1237 for false, the same constants
        // Boolean.hashCode uses.
        h ^= isActive ? 1231 : 1237;
        h *= 1000003;
        h ^= (textColor == null) ? 0 : this.textColor.hashCode();
        h *= 1000003;
        h ^= (backColor == null) ? 0 : this.backColor.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : this.message.hashCode();
        h *= 1000003;
        h ^= (takeGiftUrl == null) ? 0 : this.takeGiftUrl.hashCode();
        return h;
    }

}
