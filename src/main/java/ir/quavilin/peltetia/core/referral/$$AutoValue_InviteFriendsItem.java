/*
 * Holds the nine values of an invite-friends list item in final fields and exposes them through
 * the getters that InviteFriendsItem and its Element parent declare. The constructor rejects a
 * null atom or flags, and every other value may be null. equals, hashCode and toString all read
 * the same nine fields, so a field added here must also be added to all three and to the
 * constructor.
 */
package ir.quavilin.peltetia.core.referral;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

@SuppressWarnings("all")
abstract class $$AutoValue_InviteFriendsItem extends InviteFriendsItem {

    /**
     * Atom and flags cannot be null once the constructor returns, which is why equals and hashCode
     * use them without null checks.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String itemTitle;
    private final String itemSubtitle;
    private final Image.Basic itemImage;

    $$AutoValue_InviteFriendsItem(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String itemTitle,
            String itemSubtitle,
            Image.Basic itemImage) {
        // Only atom and flags are checked; passing null for either throws NullPointerException
        // with a message naming that field, and no object is created.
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
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.itemImage = itemImage;
    }

    /**
     * The adapter writes the key "e_a" and also accepts "atom" when reading. Every inherited field
     * follows the same short-key and long-alternate pattern.
     */
    @SerializedName(value = "e_a", alternate = {"atom"})
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = {"id"})
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * Title, subtitle and image have only their short keys, with no long alternate accepted.
     */
    @SerializedName(value = "t")
    @Override
    public String getTitle() {
        return itemTitle;
    }

    @SerializedName(value = "s")
    @Override
    public String getSubtitle() {
        return itemSubtitle;
    }

    @SerializedName(value = "i")
    @Override
    public Image.Basic getImage() {
        return itemImage;
    }

    /**
     * Labels use the field names, so the title appears as itemTitle even though its getter is
     * getTitle.
     */
    @Override
    public String toString() {
        return "InviteFriendsItem{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "itemTitle=" + itemTitle + ", "
                + "itemSubtitle=" + itemSubtitle + ", "
                + "itemImage=" + itemImage
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InviteFriendsItem, not only this class, and compares through the other
        // object's getters, so two items holding equal values are equal whatever their concrete
        // class. A nullable field matches when both sides are null.
        if (o instanceof InviteFriendsItem) {
            InviteFriendsItem that = (InviteFriendsItem) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.itemTitle == null ? that.getTitle() == null : this.itemTitle.equals(that.getTitle()))
                    && (this.itemSubtitle == null ? that.getSubtitle() == null : this.itemSubtitle.equals(that.getSubtitle()))
                    && (this.itemImage == null ? that.getImage() == null : this.itemImage.equals(that.getImage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and then XORs in one field's hash,
        // using 0 for a null field, so the result depends on field order. For example, after the
        // atom step h$ is 1000003 ^ atom.hashCode(). An item with every optional field null still
        // goes through all nine multiplications. Equal items give equal hashes because the same
        // fields feed equals.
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
        h$ ^= (itemTitle == null) ? 0 : itemTitle.hashCode();
        h$ *= 1000003;
        h$ ^= (itemSubtitle == null) ? 0 : itemSubtitle.hashCode();
        h$ *= 1000003;
        h$ ^= (itemImage == null) ? 0 : itemImage.hashCode();
        return h$;
    }

}
