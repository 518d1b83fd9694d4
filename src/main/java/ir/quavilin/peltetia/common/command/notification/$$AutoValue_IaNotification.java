/*
 * Holds the seven notification fields with value semantics and builds them through a checked
 * builder. The constructor requires id, title and target to be non-null, while description and
 * dialogTarget may be null; equals and hashCode handle those two nullable fields null-aware. The
 * nested Builder keeps its fields in boxed form so that build can name every required field left
 * unset. It then passes them to AutoValue_IaNotification, the concrete subclass at the end of the
 * chain.
 */
package ir.quavilin.peltetia.common.command.notification;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

abstract class $$AutoValue_IaNotification
  extends IaNotification
{

  private final String id;
  private final String title;
  private final String description;
  private final NetworkElement.Basic target;
  private final NetworkElement.Basic dialogTarget;
  private final boolean noDialog;
  private final int type;

  $$AutoValue_IaNotification(
      String id,
      String title,
      String description,
      NetworkElement.Basic target,
      NetworkElement.Basic dialogTarget,
      boolean noDialog,
      int type)
  {
  // Builder, JSON reader and parcel reader all end up in this constructor, so a missing id, title
  // or target surfaces here as NullPointerException.
  if (id == null)
  {
   throw new NullPointerException("Null id");
  }
  this.id = id;
  if (title == null) {
    throw new NullPointerException("Null title");
  }
  this.title = title;
  this.description = description;
  if (target == null) {
   throw new NullPointerException("Null target");
  }
  this.target = target;
  this.dialogTarget = dialogTarget;
  this.noDialog = noDialog;
  this.type = type;
}

  @Override
  @SerializedName(value="i", alternate={"id"})
  public String getId()
  {
    return this.id;
  }

  @Override
  @SerializedName(value="tt", alternate={"title"})
  public String getTitle()
  {
    return this.title;
  }

  @Override
  @SerializedName(value="d", alternate={"description"})
  public String getDescription()
  {
    return this.description;
  }

  @Override
  @SerializedName("nt")
  public NetworkElement.Basic getTarget()
  {
    return this.target;
  }

  @Override
  @SerializedName("dt")
  public NetworkElement.Basic getDialogTarget()
  {
    return this.dialogTarget;
  }

  @Override
  @SerializedName("nd")
  public boolean getNoDialog()
  {
    return this.noDialog;
  }

  @Override
  @SerializedName("tp")
  public int getType()
  {
    return this.type;
  }

  @Override
  public String toString()
  {
    return "IaNotification{id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", target=" + this.target + ", dialogTarget=" + this.dialogTarget + ", noDialog=" + this.noDialog + ", type=" + this.type + "}";
  }

  @Override
  public boolean equals(Object o)
  {
    // Compares through the other object's getters, so any IaNotification with matching values is
    // equal, not only this class.
    if (o == this) {
      return true;
    }
    if ((o instanceof IaNotification))
    {
      IaNotification that = (IaNotification)o;
      return (this.id.equals(that.getId())) && (this.title.equals(that.getTitle())) && ((this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))) && (this.target.equals(that.getTarget())) && ((this.dialogTarget == null ? that.getDialogTarget() == null : this.dialogTarget.equals(that.getDialogTarget()))) && (this.noDialog == that.getNoDialog()) && (this.type == that.getType());
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Folds in each field in turn by multiplying by 1000003 and XORing its hash. A null
    // description or dialogTarget contributes 0, and the boolean contributes 1231 or 1237, the
    // values Boolean.hashCode uses. The order of the steps matters: swapping two fields changes
    // the resulting hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (this.description == null ? 0 : this.description.hashCode());
    h *= 1000003;
    h ^= this.target.hashCode();
    h *= 1000003;
    h ^= (this.dialogTarget == null ? 0 : this.dialogTarget.hashCode());
    h *= 1000003;
    h ^= (this.noDialog ? 1231 : 1237);
    h *= 1000003;
    h ^= this.type;
    return h;
  }

  /**
   * Mutable and unsynchronized; its fields stay null until set, which build uses to tell what is
   * missing.
   */
  static final class Builder
    extends IaNotification.Builder
  {
    private String id;
    private String title;
    private String description;
    private NetworkElement.Basic target;
    private NetworkElement.Basic dialogTarget;
    /**
     * Boxed so that an unset flag is null rather than false, letting build report it as missing.
     */
    private Boolean noDialog;
    private Integer type;

    @Override
    public IaNotification.Builder setId(String id)
    {
      // The public setters forward to setId3, setTitle4 and setDescription2, which do the null
      // checks and the assignment.
      return setId3(id);
    }
    @Override
    public IaNotification.Builder setTitle(String title)
    {
      return setTitle4(title);
    }
    @Override
    public IaNotification.Builder setDescription(String description)
    {
      return setDescription2(description);
    }

    Builder() {}public IaNotification.Builder setId3(String id)
    {
      // A null id is rejected at the setter already, not only at build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    public IaNotification.Builder setTitle4(String title)
    {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    /**
     * Description is optional and may be set back to null.
     */
    public IaNotification.Builder setDescription2(String description)
    {
      this.description = description;
      return this;
    }

    public IaNotification.Builder setTarget(NetworkElement.Basic target)
    {
      if (target == null) {
        throw new NullPointerException("Null target");
      }
      this.target = target;
      return this;
    }

    public IaNotification.Builder setNoDialog(boolean noDialog)
    {
      this.noDialog = Boolean.valueOf(noDialog);
      return this;
    }

    public IaNotification.Builder setType(int type)
    {
      this.type = Integer.valueOf(type);
      return this;
    }

    /**
     * Collects the names of all unset required fields before failing once. For example,
     * builder().setTitle("x").build() has noDialog and type preset by IaNotification.builder, so
     * it throws "Missing required properties: id target". dialogTarget is never assigned in this
     * builder, so built instances carry a null dialog target.
     */
    public IaNotification build()
    {
      String missing = "";
      if (this.id == null) {
        missing = missing + " id";
      }
      if (this.title == null) {
        missing = missing + " title";
      }
      if (this.target == null) {
        missing = missing + " target";
      }
      if (this.noDialog == null) {
        missing = missing + " noDialog";
      }
      if (this.type == null) {
        missing = missing + " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // noDialog and type are known to be non-null here because the checks above passed.
      return new AutoValue_IaNotification(this.id, this.title, this.description, this.target, this.dialogTarget, this.noDialog.booleanValue(), this.type.intValue());
    }
  }
}
