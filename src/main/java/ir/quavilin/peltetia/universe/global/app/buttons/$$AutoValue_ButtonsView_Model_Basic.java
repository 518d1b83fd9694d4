/*
 * Holds the seven values of a Basic buttons model in final fields and defines value equality,
 * hashing and a readable string over all of them. The getters carry Gson names: a short written
 * name such as "e_a", plus the long name as an accepted alternate. The constructor rejects a null
 * atom, flags or app. Id, events, target and options may be null, and equals and hashCode treat
 * null as an ordinary value. The subclass in this package adds the Gson adapter, and the concrete
 * subclass adds Parcel support.
 */
package ir.quavilin.peltetia.universe.global.app.buttons;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

abstract class $$AutoValue_ButtonsView_Model_Basic extends ButtonsView.Model.Basic {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final AppElement app;

  /**
   * Throws NullPointerException naming the field when atom, flags or app is null. The other
   * arguments are stored as given, so the lists are kept by reference rather than copied.
   */
  $$AutoValue_ButtonsView_Model_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app) {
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
    if (app == null) {
      throw new NullPointerException("Null app");
    }
    this.app = app;
  }

  /**
   * Each getter carries a short written name and its long name as an alternate, and the Gson
   * adapter in the subclass uses the same pairs for both names.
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

  @Override
  public AppElement getApp() {
    return app;
  }

  @Override
  public String toString() {
    return "Basic{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "app=" + app
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ButtonsView.Model.Basic can compare equal, not only this class, because the other side
    // is read through its getters.
    if (o instanceof ButtonsView.Model.Basic) {
      ButtonsView.Model.Basic that = (ButtonsView.Model.Basic) o;
      // atom, flags and app are dereferenced directly because the constructor guarantees they are
      // non-null; the other four fields use null-aware comparisons.
      return this.atom.equals(that.getAtom())
          && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
          && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
          && this.flags.equals(that.getFlags())
          && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
          && this.app.equals(that.getApp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash, with null counting as 0. For a single field with hash a, the result would be
    // 1000003 ^ a.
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
    h$ ^= app.hashCode();
    return h$;
  }

}
