/*
 * Holds one immutable gift item: the common tour and element values plus a nested GiftButton, a
 * Text.Basic title, a TextValue point exposed as getPrice, and an Image.Basic image. Values enter
 * through the constructor, either directly or through AutoValueGiftItemBuilder. toBuilder copies
 * every getter of an item into a builder, the setters replace the common element values, and
 * buildElement checks the required values before creating an AutoValue_GiftItem. atom and flags
 * are required non-null in both the constructor and the builder, and equals and hashCode use them
 * unguarded.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.List;

abstract class $$AutoValue_GiftItem extends GiftItem {

    /**
     * Holds twelve final values. Only atom and flags are guaranteed non-null; giftButton, title,
     * point and image may be null and are compared with null guards.
     */
    private final String tourDescription;
    private final String tourId;
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final GiftButton giftButton;
    private final Text.Basic title;
    private final TextValue point;
    private final Image.Basic image;

    $$AutoValue_GiftItem(
            String tourDescription,
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            GiftButton giftButton,
            Text.Basic title,
            TextValue point,
            Image.Basic image) {
        // A null atom or flags throws NullPointerException. Every other argument is stored exactly
        // as given, including null lists.
        this.tourDescription = tourDescription;
        this.tourId = tourId;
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
        this.giftButton = giftButton;
        this.title = title;
        this.point = point;
        this.image = image;
    }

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
     * The nested button is stored as giftButton but exposed as getButton under the key "rb". Its
     * own equals and hashCode take part in this item's equals and hashCode.
     */
    @SerializedName(value = "rb")
    @Override
    public GiftButton getButton() {
        return giftButton;
    }

    @SerializedName(value = "t")
    @Override
    public Text.Basic getTitle() {
        return title;
    }

    /**
     * The field point backs getPrice, so toString labels this value point=.
     */
    @SerializedName(value = "p")
    @Override
    public TextValue getPrice() {
        return point;
    }

    @SerializedName(value = "img")
    @Override
    public Image.Basic getImage() {
        return image;
    }

    @Override
    public String toString() {
        // The nested giftButton prints through its own toString, so this text contains the whole
        // button.
        return "GiftItem{"
                + "tourDescription=" + tourDescription + ", "
                + "tourId=" + tourId + ", "
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "giftButton=" + giftButton + ", "
                + "title=" + title + ", "
                + "point=" + point + ", "
                + "image=" + image
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GiftItem and reads it only through its getters. An instance of another
        // GiftItem subclass with the same values therefore compares equal.
        if (o instanceof GiftItem) {
            GiftItem that = (GiftItem) o;
            // Uses the same null-guarded chain in field order as the button's equals. giftButton
            // is compared with the button's own equals.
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
                    && ((this.giftButton == null)
                    ? (that.getButton() == null)
                    : this.giftButton.equals(that.getButton()))
                    && ((this.title == null)
                    ? (that.getTitle() == null)
                    : this.title.equals(that.getTitle()))
                    && ((this.point == null)
                    ? (that.getPrice() == null)
                    : this.point.equals(that.getPrice()))
                    && ((this.image == null)
                    ? (that.getImage() == null)
                    : this.image.equals(that.getImage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over twelve fields. For example, with
        // tourDescription and tourId both null, the value after two steps is 1000003 * 1000003 =
        // 1000006000009, which wraps to the int -721379959 and is then XORed with 0.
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
        h ^= (giftButton == null) ? 0 : this.giftButton.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (point == null) ? 0 : this.point.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : this.image.hashCode();
        return h;
    }

    /**
     * Returns a builder preloaded with all twelve values of this item. This is the only way for
     * button, title, point and image to reach a rebuilt item, because the builder has no setters
     * for them.
     */
    @Override
    public GiftItemBuilder toBuilder() {
        return new AutoValueGiftItemBuilder(this);
    }

    /**
     * Mutable counterpart of the item. Its fields start null, and its setters cover only the six
     * common element values. button, title, point and image get values only by copying from a
     * source item.
     */
    static final class AutoValueGiftItemBuilder extends GiftItemBuilder {
        private String tourDescription;
        private String tourId;
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private GiftButton button;
        private Text.Basic title;
        private TextValue point;
        private Image.Basic image;
        /**
         * An empty builder has a null atom and null flags, so buildElement fails until both
         * setAtom and setFlags have been called.
         */
        AutoValueGiftItemBuilder() {
        }
        /**
         * Copies through getters rather than fields, so any GiftItem can serve as the source. The
         * list references are shared, not copied.
         */
        private AutoValueGiftItemBuilder(GiftItem source) {
            this.tourDescription = source.getTourDescriptor();
            this.tourId = source.getTourId();
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.button = source.getButton();
            this.title = source.getTitle();
            this.point = source.getPrice();
            this.image = source.getImage();
        }
        /**
         * Rejects null at once rather than at build time, and returns this so calls can be
         * chained.
         */
        @Override
        public GiftItemBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        /**
         * id, events, target and options accept null, matching what the constructor allows.
         */
        @Override
        public GiftItemBuilder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public GiftItemBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public GiftItemBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public GiftItemBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public GiftItemBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        protected GiftItem buildElement() {
            // Collects the name of each missing required value into one message. With both unset,
            // missing becomes " atom flags" and the exception reads "Missing required properties:
            // atom flags". The setters reject null, so only a fresh builder, or a source whose
            // getters returned null, can reach this path.
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes all twelve values, including the button, title, point and image that only a
            // copied source can supply.
            return new AutoValue_GiftItem(
                    this.tourDescription,
                    this.tourId,
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.button,
                    this.title,
                    this.point,
                    this.image);
        }
    }

}
