/*
 * Holds an immutable value of seven properties for TextElement.Basic, along with a builder that
 * copies and changes it. The constructor and the builder setters reject a null atom or flags, and
 * the other five properties may be null. equals, hashCode and toString cover all seven properties
 * in declaration order. toBuilder seeds a TextElementBasicBuilder from the current values, its
 * setters change that builder in place, and buildElement checks that atom and flags are present
 * before it creates an AutoValue_TextElement_Basic.
 */
package ir.quavilin.peltetia.universe.models;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_TextElement_Basic extends TextElement.Basic {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String text;

  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  $$AutoValue_TextElement_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text) {
    // Atom and flags are the required properties. Rejecting them here lets equals and hashCode
    // call them directly without null checks.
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
    this.text = text;
  }

  /**
   * The adapter in $AutoValue_TextElement_Basic writes "e_a" and also accepts "atom" when reading.
   * The other e_ getters follow the same short-key and long-alternate pattern.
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
   * Text has only the "tx" key and no alternate, so a long "text" name is not recognised when
   * reading.
   */
  @SerializedName(value = "tx")
  @Override
  public String getText() {
    return text;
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
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any TextElement.Basic, not only this class, so another
    // implementation holding equal values is equal. Atom and flags are compared directly since
    // they are never null here; for the other properties, two nulls count as equal.
    if (o instanceof TextElement.Basic) {
      TextElement.Basic that = (TextElement.Basic) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs the next property's hash, with null
    // contributing 0 and int overflow wrapping. For example, after the first step h is 1000003 ^
    // atom.hashCode(). The order of steps changes the result, and it covers exactly the properties
    // that equals compares.
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : options.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    return h;
  }

  @Override
  public TextElement.Basic.BasicBuilder toBuilder() {
    return new TextElementBasicBuilder(this);
  }

  /**
   * All fields start null, and the required ones are only checked in buildElement, so setters can
   * be called in any order.
   */
  static final class TextElementBasicBuilder extends TextElement.Basic.BasicBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String text;
    TextElementBasicBuilder() {
    }
    /**
     * Takes the source's references as they are, so the events and options lists are the same list
     * objects as the source's.
     */
    private TextElementBasicBuilder(TextElement.Basic source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.text = source.getText();
    }
    @Override
    public TextElement.Basic.BasicBuilder setAtom(Atom atom) {
      // Fails at the call itself rather than later, in buildElement.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public TextElement.Basic.BasicBuilder setText(String text) {
      this.text = text;
      return this;
    }
    @Override
    protected TextElement.Basic buildElement() {
      // Collects every missing required name before throwing. A builder with neither atom nor
      // flags set fails with "Missing required properties: atom flags", because each name is
      // appended with a leading space.
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builder fields are left unchanged, so the same builder can build again or be changed
      // further.
      return new AutoValue_TextElement_Basic(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.text);
    }
  }

}
