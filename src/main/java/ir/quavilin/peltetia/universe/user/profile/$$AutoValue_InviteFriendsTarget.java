/*
 * Holds the eleven values of an InviteFriendsTarget as immutable fields and gives value-based
 * equals, hashCode and toString over them. The constructor throws NullPointerException for a null
 * atom, flags or url and stores every other argument as given, null included. The getters carry
 * short JSON keys through @SerializedName, most with a long alternate; tde has none. equals and
 * hashCode walk the fields in the same order the constructor takes them, beginning with title.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_InviteFriendsTarget extends InviteFriendsTarget {
    private final String title;
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;
    private final Atom networkAtom;
    /**
     * refreshInterval is a boxed Integer so it can be absent; it is stored, compared and hashed as
     * an object and is not unboxed anywhere here.
     */
    private final Integer refreshInterval;
    private final String tde;

    /**
     * Required values are checked in argument order, so with both atom and flags null the
     * exception message names atom.
     */
    $$AutoValue_InviteFriendsTarget(String title, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url, Atom networkAtom, Integer refreshInterval, String tde) {
        this.title = title;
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
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.networkAtom = networkAtom;
        this.refreshInterval = refreshInterval;
        this.tde = tde;
    }

    @Override
    @SerializedName(value = "tt", alternate = "title")
    public String getTitle() {
        return this.title;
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
    @SerializedName(value = "u", alternate = "url")
    public String getUrl() {
        return this.url;
    }

    @Override
    @SerializedName(value = "na", alternate = "network_atom")
    public Atom getNetworkAtom() {
        return this.networkAtom;
    }

    @Override
    @SerializedName(value = "ri", alternate = "refresh_interval")
    public Integer getRefreshInterval() {
        return this.refreshInterval;
    }

    @Override
    @SerializedName(value = "tde")
    public String getTde() {
        return this.tde;
    }

    @Override
    public String toString() {
        // Fields are listed in constructor order, and an absent value prints as null through
        // string concatenation.
        return "InviteFriendsTarget{title=" + this.title + ", atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", url=" + this.url + ", networkAtom=" + this.networkAtom + ", refreshInterval=" + this.refreshInterval + ", tde=" + this.tde + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any InviteFriendsTarget implementation can be equal to this one; the other side is read
        // only through its getters.
        if (!(o instanceof InviteFriendsTarget)) {
            return false;
        }
        InviteFriendsTarget that = (InviteFriendsTarget) o;
        // The condition becomes true as soon as one field differs, so the method returns false at
        // the first mismatch; a nullable field differs when exactly one side is null or when
        // equals fails, for example title "a" against a null title.
        if (!(this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle())) || !this.atom.equals(that.getAtom()) || !(this.id == null ? that.getId() == null : this.id.equals(that.getId())) || ((this.events == null ? that.getEvents() != null : !this.events.equals(that.getEvents())) || ((this.target == null ? that.getTarget() != null : !this.target.equals(that.getTarget())) || !this.flags.equals(that.getFlags()) || ((this.options == null ? that.getOptions() != null : !this.options.equals(that.getOptions())) || !this.url.equals(that.getUrl()) || ((this.networkAtom == null ? that.getNetworkAtom() != null : !this.networkAtom.equals(that.getNetworkAtom())) || ((this.refreshInterval == null ? that.getRefreshInterval() != null : !this.refreshInterval.equals(that.getRefreshInterval())) || (this.tde == null ? that.getTde() != null : !this.tde.equals(that.getTde())))))))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Unlike Avatar, the chain starts from title, which may be null and then contributes 0
        // before the XOR with 1000003; each later field is folded in by multiplying by 1000003 and
        // XOR-ing its hash, 0 when null.
        int h = (((((this.title == null ? 0 : this.title.hashCode()) ^ 1000003) * 1000003) ^ this.atom.hashCode()) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode());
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
        h = ((((h * 1000003) ^ i) * 1000003) ^ this.flags.hashCode()) * 1000003;
        if (this.options == null) {
            i = 0;
        } else {
            i = this.options.hashCode();
        }
        // url is hashed without a null check because the constructor rejects a null url.
        h = (((h ^ i) * 1000003) ^ this.url.hashCode()) * 1000003;
        if (this.networkAtom == null) {
            i = 0;
        } else {
            i = this.networkAtom.hashCode();
        }
        h = (h ^ i) * 1000003;
        if (this.refreshInterval == null) {
            i = 0;
        } else {
            i = this.refreshInterval.hashCode();
        }
        h = (h ^ i) * 1000003;
        if (this.tde == null) {
            i = 0;
        } else {
            i = this.tde.hashCode();
        }
        // The last field, tde, is XORed in without a trailing multiply, since each multiply sits
        // between two fields.
        return h ^ i;
    }
}
