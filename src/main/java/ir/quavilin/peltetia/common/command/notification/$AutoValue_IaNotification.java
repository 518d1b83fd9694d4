/*
 * Adds Gson conversion to the notification value type. GsonTypeAdapter writes every field under a
 * short JSON name and reads objects back into AutoValue_IaNotification. The adapter lazily fetches
 * one delegate adapter per field type from its Gson and caches it. Reading starts from defaults
 * held in the adapter, overwrites them with each recognised non-null entry, and then calls the
 * constructor, which enforces the required fields.
 */
package ir.quavilin.peltetia.common.command.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.io.IOException;

abstract class $AutoValue_IaNotification
  extends $$AutoValue_IaNotification
{
  /**
   * Only forwards to the superclass, where the fields and null checks live.
   */
  $AutoValue_IaNotification(
      final String id,
      final String title,
      final String description,
      final NetworkElement.Basic target,
      final NetworkElement.Basic dialogTarget,
      final boolean noDialog,
      final int type)
  {
    super(id, title, description, target, dialogTarget, noDialog, type);
  }


  public static final class GsonTypeAdapter
    extends TypeAdapter<IaNotification>
  {

    /**
     * The Gson passed in is kept to look up the String, NetworkElement.Basic, Boolean and Integer
     * adapters on first use.
     */
    public GsonTypeAdapter(
        Gson
      gson)
    {
      this.gson = gson;
    }

    @Override
    public void write(
        JsonWriter jsonWriter,
        IaNotification object)
        throws IOException
    {
      // A null notification is written as JSON null rather than an empty object.
      if (object == null)
      {
        jsonWriter.nullValue();
        return;
      }
      // All seven names are written every time, with nullable fields emitted as explicit JSON
      // null. Only the short names are written, never the long alternates.
      jsonWriter.beginObject();
      jsonWriter.name("i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        ((this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter).write(jsonWriter, object.getId());
      }
      jsonWriter.name("tt");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        ((this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter).write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("d");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        ((this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter).write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("nt");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        ((this.basicAdapter == null) ? (this.basicAdapter = this.gson.getAdapter(NetworkElement.Basic.class)) : this.basicAdapter).write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("dt");
      if (object.getDialogTarget() == null) {
        jsonWriter.nullValue();
      } else {
        ((this.basicAdapter == null) ? (this.basicAdapter = this.gson.getAdapter(NetworkElement.Basic.class)) : this.basicAdapter).write(jsonWriter, object.getDialogTarget());
      }
      // The primitives are boxed to go through the Gson adapters, so noDialog and type always
      // appear as values.
      jsonWriter.name("nd");
      ((this.booleanAdapter == null) ? (this.booleanAdapter = this.gson.getAdapter(Boolean.class)) : this.booleanAdapter).write(jsonWriter, Boolean.valueOf(object.getNoDialog()));
      jsonWriter.name("tp");
      ((this.integerAdapter == null) ? (this.integerAdapter = this.gson.getAdapter(Integer.class)) : this.integerAdapter).write(jsonWriter, Integer.valueOf(object.getType()));
      jsonWriter.endObject();
    }

    @Override
    public IaNotification read(
        JsonReader jsonReader)
        throws IOException
    {
      // A top-level JSON null reads back as a null notification.
      if (jsonReader.peek() == JsonToken.NULL)
      {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the adapter's defaults: null strings and targets, false for noDialog
      // and 0 for type.
      String id = this.id;

      String title = this.title;

      String description = this.description;

      NetworkElement.Basic target = this.target;

      NetworkElement.Basic dialogTarget = this.dialogTarget;

      boolean noDialog = this.noDialog;

      int type = this.type;
      // Example: {"i":"a","tt":"b","nt":{...},"nd":null} leaves description and dialogTarget null.
      // noDialog stays false because the null entry is skipped, and type is 0, unlike the
      // builder's default of 1. If a name appears twice, the later value overwrites the earlier
      // one.
      while (jsonReader.hasNext())
      {
        String name = jsonReader.nextName();
        // Null entries are consumed and ignored, so an explicit null never reaches the Boolean or
        // Integer unboxing below.
        if (jsonReader.peek() == JsonToken.NULL)
        {
          jsonReader.nextNull();
          continue;
        }
        switch (name)
        {
        case "i":
        case "id":
          // The short and long names map to the same field. The adapter is fetched on first use
          // and reused afterwards.
          TypeAdapter<String> stringAdapter = (this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter;
          id = stringAdapter.read(jsonReader);
          break;
        case "tt":
        case "title":
          stringAdapter = (this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter;
          title = stringAdapter.read(jsonReader);
          break;
        case "d":
        case "description":
          stringAdapter = (this.stringAdapter == null) ? (this.stringAdapter = this.gson.getAdapter(String.class)) : this.stringAdapter;
          description = stringAdapter.read(jsonReader);
          break;
        case "nt":
          TypeAdapter<NetworkElement.Basic> basicTypeAdapter = (this.basicAdapter == null) ? (this.basicAdapter = this.gson.getAdapter(NetworkElement.Basic.class)) : this.basicAdapter;
          target = basicTypeAdapter.read(jsonReader);
          break;
        case "dt":
          basicTypeAdapter = (this.basicAdapter == null) ? (this.basicAdapter = this.gson.getAdapter(NetworkElement.Basic.class)) : this.basicAdapter;
          dialogTarget = basicTypeAdapter.read(jsonReader);
          break;
        case "nd":
          TypeAdapter<Boolean> booleanAdapter = (this.booleanAdapter == null) ? (this.booleanAdapter = this.gson.getAdapter(Boolean.class)) : this.booleanAdapter;
          noDialog = booleanAdapter.read(jsonReader).booleanValue();
          break;
        case "tp":
          TypeAdapter<Integer> integerAdapter = (this.integerAdapter == null) ? (this.integerAdapter = this.gson.getAdapter(Integer.class)) : this.integerAdapter;
          type = integerAdapter.read(jsonReader).intValue();
          break;
        // Unknown names are skipped, so extra keys in the JSON do not break reading.
        default:
          jsonReader.skipValue();
          break;
        }
      }
      jsonReader.endObject();
      // If "i", "tt" or "nt" was absent or null, the constructor throws NullPointerException here.
      return new AutoValue_IaNotification(id, title, description, target, dialogTarget, noDialog, type);
    }
    private final Gson gson;

    /**
     * Cached delegates, assigned on first use. volatile makes an assignment visible to other
     * threads; if two threads race, the lookup simply repeats.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<NetworkElement.Basic> basicAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<Integer> integerAdapter;

    /**
     * Defaults copied into the locals at the start of every read; nothing in the shown code
     * changes them.
     */
    private String id = null;
    private String title = null;
    private String description = null;
    private NetworkElement.Basic target = null;
    private NetworkElement.Basic dialogTarget = null;
    private boolean noDialog = false;
    private int type = 0;
  }

}
