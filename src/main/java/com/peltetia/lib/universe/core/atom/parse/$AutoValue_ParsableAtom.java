/*
 * Holds a ParsableAtom's two values, an atom and its model class, and rejects null for either at
 * construction. toString, equals and hashCode all work over both fields, so instances behave as
 * plain values. Subclasses add their behaviour on top of these stored fields.
 */
package com.peltetia.lib.universe.core.atom.parse;

import com.peltetia.lib.universe.core.atom.Atom;

abstract class $AutoValue_ParsableAtom extends ParsableAtom {

  private final Atom atom;
  private final Class<?> model;

  $AutoValue_ParsableAtom(
      Atom atom,
      Class<?> model) {
    // Both fields are required, so a null here fails at once with NullPointerException and later
    // methods can dereference them without checks.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
  }

  @Override
  public Atom atom() {
    return atom;
  }

  @Override
  public Class<?> model() {
    return model;
  }

  @Override
  public String toString() {
    return "ParsableAtom{"
        + "atom=" + atom + ", "
        + "model=" + model
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ParsableAtom is accepted and read through its accessors, so an instance of another
    // subclass compares equal when atom and model match.
    if (o instanceof ParsableAtom) {
      ParsableAtom that = (ParsableAtom) o;
      return (this.atom.equals(that.atom()))
           && (this.model.equals(that.model()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes field order matter and keeps the hash
    // consistent with equals over atom, then model.
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= model.hashCode();
    return h;
  }

}
