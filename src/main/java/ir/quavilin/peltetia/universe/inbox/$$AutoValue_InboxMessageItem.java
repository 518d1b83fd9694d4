/*
 * Holds one inbox message as an immutable value: the shared element values (atom, events, target,
 * flags, options) plus message data such as id, iid, title, description, a date field, type, link,
 * an InboxMessageOption, a read flag and a button element. The constructor requires atom and
 * flags. The nested Builder is filled either empty or from an existing item through toBuilder,
 * takes changes, then checks the required values in buildElement and passes all fifteen values to
 * AutoValue_InboxMessageItem in constructor order. equals and hashCode cover every field in the
 * same order.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_InboxMessageItem extends InboxMessageItem {

  private final Atom atom;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String id;

  private final String iid;

  private final String itemTitle;

  private final String itemDescription;

  private final String itemDate;

  private final String type;

  private final String link;

  private final InboxMessageOption option;

  /**
   * This is a primitive, so a built item always has a read value. The Builder tracks it as a
   * Boolean so it can tell whether it was ever supplied.
   */
  private final boolean isRead;

  private final Element button;

  $$AutoValue_InboxMessageItem(
      Atom atom,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String id,
      String iid,
      String itemTitle,
      String itemDescription,
      String itemDate,
      String type,
      String link,
      InboxMessageOption option,
      boolean isRead,
      Element button) {
    // Only atom and flags are checked here. Every other reference value may be null, and they are
    // stored as given.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.id = id;
    this.iid = iid;
    this.itemTitle = itemTitle;
    this.itemDescription = itemDescription;
    this.itemDate = itemDate;
    this.type = type;
    this.link = link;
    this.option = option;
    this.isRead = isRead;
    this.button = button;
  }

  @SerializedName(
      value = "e_a",
      alternate = "atom")
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(
      value = "e_e",
      alternate = "events")
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(
      value = "e_t",
      alternate = "target")
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(
      value = "e_f",
      alternate = "flags")
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(
      value = "e_o",
      alternate = "options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /**
   * The message-specific getters use bare keys with no alternates, such as 'i' for id and 'iid'
   * for the item id.
   */
  @SerializedName(value = "i")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value = "iid")
  @Override
  public String getItemId() {
    return iid;
  }

  @SerializedName(value = "t")
  @Override
  public String getTitle() {
    return itemTitle;
  }

  @SerializedName(value = "dc")
  @Override
  public String getDescription() {
    return itemDescription;
  }

  /**
   * getCode returns the itemDate field under key 'cd'. equals and the Builder's copying
   * constructor both reach this value through getCode.
   */
  @SerializedName(value = "cd")
  @Override
  public String getCode() {
    return itemDate;
  }

  @SerializedName(value = "tp")
  @Override
  public String getType() {
    return type;
  }

  @SerializedName(value = "l")
  @Override
  public String getLink() {
    return link;
  }

  @SerializedName(value = "op")
  @Override
  public InboxMessageOption getOption() {
    return option;
  }

  /**
   * isSelected returns the isRead field under key 'is'. equals compares it against
   * that.isSelected(), and the Builder's setSelected writes it.
   */
  @SerializedName(value = "is")
  @Override
  public boolean isSelected() {
    return isRead;
  }

  @SerializedName(value = "btn")
  @Override
  public Element getButton() {
    return button;
  }

  @Override
  public String toString() {
    return "InboxMessageItem{"
        + "atom=" + atom + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "id=" + id + ", "
        + "iid=" + iid + ", "
        + "itemTitle=" + itemTitle + ", "
        + "itemDescription=" + itemDescription + ", "
        + "itemDate=" + itemDate + ", "
        + "type=" + type + ", "
        + "link=" + link + ", "
        + "option=" + option + ", "
        + "isRead=" + isRead + ", "
        + "button=" + button
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InboxMessageItem) {
      InboxMessageItem that = (InboxMessageItem) o;
      // Compares field by field against any InboxMessageItem through its getters. Atom and flags
      // use direct equals because the constructor rejects null, isRead uses ==, and the remaining
      // fields are null-safe, so two nulls match.
      return (this.atom.equals(that.getAtom()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.iid == null) ? (that.getItemId() == null) : this.iid.equals(that.getItemId()))
           && ((this.itemTitle == null) ? (that.getTitle() == null) : this.itemTitle.equals(that.getTitle()))
           && ((this.itemDescription == null) ? (that.getDescription() == null) : this.itemDescription.equals(that.getDescription()))
           && ((this.itemDate == null) ? (that.getCode() == null) : this.itemDate.equals(that.getCode()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.link == null) ? (that.getLink() == null) : this.link.equals(that.getLink()))
           && ((this.option == null) ? (that.getOption() == null) : this.option.equals(that.getOption()))
           && (this.isRead == that.isSelected())
           && ((this.button == null) ? (that.getButton() == null) : this.button.equals(that.getButton()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with h = (h * 1000003) ^ fieldHash, where null counts
    // as 0. Because the result depends on position, the same values stored in different fields
    // give a different hash.
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : options.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (iid == null) ? 0 : iid.hashCode();
    h *= 1000003;
    h ^= (itemTitle == null) ? 0 : itemTitle.hashCode();
    h *= 1000003;
    h ^= (itemDescription == null) ? 0 : itemDescription.hashCode();
    h *= 1000003;
    h ^= (itemDate == null) ? 0 : itemDate.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (link == null) ? 0 : link.hashCode();
    h *= 1000003;
    h ^= (option == null) ? 0 : option.hashCode();
    h *= 1000003;
    // The flag adds 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h ^= isRead ? 1231 : 1237;
    h *= 1000003;
    h ^= (button == null) ? 0 : button.hashCode();
    return h;
  }

  @Override
  public InboxMessageItem.Builder toBuilder() {
    // Returns a builder preloaded with this item's values, so a caller can change some of them and
    // build a new item while this one stays unchanged.
    return new $$AutoValue_InboxMessageItem.Builder(this);
  }

  /**
   * Mutable staging area in which every field starts null until it is set or copied. Nothing is
   * checked against the required set until buildElement runs.
   */
  static final class Builder extends InboxMessageItem.Builder {
    private Atom atom;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String id;
    private String iid;
    private String itemTitle;
    private String itemDescription;
    private String itemDate;
    private String type;
    private String link;
    private InboxMessageOption option;
    /**
     * This is a boxed Boolean, unlike the primitive in the item, so null means the flag was never
     * set and buildElement can report it. A false passed to setSelected counts as set.
     */
    private Boolean isRead;
    private Element button;
    Builder() {
    }
    /**
     * Copies all fifteen values through the source's getters, including itemDate via getCode and
     * isRead via isSelected. As a result, a copy that is rebuilt without changes equals its
     * source.
     */
    private Builder(InboxMessageItem source) {
      this.atom = source.getAtom();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.id = source.getId();
      this.iid = source.getItemId();
      this.itemTitle = source.getTitle();
      this.itemDescription = source.getDescription();
      this.itemDate = source.getCode();
      this.type = source.getType();
      this.link = source.getLink();
      this.option = source.getOption();
      this.isRead = source.isSelected();
      this.button = source.getButton();
    }
    @Override
    public InboxMessageItem.Builder setAtom(Atom atom) {
      // The null check happens at set time as well as in buildElement, so the exception is thrown
      // in the call that passed null.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * This builder defines setters only for atom, events, target, flags, options, id, iid and the
     * read flag. Title, description, date, type, link, option and button are filled here only by
     * the copying constructor.
     */
    @Override
    public InboxMessageItem.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setItemId(String iid) {
      this.iid = iid;
      return this;
    }
    @Override
    public InboxMessageItem.Builder setSelected(boolean isRead) {
      this.isRead = isRead;
      return this;
    }
    @Override
    protected InboxMessageItem buildElement() {
      // Collects the name of every missing required value before throwing, so one exception lists
      // them all. For example, with atom and isRead unset, missing becomes " atom isRead" and the
      // message reads "Missing required properties: atom isRead".
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.isRead == null) {
        missing += " isRead";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments are positional and seven of them are Strings, so a reordering here would
      // silently swap values instead of failing to compile. this.isRead is unboxed at this call,
      // which is why the isRead null check above must come first.
      return new AutoValue_InboxMessageItem(
          this.atom,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.id,
          this.iid,
          this.itemTitle,
          this.itemDescription,
          this.itemDate,
          this.type,
          this.link,
          this.option,
          this.isRead,
          this.button);
    }
  }

}
