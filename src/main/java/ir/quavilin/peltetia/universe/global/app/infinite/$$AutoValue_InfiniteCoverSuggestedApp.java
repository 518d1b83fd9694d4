/*
 * Holds the fifteen values of an InfiniteCoverSuggestedApp and gives it value semantics. It has
 * the same six common values and header and elements as InfiniteCoverApp, but instead of the
 * showcase flag it has header colour and two icon values. The constructor rejects a null atom or
 * null flags and stores every other reference as given. equals and hashCode cover all fifteen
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
 * Abstract holder that stores the fields behind InfiniteCoverSuggestedApp's abstract accessors.
 */
abstract class $$AutoValue_InfiniteCoverSuggestedApp extends InfiniteCoverSuggestedApp {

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
  private final String headerColor;
  private final String leftIcon;
  private final String rightIcon;
  private final String text;
  private final String textColor;

  /**
   * Only atom and flags are checked; the other thirteen arguments may be null, and the lists are
   * stored as the very references passed in.
   */
  $$AutoValue_InfiniteCoverSuggestedApp(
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
      String headerColor,
      String leftIcon,
      String rightIcon,
      String text,
      String textColor) {
    // Because atom can never be null afterwards, equals and hashCode use it without a null guard.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    this.events = events;
    this.target = target;
    // flags is held to the same non-null rule, which equals and hashCode also depend on.
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.header = header;
    this.elements = elements;
    this.cover = cover;
    this.backColor = backColor;
    this.headerColor = headerColor;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.text = text;
    this.textColor = textColor;
  }

  /**
   * The first six accessors carry a short key and a long alternate, such as "e_a" and "atom".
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
   * From header on, each key is a single short name with no alternate.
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
   * getImageUrl() returns the cover field under the key "c".
   */
  @SerializedName(value="c")
  @Override
  public String getImageUrl() {
    return cover;
  }

  @SerializedName(value="bc")
  @Override
  public String getBackgroundColor() {
    return backColor;
  }

  @SerializedName(value="hc")
  @Override
  public String getHeaderColor() {
    return headerColor;
  }

  /**
   * getLabel() returns the leftIcon field under the key "il".
   */
  @SerializedName(value="il")
  @Override
  public String getLabel() {
    return leftIcon;
  }

  /**
   * getTextColor() returns the rightIcon field under the key "ir", while the textColor field is
   * returned by getTitleColor().
   */
  @SerializedName(value="ir")
  @Override
  public String getTextColor() {
    return rightIcon;
  }

  @SerializedName(value="t")
  @Override
  public String getTitle() {
    return text;
  }

  @SerializedName(value="tc")
  @Override
  public String getTitleColor() {
    return textColor;
  }

  @Override
  public String toString() {
    // Labels use the field names, so leftIcon= and rightIcon= appear rather than the accessor
    // names.
    return "InfiniteCoverSuggestedApp{"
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
        + "headerColor=" + headerColor + ", "
        + "leftIcon=" + leftIcon + ", "
        + "rightIcon=" + rightIcon + ", "
        + "text=" + text + ", "
        + "textColor=" + textColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InfiniteCoverSuggestedApp is accepted and read through its getters, so field values
    // decide equality rather than the concrete class.
    if (o instanceof InfiniteCoverSuggestedApp) {
      InfiniteCoverSuggestedApp that = (InfiniteCoverSuggestedApp) o;
      return (this.atom.equals(that.getAtom()))
          && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
          && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
          && (this.flags.equals(that.getFlags()))
          && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
          && ((this.header == null) ? (that.getHeader() == null) : this.header.equals(that.getHeader()))
          && ((this.elements == null) ? (that.getElements() == null) : this.elements.equals(that.getElements()))
          && ((this.cover == null) ? (that.getImageUrl() == null) : this.cover.equals(that.getImageUrl()))
          && ((this.backColor == null) ? (that.getBackgroundColor() == null) : this.backColor.equals(that.getBackgroundColor()))
          && ((this.headerColor == null) ? (that.getHeaderColor() == null) : this.headerColor.equals(that.getHeaderColor()))
          && ((this.leftIcon == null) ? (that.getLabel() == null) : this.leftIcon.equals(that.getLabel()))
          && ((this.rightIcon == null) ? (that.getTextColor() == null) : this.rightIcon.equals(that.getTextColor()))
          && ((this.text == null) ? (that.getTitle() == null) : this.text.equals(that.getTitle()))
          && ((this.textColor == null) ? (that.getTitleColor() == null) : this.textColor.equals(that.getTitleColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as InfiniteCoverApp, applied across fifteen fields: multiply by 1000003, then
    // XOR in the next hash. If the first two hashes were both 0, the value would be 1000003 after
    // atom and 1000003 × 1000003 after id, wrapped to int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    // Null fields contribute 0, matching equals, where two nulls count as equal.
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
    h$ ^= (headerColor == null) ? 0 : headerColor.hashCode();
    h$ *= 1000003;
    h$ ^= (leftIcon == null) ? 0 : leftIcon.hashCode();
    h$ *= 1000003;
    h$ ^= (rightIcon == null) ? 0 : rightIcon.hashCode();
    h$ *= 1000003;
    h$ ^= (text == null) ? 0 : text.hashCode();
    h$ *= 1000003;
    // The last field is only XORed and not multiplied again, so it affects the low bits most
    // directly.
    h$ ^= (textColor == null) ? 0 : textColor.hashCode();
    return h$;
  }

}
