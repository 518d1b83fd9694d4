/*
 * An immutable value type for an image-picking element. It holds the six common element properties
 * plus an upload URL and key, a loading element, a requested width and height, a maximum size and
 * an optional error dialog. The constructor rejects null atom, flags, uploadUrl, uploadKey and
 * loading; the other references may be null. PicImageBuilder creates instances, either empty or
 * seeded from an existing one through toBuilder, and buildElement reports all unset required
 * properties at once. Most JSON keys are short names with long alternates; the width, height,
 * max-size and dialog accessors have only short keys.
 */
package ir.quavilin.peltetia.imagepicker;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.loading.Loading;

import java.util.List;

abstract class $$AutoValue_PicImage extends PicImage {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String uploadUrl;
  private final String uploadKey;
  private final Loading loading;
  /**
   * Primitive ints cannot be null, so the constructor stores them as given, including zero or
   * negative values.
   */
  private final int requestedWidth;
  private final int requestedHeight;
  private final int maxSize;
  private final BasicDialog maxImageSizeError;

  $$AutoValue_PicImage(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String uploadUrl,
      String uploadKey,
      Loading loading,
      int requestedWidth,
      int requestedHeight,
      int maxSize,
      BasicDialog maxImageSizeError) {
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
    // Checks run in parameter order, so the first null among atom, flags, uploadUrl, uploadKey and
    // loading decides the exception message.
    if (uploadUrl == null) {
      throw new NullPointerException("Null uploadUrl");
    }
    this.uploadUrl = uploadUrl;
    if (uploadKey == null) {
      throw new NullPointerException("Null uploadKey");
    }
    this.uploadKey = uploadKey;
    if (loading == null) {
      throw new NullPointerException("Null loading");
    }
    this.loading = loading;
    this.requestedWidth = requestedWidth;
    this.requestedHeight = requestedHeight;
    this.maxSize = maxSize;
    // maxImageSizeError is the only reference added by this type that may be null.
    this.maxImageSizeError = maxImageSizeError;
  }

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

  @SerializedName(value = "u", alternate = "upload_url")
  @Override
  public String getUploadUrl() {
    return uploadUrl;
  }

  @SerializedName(value = "uk", alternate = "upload_key")
  @Override
  public String getUploadKey() {
    return uploadKey;
  }

  @SerializedName(value = "l", alternate = "loading")
  @Override
  public Loading getLoading() {
    return loading;
  }

  /**
   * Accessor names differ from the field names here: getWidth returns requestedWidth and getDialog
   * returns maxImageSizeError, while toString shows the field names.
   */
  @SerializedName(value = "rw")
  @Override
  public int getWidth() {
    return requestedWidth;
  }

  @SerializedName(value = "rh")
  @Override
  public int getHeight() {
    return requestedHeight;
  }

  @SerializedName(value = "ms")
  @Override
  public int getMaxSize() {
    return maxSize;
  }

  @SerializedName(value = "mse")
  @Override
  public BasicDialog getDialog() {
    return maxImageSizeError;
  }

  @Override
  public String toString() {
    return "PicImage{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "uploadUrl=" + uploadUrl + ", "
        + "uploadKey=" + uploadKey + ", "
        + "loading=" + loading + ", "
        + "requestedWidth=" + requestedWidth + ", "
        + "requestedHeight=" + requestedHeight + ", "
        + "maxSize=" + maxSize + ", "
        + "maxImageSizeError=" + maxImageSizeError
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PicImage) {
      PicImage that = (PicImage) o;
      // Required references are compared directly, ints with ==, and nullable references
      // null-safely, so a null matches only a null.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.uploadUrl.equals(that.getUploadUrl()))
           && (this.uploadKey.equals(that.getUploadKey()))
           && (this.loading.equals(that.getLoading()))
           && (this.requestedWidth == that.getWidth())
           && (this.requestedHeight == that.getHeight())
           && (this.maxSize == that.getMaxSize())
           && ((this.maxImageSizeError == null) ? (that.getDialog() == null) : this.maxImageSizeError.equals(that.getDialog()));
    }
    return false;
  }

  @Override
  public int hashCode() {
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
    h ^= this.uploadUrl.hashCode();
    h *= 1000003;
    h ^= this.uploadKey.hashCode();
    h *= 1000003;
    h ^= this.loading.hashCode();
    h *= 1000003;
    // Int properties are XORed in as their raw value rather than through a hash call, so a width
    // of 0 contributes the same as a null reference.
    h ^= requestedWidth;
    h *= 1000003;
    h ^= requestedHeight;
    h *= 1000003;
    h ^= maxSize;
    h *= 1000003;
    h ^= (maxImageSizeError == null) ? 0 : this.maxImageSizeError.hashCode();
    return h;
  }

  @Override
  public PicImage.Builder toBuilder() {
    // The new builder holds every current property, so setting values on it and building yields a
    // new instance and leaves this one unchanged.
    return new PicImageBuilder(this);
  }

  /**
   * A mutable builder. The atom and flags setters reject null immediately, while other missing
   * required values are caught only in buildElement. The setters shown cover the six common
   * properties.
   */
  static final class PicImageBuilder extends PicImage.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String uploadUrl;
    private String uploadKey;
    private Loading loading;
    /**
     * Boxed Integers let an unset value (null) be told apart from a deliberate 0, which
     * buildElement relies on.
     */
    private Integer requestedWidth;
    private Integer requestedHeight;
    private Integer maxSize;
    private BasicDialog maxImageSizeError;

    /**
     * Every field starts null, so all eight required properties must be set before buildElement
     * succeeds.
     */
    PicImageBuilder() {
    }

    /**
     * Copies every property reference from the source; the three ints are autoboxed, so a builder
     * made this way already has every required property.
     */
    private PicImageBuilder(PicImage source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.uploadUrl = source.getUploadUrl();
      this.uploadKey = source.getUploadKey();
      this.loading = source.getLoading();
      this.requestedWidth = source.getWidth();
      this.requestedHeight = source.getHeight();
      this.maxSize = source.getMaxSize();
      this.maxImageSizeError = source.getDialog();
    }

    @Override
    public PicImage.Builder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }

    @Override
    public PicImage.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public PicImage.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }

    @Override
    public PicImage.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }

    @Override
    public PicImage.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }

    @Override
    public PicImage.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }

    @Override
    protected PicImage buildElement() {
      // Collects the name of each missing required property with a leading space. Example: with
      // atom and loading unset, the message is "Missing required properties: atom loading". id,
      // events, target, options and maxImageSizeError are not checked.
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (uploadUrl == null) {
        missing += " uploadUrl";
      }
      if (uploadKey == null) {
        missing += " uploadKey";
      }
      if (loading == null) {
        missing += " loading";
      }
      if (requestedWidth == null) {
        missing += " requestedWidth";
      }
      if (requestedHeight == null) {
        missing += " requestedHeight";
      }
      if (maxSize == null) {
        missing += " maxSize";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer fields are unboxed here; the null checks above keep that from throwing.
      return new AutoValue_PicImage(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.uploadUrl,
          this.uploadKey,
          this.loading,
          this.requestedWidth,
          this.requestedHeight,
          this.maxSize,
          this.maxImageSizeError);
    }

  }

}
