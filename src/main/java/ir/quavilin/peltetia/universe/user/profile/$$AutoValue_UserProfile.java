/*
 * Holds the fourteen values of a UserProfile as immutable fields, from the common atom, id,
 * events, target, flags and options through elements, pagination, name, avatar, cover,
 * inviteFriendsTarget, iaUser and tourId. The constructor throws NullPointerException for a null
 * atom, flags or iaUser and keeps all other arguments as given. Nested Avatar and
 * InviteFriendsTarget values take part in equals and hashCode through their own equals and
 * hashCode. Some getters differ from their fields: getSubscriber returns iaUser and getTitle
 * returns tourId, under the keys "s" and "ti".
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.Pagination;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.List;

abstract class $$AutoValue_UserProfile extends UserProfile {
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * From elements onward the getters use short keys with no alternate name.
     */
    private final List<Element> elements;
    private final Pagination pagination;
    private final ElementWrapper<TextElement.Basic> name;
    private final Avatar avatar;
    private final Image.Basic cover;
    private final InviteFriendsTarget inviteFriendsTarget;
    private final IaUser iaUser;
    private final String tourId;

    /**
     * Checks run in argument order, so a profile built with a null atom and a null iaUser fails on
     * atom before flags or iaUser are looked at.
     */
    $$AutoValue_UserProfile(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> elements, Pagination pagination, ElementWrapper<TextElement.Basic> name, Avatar avatar, Image.Basic cover, InviteFriendsTarget inviteFriendsTarget, IaUser iaUser, String tourId) {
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
        this.elements = elements;
        this.pagination = pagination;
        // name has the same ElementWrapper of TextElement.Basic type that Avatar keeps under url.
        this.name = name;
        this.avatar = avatar;
        this.cover = cover;
        this.inviteFriendsTarget = inviteFriendsTarget;
        if (iaUser == null) {
            throw new NullPointerException("Null iaUser");
        }
        this.iaUser = iaUser;
        this.tourId = tourId;
    }

    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return this.atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return this.id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return this.events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return this.target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return this.flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return this.options;
    }

    @Override
    @SerializedName(value = "e")
    public List<Element> getElements() {
        return this.elements;
    }

    @Override
    @SerializedName(value = "p")
    public Pagination getPagination() {
        return this.pagination;
    }

    @Override
    @SerializedName(value = "n")
    public ElementWrapper<TextElement.Basic> getName() {
        return this.name;
    }

    @Override
    @SerializedName(value = "av")
    public Avatar getAvatar() {
        return this.avatar;
    }

    @Override
    @SerializedName(value = "cv")
    public Image.Basic getCover() {
        return this.cover;
    }

    @Override
    @SerializedName(value = "if")
    public InviteFriendsTarget getInviteFriendsTarget() {
        return this.inviteFriendsTarget;
    }

    /**
     * The getter name and the field name differ; equals reads the other profile's value through
     * getSubscriber.
     */
    @Override
    @SerializedName(value = "s")
    public IaUser getSubscriber() {
        return this.iaUser;
    }

    /**
     * getTitle exposes tourId under "ti", and equals compares this.tourId with the other side's
     * getTitle.
     */
    @Override
    @SerializedName(value = "ti")
    public String getTitle() {
        return this.tourId;
    }

    @Override
    public String toString() {
        // The last two labels are the field names iaUser and tourId, not the getter names.
        return "UserProfile{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", elements=" + this.elements + ", pagination=" + this.pagination + ", name=" + this.name + ", avatar=" + this.avatar + ", cover=" + this.cover + ", inviteFriendsTarget=" + this.inviteFriendsTarget + ", iaUser=" + this.iaUser + ", tourId=" + this.tourId + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserProfile implementation may be equal to this one, since the other side is read
        // only through its getters.
        if (!(o instanceof UserProfile)) {
            return false;
        }
        UserProfile that = (UserProfile) o;
        // Evaluates left to right and stops at the first field that differs; only atom, flags and
        // iaUser are compared without a null check, since the constructor guarantees them.
        if (!this.atom.equals(that.getAtom()) || !(this.id == null ? that.getId() == null : this.id.equals(that.getId())) || ((this.events == null ? that.getEvents() != null : !this.events.equals(that.getEvents())) || ((this.target == null ? that.getTarget() != null : !this.target.equals(that.getTarget())) || !this.flags.equals(that.getFlags()) || ((this.options == null ? that.getOptions() != null : !this.options.equals(that.getOptions())) || ((this.elements == null ? that.getElements() != null : !this.elements.equals(that.getElements())) || ((this.pagination == null ? that.getPagination() != null : !this.pagination.equals(that.getPagination())) || ((this.name == null ? that.getName() != null : !this.name.equals(that.getName())) || ((this.avatar == null ? that.getAvatar() != null : !this.avatar.equals(that.getAvatar())) || ((this.cover == null ? that.getCover() != null : !this.cover.equals(that.getCover())) || ((this.inviteFriendsTarget == null ? that.getInviteFriendsTarget() != null : !this.inviteFriendsTarget.equals(that.getInviteFriendsTarget())) || !this.iaUser.equals(that.getSubscriber()) || (this.tourId == null ? that.getTitle() != null : !this.tourId.equals(that.getTitle())))))))))))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        // tourId's hash is kept in its own variable starting at 0, so a null tourId adds nothing
        // to the final XOR.
        int tourIdHash = 0;
        // With an atom hash of 0 and a null id, h starts at ((0 ^ 1000003) * 1000003) ^ 0, which
        // wraps to -721379959.
        int h = ((this.atom.hashCode() ^ 1000003) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode());
        if (this.events == null) {
            i = 0;
        } else {
            i = this.events.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.target == null) {
            i = 0;
        } else {
            i = this.target.hashCode();
        }
        // options is folded in inline with a conditional rather than through i, but the rule is
        // the same: 0 for null, otherwise its hash.
        h = (((((h * 1000003) ^ i) * 1000003) ^ this.flags.hashCode()) * 1000003) ^ (this.options == null ? 0 : this.options.hashCode());
        if (this.elements == null) {
            i = 0;
        } else {
            i = this.elements.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.pagination == null) {
            i = 0;
        } else {
            i = this.pagination.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.name == null) {
            i = 0;
        } else {
            i = this.name.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.avatar == null) {
            i = 0;
        } else {
            i = this.avatar.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.cover == null) {
            i = 0;
        } else {
            i = this.cover.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.inviteFriendsTarget == null) {
            i = 0;
        } else {
            i = this.inviteFriendsTarget.hashCode();
        }
        // iaUser is XORed in directly and the result is multiplied once more so tourId becomes the
        // fourteenth and last term.
        h = ((((h * 1000003) ^ i) * 1000003) ^ this.iaUser.hashCode()) * 1000003;
        if (this.tourId != null) {
            tourIdHash = this.tourId.hashCode();
        }
        return h ^ tourIdHash;
    }
}
