/*
 * Stores a Developer element's nine fields, the six inherited Element fields plus website, email
 * and permissions text, and gives them value semantics. Atom and flags are required: the
 * constructor and their builder setters reject null, and buildElement names whichever is unset.
 * equals and hashCode cover every field and treat two nulls as equal. The nested builder starts
 * empty or copies an existing Developer through toDeveloperBuilder, and it produces an
 * AutoValue_DeveloperView_Developer.
 */
package ir.quavilin.peltetia.universe.detail.developer;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_DeveloperView_Developer extends DeveloperView.Developer {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String website;
  private final String email;
  /**
   * Returned by getPermissions(), but labelled permissionsList in toString.
   */
  private final String permissionsList;


$$AutoValue_DeveloperView_Developer(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String website,
      String email,
      String permissionsList) {
    // Atom and flags are checked here, so a constructed Developer never holds null in them. equals
    // and hashCode call methods on both without a null check.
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
    this.website = website;
    this.email = email;
    this.permissionsList = permissionsList;
  }

  /**
   * The short name e_a and the alternate atom are the two keys DeveloperGsonAdapter accepts for
   * this field. The other Element getters follow the same pattern.
   */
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

  /**
   * website, email and permissions have no SerializedName; DeveloperGsonAdapter uses the keys
   * website, email and permissionsList for them.
   */
  @Override
  public String getWebsite() {
    return website;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String getPermissions() {
    return permissionsList;
  }

  @Override
  public String toString() {
    return "Developer{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "website=" + website + ", "
        + "email=" + email + ", "
        + "permissionsList=" + permissionsList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Any DeveloperView.Developer can compare equal, not only this class, because the other side
    // is read through its getters. Atom and flags are compared directly because they are never
    // null here.
    if (o == this) {
      return true;
    }
    if (o instanceof DeveloperView.Developer) {
      DeveloperView.Developer that = (DeveloperView.Developer) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.website == null) ? (that.getWebsite() == null) : this.website.equals(that.getWebsite()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.permissionsList == null) ? (that.getPermissions() == null) : this.permissionsList.equals(that.getPermissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: multiply by the prime 1000003, then XOR in the
    // field's hash, using 0 for null. Int overflow just wraps. Only field hashes are used, so
    // equal developers give equal hashes.
    int h = 1;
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
    h ^= (website == null) ? 0 : this.website.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (permissionsList == null) ? 0 : this.permissionsList.hashCode();
    return h;
  }

  @Override
  public DeveloperView.Developer.DeveloperBuilder toDeveloperBuilder() {
    // Copies every field into a fresh builder, so edits to the builder leave this value alone. The
    // lists and Element objects are shared, not copied.
    return new DeveloperBuilder(this);
  }

  /**
   * Mutable counterpart of the value. Its fields stay null until set, and a missing atom or flags
   * is reported only by buildElement.
   */
  static final class DeveloperBuilder extends DeveloperView.Developer.DeveloperBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String website;
    private String email;
    private String permissionsList;
    DeveloperBuilder() {
    }
    /**
     * Reads through the getters, so any Developer implementation can serve as the source.
     */
    private DeveloperBuilder(DeveloperView.Developer source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.website = source.getWebsite();
      this.email = source.getEmail();
      this.permissionsList = source.getPermissions();
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setAtom(Atom atom) {
      // A null atom fails here with NullPointerException rather than at build time; setFlags below
      // does the same.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setWebsite(String website) {
      this.website = website;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public DeveloperView.Developer.DeveloperBuilder setPermissions(String permissionsList) {
      this.permissionsList = permissionsList;
      return this;
    }
    @Override
    protected DeveloperView.Developer buildElement() {
      // Collects every missing required property before throwing, e.g. with neither set the
      // message is "Missing required properties: atom flags".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeveloperView_Developer(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.website,
          this.email,
          this.permissionsList);
    }
  }

}
