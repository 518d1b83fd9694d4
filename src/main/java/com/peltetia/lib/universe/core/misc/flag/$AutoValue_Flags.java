/*
 * Wraps a required list of Flag values with value semantics. Equality and hash follow the list, so
 * order and duplicates count, and toString shows the list. The nested builder keeps the list by
 * reference, and build() passes it to the parcelable subclass.
 */
package com.peltetia.lib.universe.core.misc.flag;

import java.util.List;

abstract class $AutoValue_Flags extends Flags {

  private final List<Flag> flags;

  $AutoValue_Flags(
      List<Flag> flags) {
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    // The list is kept as given, not copied, so later changes the caller makes to it show through
    // getFlags.
    this.flags = flags;
  }

  @Override
  List<Flag> getFlags() {
    return flags;
  }

  @Override
  public String toString() {
    return "Flags{"
        + "flags=" + flags
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Flags) {
      Flags that = (Flags) o;
      return (this.flags.equals(that.getFlags()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= flags.hashCode();
    return h;
  }

  static final class FlagsBuilder extends Flags.FlagsBuilder {
    private List<Flag> flags;
    @Override
    public Flags.FlagsBuilder flags(List<Flag> flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    List<Flag> getFlags() {
      // Reading the list before it is set fails at once; addFlag in Flags.FlagsBuilder reads the
      // list through this getter.
      if (flags == null) {
        throw new IllegalStateException("Property \"flags\" has not been set");
      }
      return flags;
    }
    @Override
    public Flags build() {
      String missing = "";
      if (flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Flags(
          flags);
    }
  }

}
