/*
 * Carries the ten values of a save-APK preference handler as an immutable object whose equals,
 * hashCode and toString cover all of them. A null atom, flags or title is rejected both by the
 * constructor and by the nested Builder, so any instance holds non-null values for those three.
 * The other six reference fields may be null. Callers fill the Builder through chained setters,
 * and buildElement creates the concrete subclass only after confirming that every required value,
 * including defaultValue, was supplied.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_SwitchStateChangeHelper_SaveApkPreferenceHandler
  extends SwitchStateChangeHelper.SaveApkPreferenceHandler
{
  /**
   * Never null once constructed, which lets equals and hashCode use it directly.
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
   * Always holds true or false here; the Builder's nullable Boolean becomes this primitive at
   * build time.
   */
  private final boolean defaultValue;
  
  /**
   * Throws NullPointerException for the first null among atom, flags and title, in that order; the
   * optional references, including both lists, are kept exactly as passed.
   */
  $AutoValue_SwitchStateChangeHelper_SaveApkPreferenceHandler(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String title, String description, String key, boolean defaultValue)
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
   * These six getters each declare a short serialized name, with the long name accepted as an
   * alternate.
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
   * title, description, key and defaultValue are exposed without serialized-name annotations.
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
    // Any null optional field shows up as null in this text.
    return "SaveApkPreferenceHandler{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", title=" + this.title + ", description=" + this.description + ", key=" + this.key + ", defaultValue=" + this.defaultValue + "}";
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    // The check is against the parent type, so equality holds with any implementation whose
    // accessors return equal values, read here through those accessors.
    if (o instanceof SwitchStateChangeHelper.SaveApkPreferenceHandler)
    {
      SwitchStateChangeHelper.SaveApkPreferenceHandler handler = (SwitchStateChangeHelper.SaveApkPreferenceHandler)o;
      // The three required fields skip the null test; the optional ones treat two nulls as equal
      // and a null against a non-null as unequal.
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
    // Each field is mixed in by multiplying by 1000003 and XORing its hash, with int overflow
    // wrapping silently; a null optional field adds 0, so for example an unset id leaves h at the
    // product from that step.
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
    // Gives 1231 for true and 1237 for false, matching Boolean.hashCode.
    h ^= this.defaultValue ? 1231 : 1237;
    return h;
  }
  
  static final class Builder
    extends SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder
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
     * Null here means the setter was never called, a state that a primitive boolean could not
     * record.
     */
    private Boolean defaultValue;

    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setAtom(Atom atom)
    {
      // A null is refused right away, so buildElement's check for atom only fires when setAtom was
      // skipped.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setDefaultValue(boolean defaultValue)
    {
      this.defaultValue = Boolean.valueOf(defaultValue);
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setDescription(String description)
    {
      this.description = description;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setEvents(List<Event> events)
    {
      this.events = events;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setFlags(Flags flags)
    {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setId(String id)
    {
      this.id = id;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setKey(String key)
    {
      this.key = key;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setOptions(List<Element> options)
    {
      this.options = options;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setTarget(Element target)
    {
      this.target = target;
      return this;
    }
    
    public SwitchStateChangeHelper.SaveApkPreferenceHandler.SaveApkPreferenceHandlerBuilder setTitle(String title)
    {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    
    protected SwitchStateChangeHelper.SaveApkPreferenceHandler buildElement()
    {
      // Builds a list of missing names, each prefixed by a space; if only title is unset, the
      // exception reads "Missing required properties: title".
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
      // The check above guarantees defaultValue is set, so booleanValue cannot throw.
      return new AutoValue_SwitchStateChangeHelper_SaveApkPreferenceHandler(this.atom, this.id, this.events, this.target, this.flags, this.options, this.key, this.title, this.description, this.defaultValue.booleanValue());
    }
  }
}
