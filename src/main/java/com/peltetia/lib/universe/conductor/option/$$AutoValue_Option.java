/*
 * Immutable value type behind Option: the common element fields plus an icon image and a list of
 * MenuItems, with value-based toString, equals and hashCode over all eight fields. The constructor
 * rejects a null atom, flags or icon, while id, events, target, options and items may be null.
 * Each getter carries a short serialized key and its long name as alternate, with i for icon and
 * it for items.
 */
package com.peltetia.lib.universe.conductor.option;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

/**
 * Auto value implementation of {@link Option}.
 */
abstract class $$AutoValue_Option extends Option {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final Image icon;
  private final List<MenuItem> items;

  $$AutoValue_Option(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image icon,
      List<MenuItem> items) {
    // Unlike MenuItem, an Option requires an icon and has no text.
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
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    // items is stored as given and may be null.
    this.items = items;
  }

  @SerializedName(value = "e_a", alternate = "atom")
  @Override public Atom getAtom() {
    return atom;
  }

  @SerializedName(value = "e_i", alternate = "id")
  @Override public String getId() {
    return id;
  }

  @SerializedName(value = "e_e", alternate = "events")
  @Override public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value = "e_t", alternate = "target")
  @Override public Element getTarget() {
    return target;
  }

  @SerializedName(value = "e_f", alternate = "flags")
  @Override public Flags getFlags() {
    return flags;
  }

  @SerializedName(value = "e_o", alternate = "options")
  @Override public List<Element> getOptions() {
    return options;
  }

  @SerializedName(value = "i", alternate = "icon")
  @Override public Image getIcon() {
    return icon;
  }

  @SerializedName(value = "it", alternate = "items")
  @Override public List<MenuItem> getItems() {
    return items;
  }

  @Override
  public String toString() {
    return "Option{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "icon=" + icon + ", "
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Another Option is equal when all eight fields match through its getters; items compares
    // element by element through each MenuItem's equals.
    if (o instanceof Option) {
      Option that = (Option) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.icon.equals(that.getIcon()))
           && ((this.items == null) ? (that.getItems() == null) : this.items.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as MenuItem over eight fields: multiply by 1000003, XOR the field hash, with null
    // counting as 0. The order matches equals, so equal options hash alike.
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
    h ^= icon.hashCode();
    h *= 1000003;
    h ^= (items == null) ? 0 : items.hashCode();
    return h;
  }

}
