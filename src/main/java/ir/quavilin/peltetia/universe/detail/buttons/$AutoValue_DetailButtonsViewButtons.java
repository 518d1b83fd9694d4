/*
 * Immutable holder for the seven properties of a DetailButtonsViewButtons. atom, flags and app
 * must be non-null, and both the constructor and the Builder setters check this; id, events,
 * target and options may be null. Getters return the stored references as they are. equals and
 * hashCode treat two values as equal when every property is equal, with null matching only null.
 * The nested Builder gathers properties one by one, and buildElement checks the required ones
 * before constructing the concrete AutoValue_DetailButtonsViewButtons subclass.
 */
package ir.quavilin.peltetia.universe.detail.buttons;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

/**
 * Abstract, so instances come from the AutoValue_DetailButtonsViewButtons subclass, which adds
 * writing to and reading from a parcel.
 */
abstract class $AutoValue_DetailButtonsViewButtons extends DetailButtonsViewButtons {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final AppElement app;

  $AutoValue_DetailButtonsViewButtons(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app) {
    // Each required property fails fast with a NullPointerException that names it; the other four
    // are stored even when null.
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
   * Unlike the six getters above, app carries no SerializedName annotation.
   */
  @Override
  public AppElement getApp() {
    return app;
  }

  @Override
  public String toString() {
    return "DetailButtonsViewButtons{"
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
    // Accepts any DetailButtonsViewButtons, not only this class, and reads the other side through
    // its getters; atom, flags and app are compared directly because the constructor guarantees
    // they are non-null.
    if (o instanceof DetailButtonsViewButtons) {
      DetailButtonsViewButtons that = (DetailButtonsViewButtons) o;
      return (this.atom.equals(that.getAtom()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
           && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
           && (this.app.equals(that.getApp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, in declaration order, with
    // null counting as 0. For example, if atom hashes to 5, h$ becomes 1000003 ^ 5 = 1000006 after
    // the first step; later multiplications may overflow and wrap.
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

  /**
   * Fields start as null, and setters for required properties reject null at once, so buildElement
   * only reports properties that were never set.
   */
  static final class Builder extends DetailButtonsViewButtons.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private AppElement app;
    Builder() {
    }
    @Override
    public DetailButtonsViewButtons.Builder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public DetailButtonsViewButtons.Builder setApp(AppElement app) {
      if (app == null) {
        throw new NullPointerException("Null app");
      }
      this.app = app;
      return this;
    }
    @Override
    protected DetailButtonsViewButtons buildElement() {
      // The names of unset required properties are collected into one message; with only atom set,
      // the message is "Missing required properties: flags app".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (app == null) {
        missing += " app";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builds the Parcelable subclass, so every value built here can be written to a parcel.
      return new AutoValue_DetailButtonsViewButtons(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.app);
    }
  }

}
