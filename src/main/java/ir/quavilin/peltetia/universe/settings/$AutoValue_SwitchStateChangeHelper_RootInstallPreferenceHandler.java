/*
 * Holds an immutable set of ten values for a root-install preference handler and gives them value
 * semantics, so equality, hashing and the text form all take every field into account. The
 * constructor and the nested Builder both refuse a null atom, flags or title, so those three are
 * non-null in any instance. The id, events, target, options, description and key fields may be
 * null. The Builder collects values through chained setters, and buildElement checks that every
 * required value was set before it creates the concrete subclass.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler
  extends SwitchStateChangeHelper.RootInstallPreferenceHandler
{
  /**
   * Required: the constructor rejects null, so equals and hashCode call atom's methods without a
   * null check.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String title;
  private final String description;
  private final String key;
  /**
   * Primitive, so it always holds a value here even though the Builder tracks it as a nullable
   * Boolean.
   */
  private final boolean defaultValue;
  
  /**
   * Checks the three required arguments in parameter order and throws NullPointerException naming
   * the first null one; the other references are stored as given, and the lists are not copied
   * here.
   */
  $AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String title, String description, String key, boolean defaultValue)
  {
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
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.description = description;
    this.key = key;
    this.defaultValue = defaultValue;
  }
  
  /**
   * Each of these six accessors declares a short serialized name with the long name as an
   * alternate, and returns the stored reference unchanged.
   */
  @Override
  @SerializedName(value="e_a", alternate="atom")
  public Atom getAtom()
  {
    return this.atom;
  }
  
  @Override
  @SerializedName(value="e_i", alternate="id")
  public String getId()
  {
    return this.id;
  }
  
  @Override
  @SerializedName(value="e_e", alternate="events")
  public List<Event> getEvents()
  {
    return this.events;
  }
  
  @Override
  @SerializedName(value="e_t", alternate="target")
  public Element getTarget()
  {
    return this.target;
  }
  
  @Override
  @SerializedName(value="e_f", alternate="flags")
  public Flags getFlags()
  {
    return this.flags;
  }
  
  @Override
  @SerializedName(value="e_o", alternate="options")
  public List<Element> getOptions()
  {
    return this.options;
  }
  
  /**
   * The four accessors from here on carry no serialized-name annotation, unlike the six above.
   */
  @Override
  public String title()
  {
    return this.title;
  }
  
  @Override
  public String description()
  {
    return this.description;
  }
  
  @Override
  public String key()
  {
    return this.key;
  }
  
  @Override
  public boolean defaultValue()
  {
    return this.defaultValue;
  }
  
  @Override
  public String toString()
  {
    // Null optional fields appear as the text null through string concatenation.
    return "RootInstallPreferenceHandler{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", title=" + this.title + ", description=" + this.description + ", key=" + this.key + ", defaultValue=" + this.defaultValue + "}";
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    // Accepts any instance of the parent type, not only this class, and reads the other side
    // through its accessors, so a different implementation holding equal values compares equal.
    if (o instanceof SwitchStateChangeHelper.RootInstallPreferenceHandler)
    {
      SwitchStateChangeHelper.RootInstallPreferenceHandler handler = (SwitchStateChangeHelper.RootInstallPreferenceHandler)o;
      // atom, flags and title are compared directly because they cannot be null here; every other
      // reference field uses a null-aware check in which two nulls match.
      return this.atom.equals(handler.getAtom())
        && (this.id == null ? handler.getId() == null : this.id.equals(handler.getId()))
        && (this.events == null ? handler.getEvents() == null : this.events.equals(handler.getEvents()))
        && (this.target == null ? handler.getTarget() == null : this.target.equals(handler.getTarget()))
        && this.flags.equals(handler.getFlags())
        && (this.options == null ? handler.getOptions() == null : this.options.equals(handler.getOptions()))
        && this.title.equals(handler.title())
        && (this.description == null ? handler.description() == null : this.description.equals(handler.description()))
        && (this.key == null ? handler.key() == null : this.key.equals(handler.key()))
        && this.defaultValue == handler.defaultValue();
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // Folds each field in declaration order by multiplying by 1000003 and then XORing in the
    // field's hash, letting int overflow wrap; the first step gives 1 * 1000003 = 1000003 XOR
    // atom's hash, and a null optional field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (this.id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (this.events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (this.target == null) ? 0 : this.target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (this.options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (this.key == null) ? 0 : this.key.hashCode();
    h *= 1000003;
    // true contributes 1231 and false 1237, the same values Boolean.hashCode uses.
    h ^= this.defaultValue ? 1231 : 1237;
    return h;
  }
  
  static final class Builder
    extends SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder
  {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String title;
    private String description;
    private String key;
    /**
     * Boxed so that null can mean never set, which buildElement reports as missing; a primitive
     * would default to false and hide the omission.
     */
    private Boolean defaultValue;

    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setAtom(Atom atom)
    {
      // Required setters fail at once on null, so the later check in buildElement only catches a
      // setter that was never called.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setDefaultValue(boolean defaultValue)
    {
      this.defaultValue = Boolean.valueOf(defaultValue);
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setDescription(String description)
    {
      this.description = description;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setEvents(List<Event> events)
    {
      this.events = events;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setFlags(Flags flags)
    {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setId(String id)
    {
      this.id = id;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setKey(String key)
    {
      this.key = key;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setOptions(List<Element> options)
    {
      this.options = options;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setTarget(Element target)
    {
      this.target = target;
      return this;
    }
    
    public SwitchStateChangeHelper.RootInstallPreferenceHandler.RootInstallPreferenceHandlerBuilder setTitle(String title)
    {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    
    protected SwitchStateChangeHelper.RootInstallPreferenceHandler buildElement()
    {
      // Gathers the name of each unset required value with a leading space; with atom and
      // defaultValue unset, the message becomes "Missing required properties: atom defaultValue".
      String str = "";
      if (this.atom == null) {
        str = str + " atom";
      }
      if (this.flags == null) {
        str = str + " flags";
      }
      if (this.title == null) {
        str = str + " title";
      }
      if (this.defaultValue == null) {
        str = str + " defaultValue";
      }
      if (!str.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + str);
      }
      // defaultValue passed the check above, so unboxing it cannot throw.
      return new AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler(this.atom, this.id, this.events, this.target, this.flags, this.options, this.key, this.title, this.description, this.defaultValue.booleanValue());
    }
  }
}
