/*
 * Adds a Gson TypeAdapter to the rates value type, which reads and writes a rates item as one JSON
 * object. On write, the common element fields go out under short keys such as e_a and e_f, while
 * rate, rateCount and rows use their plain names. On read, each common field is accepted under
 * either its short key or its plain name. The delegate adapters for each field type are fetched
 * from the Gson instance on first use and cached in fields. Values absent from the JSON fall back
 * to per-adapter defaults before the object is constructed.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

/**
 * Only passes the nine values up to the stored-value base, so the adapter below can live beside
 * the type it builds.
 */
abstract class $AutoValue_RatesInfoView_Rates extends $$AutoValue_RatesInfoView_Rates {

  $AutoValue_RatesInfoView_Rates(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      float rate,
      int rateCount,
      List<RateInfoRowView.Row> rows) {
    super(atom, id, events, target, flags, options, rate, rateCount, rows);
  }

  /**
   * One instance serves many reads and writes. It holds a cached delegate adapter per field type
   * and a default for each field, which is used when the JSON lacks that key.
   */
  public static final class RatesTypeAdapter extends TypeAdapter<RatesInfoView.Rates> {
    // Delegate adapters are looked up from Gson on first use
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Shared by the id field only, because no other field here is a plain string.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Float> rateAdapter;
    private volatile TypeAdapter<Integer> rateCountAdapter;
    private volatile TypeAdapter<List<RateInfoRowView.Row>> rowsAdapter;
    /**
     * Every object default starts as null and the numeric defaults start as zero. Only flags has a
     * setter, so the other defaults always stay at these values.
     */
    private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
    private java.lang.String defaultId = null;
    private java.util.List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
    private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
    private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
    private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
    private float defaultRate = 0.0f;
    private int defaultRateCount = 0;
    private java.util.List<ir.quavilin.peltetia.universe.detail.ratesinfo.RateInfoRowView.Row> defaultRows = null;
    /**
     * Source of every delegate adapter, queried lazily the first time a field type is met.
     */
    private final Gson gson;
    public RatesTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }
    /**
     * Sets the flags used by read when the JSON carries no flags or a null flags value. Without
     * it, such input reaches the constructor with null flags and throws a NullPointerException.
     */
    public ir.quavilin.peltetia.universe.detail.ratesinfo.$AutoValue_RatesInfoView_Rates.RatesTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags object) {
      this.defaultFlags = object;
      return this;
    }
    /**
     * Writes keys in a fixed order and writes an explicit JSON null for an absent object field
     * instead of omitting the key.
     */
    @Override
    public void write(JsonWriter jsonWriter, RatesInfoView.Rates object) throws IOException {
      // A null item becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The common element fields use their short names so the output matches the primary
      // serialized names declared on the getters.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      com.peltetia.lib.universe.core.atom.Atom atom = object.getAtom();
      if (atom == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local so it is read once. If two threads both find it
        // empty, both fetch an adapter from Gson and the later assignment remains; either one
        // works for the write.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, atom);
      }
      jsonWriter.name("e_i");
      java.lang.String id = object.getId();
      if (id == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, id);
      }
      jsonWriter.name("e_e");
      java.util.List<com.peltetia.lib.analytics.core.Event> events = object.getEvents();
      if (events == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, events);
      }
      jsonWriter.name("e_t");
      com.peltetia.lib.universe.core.element.Element target = object.getTarget();
      if (target == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, target);
      }
      jsonWriter.name("e_f");
      com.peltetia.lib.universe.core.misc.flag.Flags flags = object.getFlags();
      if (flags == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, flags);
      }
      jsonWriter.name("e_o");
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = object.getOptions();
      if (options == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, options);
      }
      // Rating and count are primitives, so they are always written, with no null branch.
      jsonWriter.name("rate");
      TypeAdapter<Float> rateAdapter = this.rateAdapter;
      if (rateAdapter == null) {
        this.rateAdapter = rateAdapter = gson.getAdapter(Float.class);
      }
      rateAdapter.write(jsonWriter, object.rate());
      jsonWriter.name("rateCount");
      TypeAdapter<Integer> rateCountAdapter = this.rateCountAdapter;
      if (rateCountAdapter == null) {
        this.rateCountAdapter = rateCountAdapter = gson.getAdapter(Integer.class);
      }
      rateCountAdapter.write(jsonWriter, object.rateCount());
      // Rows is written under its plain name, which is also the only name read accepts for it.
      jsonWriter.name("rows");
      java.util.List<ir.quavilin.peltetia.universe.detail.ratesinfo.RateInfoRowView.Row> rows = object.rows();
      if (rows == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RateInfoRowView.Row>> rowsAdapter = this.rowsAdapter;
        if (rowsAdapter == null) {
          this.rowsAdapter = rowsAdapter = (TypeAdapter<List<RateInfoRowView.Row>>) gson.getAdapter(TypeToken.getParameterized(List.class, RateInfoRowView.Row.class));
        }
        rowsAdapter.write(jsonWriter, rows);
      }
      jsonWriter.endObject();
    }
    /**
     * Builds a new object from the keys present and ignores key order. Keys that repeat overwrite
     * the earlier value, so the last one wins.
     */
    @Override
    @SuppressWarnings("unchecked")
    public RatesInfoView.Rates read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null item and consumes the token so the reader stays
      // positioned correctly.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts at its default and is replaced only when a matching, non-null key is
      // found.
      com.peltetia.lib.universe.core.atom.Atom atom = this.defaultAtom;
      java.lang.String id = this.defaultId;
      java.util.List<com.peltetia.lib.analytics.core.Event> events = this.defaultEvents;
      com.peltetia.lib.universe.core.element.Element target = this.defaultTarget;
      com.peltetia.lib.universe.core.misc.flag.Flags flags = this.defaultFlags;
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = this.defaultOptions;
      float rate = this.defaultRate;
      int rateCount = this.defaultRateCount;
      java.util.List<ir.quavilin.peltetia.universe.detail.ratesinfo.RateInfoRowView.Row> rows = this.defaultRows;
      // Reads name and value pairs until the object ends. Each value must be consumed here or
      // skipped, or the next nextName call fails.
      while (jsonReader.hasNext()) {
        java.lang.String _name = jsonReader.nextName();
        // A JSON null value is consumed and ignored, leaving that field at its default instead of
        // setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The short key and the plain name share one branch, so either spelling fills the same
          // field.
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          // Rate and rateCount accept only their plain names, with no short-key alternates.
          case "rate": {
            TypeAdapter<Float> rateAdapter = this.rateAdapter;
            if (rateAdapter == null) {
              this.rateAdapter = rateAdapter = gson.getAdapter(Float.class);
            }
            // Unboxing is safe from a JSON null here, because null values were skipped before the
            // switch.
            rate = rateAdapter.read(jsonReader);
            break;
          }
          case "rateCount": {
            TypeAdapter<Integer> rateCountAdapter = this.rateCountAdapter;
            if (rateCountAdapter == null) {
              this.rateCountAdapter = rateCountAdapter = gson.getAdapter(Integer.class);
            }
            rateCount = rateCountAdapter.read(jsonReader);
            break;
          }
          case "rows": {
            TypeAdapter<List<RateInfoRowView.Row>> rowsAdapter = this.rowsAdapter;
            if (rowsAdapter == null) {
              this.rowsAdapter = rowsAdapter = (TypeAdapter<List<RateInfoRowView.Row>>) gson.getAdapter(TypeToken.getParameterized(List.class, RateInfoRowView.Row.class));
            }
            rows = rowsAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra fields do
          // not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Closes the object before construction, so a constructor failure leaves the reader past
      // this object. For example, input with atom, flags and rows but no rate builds an item with
      // rate 0.0 and rateCount 0.
      jsonReader.endObject();
      return new AutoValue_RatesInfoView_Rates(
          atom,
          id,
          events,
          target,
          flags,
          options,
          rate,
          rateCount,
          rows);
    }
  }
}
