/*
 * Holds the thirteen values of an InfiniteCoverApp and gives it value semantics. The constructor
 * rejects a null atom or null flags and stores the other references as given. The getters return
 * the stored values, and their SerializedName annotations record the short JSON keys that the
 * adapter in $AutoValue_InfiniteCoverApp also uses. equals and hashCode both cover all thirteen
 * values in the same order, so equal objects always hash alike.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

/**
 * Abstract holder that stores the fields behind InfiniteCoverApp's abstract accessors;
 * $AutoValue_InfiniteCoverApp extends it.
 */
abstract class $$AutoValue_InfiniteCoverApp extends InfiniteCoverApp {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final Header header;
  private final List<Element> elements;
  private final String cover;
  private final String backColor;
  private final boolean showHeader;
  private final String text;
  private final String textColor;

  /**
   * atom and flags are the only required values; every other reference may be null and is kept
   * without a copy or check.
   */
  $$AutoValue_InfiniteCoverApp(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<Element> elements,
      String cover,
      String backColor,
      boolean showHeader,
      String text,
      String textColor) {
    // Rejecting null here lets equals and hashCode call atom.equals and atom.hashCode without null
    // guards.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    this.events = events;
    this.target = target;
    // flags follows the same rule as atom, so equals and hashCode dereference it directly as well.
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.header = header;
    this.elements = elements;
    this.cover = cover;
    this.backColor = backColor;
    this.showHeader = showHeader;
    this.text = text;
    this.textColor = textColor;
  }

  /**
   * The primary key "e_a" is what the adapter writes; "atom" is the alternate that the adapter
   * also accepts when reading.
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
   * Unlike the first six values, header has only its short key, with no long alternate.
   */
  @SerializedName(value="h")
  @Override
  public Header getHeader() {
    return header;
  }

  @SerializedName(value="e")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  /**
   * color() returns the cover field under the key "c".
   */
  @SerializedName(value="c")
  @Override
  public String color() {
    return cover;
  }

  @SerializedName(value="bc")
  @Override
  public String backgroundColor() {
    return backColor;
  }

  /**
   * isShowcase() returns the showHeader field; being a primitive, it defaults to false rather than
   * null.
   */
  @SerializedName(value="sh")
  @Override
  public boolean isShowcase() {
    return showHeader;
  }

  @SerializedName(value="t")
  @Override
  public String title() {
    return text;
  }

  @SerializedName(value="tc")
  @Override
  public String titleColor() {
    return textColor;
  }

  @Override
  public String toString() {
    // Labels use the field names, so the output says cover= and text= rather than color= or
    // title=.
    return "InfiniteCoverApp{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "header=" + header + ", "
        + "elements=" + elements + ", "
        + "cover=" + cover + ", "
        + "backColor=" + backColor + ", "
        + "showHeader=" + showHeader + ", "
        + "text=" + text + ", "
        + "textColor=" + textColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check accepts any InfiniteCoverApp and compares through its getters, so an instance of
    // another subclass with the same values is equal.
    if (o instanceof InfiniteCoverApp) {
      InfiniteCoverApp that = (InfiniteCoverApp) o;
      // The nullable fields use the pattern "both null, or equals", so a null id matches only
      // another null id.
      return (this.atom.equals(that.getAtom()))
          && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
          && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
          && (this.flags.equals(that.getFlags()))
          && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
          && ((this.header == null) ? (that.getHeader() == null) : this.header.equals(that.getHeader()))
          && ((this.elements == null) ? (that.getElements() == null) : this.elements.equals(that.getElements()))
          && ((this.cover == null) ? (that.color() == null) : this.cover.equals(that.color()))
          && ((this.backColor == null) ? (that.backgroundColor() == null) : this.backColor.equals(that.backgroundColor()))
          && (this.showHeader == that.isShowcase())
          && ((this.text == null) ? (that.title() == null) : this.text.equals(that.title()))
          && ((this.textColor == null) ? (that.titleColor() == null) : this.textColor.equals(that.titleColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003, wrapping on int overflow, then XORs in
    // one field's hash. Starting from 1, if atom.hashCode() is 0 the value after the first step is
    // 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    // A null field contributes 0, matching equals, where two nulls count as equal.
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
    h$ ^= (header == null) ? 0 : header.hashCode();
    h$ *= 1000003;
    h$ ^= (elements == null) ? 0 : elements.hashCode();
    h$ *= 1000003;
    h$ ^= (cover == null) ? 0 : cover.hashCode();
    h$ *= 1000003;
    h$ ^= (backColor == null) ? 0 : backColor.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= showHeader ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (text == null) ? 0 : text.hashCode();
    h$ *= 1000003;
    h$ ^= (textColor == null) ? 0 : textColor.hashCode();
    return h$;
  }

}
