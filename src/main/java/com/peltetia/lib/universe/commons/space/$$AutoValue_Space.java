/*
 * Holds the ten property values of a Space as final fields and gives them value semantics. The
 * constructor rejects a null atom or null flags. It accepts null for every other property. The
 * getters return the stored references. toString, equals and hashCode each walk the same ten
 * fields in the same order. Each getter's serialized name matches a key that the type adapter in
 * the subclass file writes, and its alternate matches the longer key that adapter also accepts on
 * read.
 */
package com.peltetia.lib.universe.commons.space;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract, so instances come only from subclasses that call this constructor. All state lives in
 * the fields declared here.
 */
abstract class $$AutoValue_Space extends Space {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final Integer widthSpace;

  private final Integer heightSpace;

  private final Boolean isMatchHeight;

  private final Boolean isMatchWidth;

  $$AutoValue_Space(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Integer widthSpace,
      Integer heightSpace,
      Boolean isMatchHeight,
      Boolean isMatchWidth) {
    // equals and hashCode call atom and flags without a null guard, so these two checks are what
    // keeps those methods from throwing.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    // Nullable properties are assigned as given, and lists are kept by reference, so later changes
    // to a caller's list show through the getters.
    this.id = id;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.widthSpace = widthSpace;
    this.heightSpace = heightSpace;
    this.isMatchHeight = isMatchHeight;
    this.isMatchWidth = isMatchWidth;
  }

  /**
   * The same pattern holds for every getter: a short primary key plus one longer alternate name.
   */
  @SerializedName(value="e_a", alternate="atom")
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value="e_i", alternate="id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value="e_e", alternate="events")
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value="e_t", alternate="target")
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value="e_f", alternate="flags")
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value="e_o", alternate="options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /**
   * The Space abstract methods carry the same names, so they agree with the keys used here.
   */
  @SerializedName(value="ws", alternate="width_space")
  @Override
  public Integer widthSpace() {
    return widthSpace;
  }

  @SerializedName(value="hs", alternate="height_space")
  @Override
  public Integer heightSpace() {
    return heightSpace;
  }

  @SerializedName(value="mh", alternate="is_match_height")
  @Override
  public Boolean isMatchHeight() {
    return isMatchHeight;
  }

  @SerializedName(value="mw", alternate="is_match_width")
  @Override
  public Boolean isMatchWidth() {
    return isMatchWidth;
  }

  @Override
  public String toString() {
    // Unset nullable properties print as "null", for example "id=null".
    return "Space{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "widthSpace=" + widthSpace + ", "
         + "heightSpace=" + heightSpace + ", "
         + "isMatchHeight=" + isMatchHeight + ", "
         + "isMatchWidth=" + isMatchWidth
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Space, not only this class, and compares through the other object's getters. A
    // different Space implementation with equal values is therefore equal. Each nullable field
    // matches only when both sides are null or equals holds.
    if (o instanceof Space) {
      Space that = (Space) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.widthSpace == null) ? (that.widthSpace() == null) : this.widthSpace.equals(that.widthSpace()))
           && ((this.heightSpace == null) ? (that.heightSpace() == null) : this.heightSpace.equals(that.heightSpace()))
           && ((this.isMatchHeight == null) ? (that.isMatchHeight() == null) : this.isMatchHeight.equals(that.isMatchHeight()))
           && ((this.isMatchWidth == null) ? (that.isMatchWidth() == null) : this.isMatchWidth.equals(that.isMatchWidth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, with
    // null counting as 0. Overflow wraps, as int arithmetic does. For an atom hash A, after the
    // first field h is 1000003 ^ A. The field order matches equals, so equal objects hash the
    // same.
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
    h ^= (widthSpace == null) ? 0 : this.widthSpace.hashCode();
    h *= 1000003;
    h ^= (heightSpace == null) ? 0 : this.heightSpace.hashCode();
    h *= 1000003;
    h ^= (isMatchHeight == null) ? 0 : this.isMatchHeight.hashCode();
    h *= 1000003;
    h ^= (isMatchWidth == null) ? 0 : this.isMatchWidth.hashCode();
    return h;
  }

}
