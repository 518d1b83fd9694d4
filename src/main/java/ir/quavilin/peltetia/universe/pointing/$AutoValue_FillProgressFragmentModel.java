/*
 * Converts FillProgressFragmentModel values to and from JSON objects with the Gson streaming API.
 * The nested adapter writes each property under a short key and reads those keys back. Every
 * nested value goes to a delegate adapter that is fetched from the shared Gson instance on first
 * use and then cached in a field. Reading starts from per-adapter defaults, which stay null unless
 * changed through the two chained setters, and ends by building an
 * AutoValue_FillProgressFragmentModel. Every key that write emits is accepted by read, so the
 * adapter can read back its own output.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Auto generated gson parser
 */ 
@SuppressWarnings("all")
abstract class $AutoValue_FillProgressFragmentModel extends $$AutoValue_FillProgressFragmentModel {
  /**
   * Gson adapter for the whole model. One instance holds its delegate cache and its default
   * values, so a setter called on it affects every later read through that instance.
   */
  public static final class FillProgressFragmentModelTypeAdapter extends TypeAdapter<FillProgressFragmentModel>{
    
    /**
     * Source of every delegate adapter. A lookup goes through it the first time a property of that
     * type is written, or read with a non-null value.
     */
    private final Gson gson;
    
    /**
     * Delegate caches start null and are filled lazily. Because they are volatile, an adapter
     * stored by one thread is visible to others. If two threads miss at once, each fetches its own
     * adapter and the last store stays.
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter;
    
    /**
     * Shared by id and five other string properties: tourDescription, listTitle, the tour id, and
     * the two list title colors.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter;
    
    private volatile TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter;
    
    private volatile TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter;
    
    /**
     * Shared by the options and elements properties, since both are lists of Element; whichever is
     * handled first fills it.
     */
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter;
    
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.global.list.Pagination> paginationAdapter;
    
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.global.common.image.Image.Basic> imageBasicAdapter;
    
    private volatile TypeAdapter<ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel> progressFillModelAdapter;
    
    /**
     * Shared by updateText and footerText.
     */
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter;
    
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift> receiveGiftAdapter;
    
    private volatile TypeAdapter<ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel> machineLuckButtonModelAdapter;
    
    private volatile TypeAdapter<com.peltetia.lib.universe.core.element.common.NetworkElement.Basic> basicAdapter;
    
    /**
     * Takes the Gson instance whose adapters handle nested values; no delegate is looked up here.
     */
    public FillProgressFragmentModelTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Writes a null model as JSON null. Otherwise it emits one object with the twenty keys in a
     * fixed order and calls nullValue for any property whose getter returns null. Whether such a
     * key then appears depends on the writer's null-serialization setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, FillProgressFragmentModel model) throws IOException {
      if (model == null) {
        // Writing JSON null here, rather than an empty object, lets read return null for the same
        // input.
        jsonWriter.nullValue();
        return;
      }
      // Key order is fixed here, but read accepts the keys in any order, so reordering these
      // blocks changes only the output text.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (model.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local so the null check and the use see one value.
        // On a miss the adapter is fetched from Gson and stored for later calls. Every property
        // below repeats this pattern with its own cache field.
        TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, model.getAtom());
      }
      jsonWriter.name("e_i");
      if (model.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getId());
      }
      // Events are a List of Event, written through a list adapter resolved from a parameterized
      // type rather than a plain class.
      jsonWriter.name("e_e");
      if (model.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter = this.eventListAdapter;
        if (eventListAdapter == null) {
          // getAdapter with a parameterized TypeToken returns an adapter of a wildcard type, so it
          // is cast to the List of Event adapter type the field holds.
          eventListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.analytics.core.Event.class));
          this.eventListAdapter = eventListAdapter;
        }
        eventListAdapter.write(jsonWriter, model.getEvents());
      }
      jsonWriter.name("e_t");
      if (model.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, model.getTarget());
      }
      jsonWriter.name("e_f");
      if (model.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, model.getFlags());
      }
      jsonWriter.name("e_o");
      if (model.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
        if (elementListAdapter == null) {
          elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
          this.elementListAdapter = elementListAdapter;
        }
        elementListAdapter.write(jsonWriter, model.getOptions());
      }
      // Elements use the single-letter key e while options use e_o. From here on, no key has a
      // long alias on read.
      jsonWriter.name("e");
      if (model.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
        if (elementListAdapter == null) {
          elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
          this.elementListAdapter = elementListAdapter;
        }
        elementListAdapter.write(jsonWriter, model.getElements());
      }
      jsonWriter.name("p");
      if (model.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.global.list.Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          paginationAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.global.list.Pagination.class);
          this.paginationAdapter = paginationAdapter;
        }
        paginationAdapter.write(jsonWriter, model.getPagination());
      }
      // Cover, progress and the nested objects after them use adapters looked up by class, so
      // their JSON shape is whatever the Gson instance provides for those classes.
      jsonWriter.name("cv");
      if (model.getCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.global.common.image.Image.Basic> imageBasicAdapter = this.imageBasicAdapter;
        if (imageBasicAdapter == null) {
          imageBasicAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.global.common.image.Image.Basic.class);
          this.imageBasicAdapter = imageBasicAdapter;
        }
        imageBasicAdapter.write(jsonWriter, model.getCover());
      }
      jsonWriter.name("pf");
      if (model.getProgress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel> progressFillModelAdapter = this.progressFillModelAdapter;
        if (progressFillModelAdapter == null) {
          progressFillModelAdapter = gson.getAdapter(ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel.class);
          this.progressFillModelAdapter = progressFillModelAdapter;
        }
        progressFillModelAdapter.write(jsonWriter, model.getProgress());
      }
      jsonWriter.name("up");
      if (model.getUpdateText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter = this.textValueAdapter;
        if (textValueAdapter == null) {
          textValueAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
          this.textValueAdapter = textValueAdapter;
        }
        textValueAdapter.write(jsonWriter, model.getUpdateText());
      }
      jsonWriter.name("fp");
      if (model.getFooterText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter = this.textValueAdapter;
        if (textValueAdapter == null) {
          textValueAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
          this.textValueAdapter = textValueAdapter;
        }
        textValueAdapter.write(jsonWriter, model.getFooterText());
      }
      jsonWriter.name("tde");
      if (model.getTourDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getTourDescription());
      }
      jsonWriter.name("lt");
      if (model.getListTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getListTitle());
      }
      // The value from getTourSetId goes under ti. On read, the ti value becomes the tourId
      // constructor argument, which occupies the same constructor position.
      jsonWriter.name("ti");
      if (model.getTourSetId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getTourSetId());
      }
      jsonWriter.name("ltc");
      if (model.getListTitleTextColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getListTitleTextColor());
      }
      jsonWriter.name("ltbc");
      if (model.getListTitleBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, model.getListTitleBackgroundColor());
      }
      // The gift is written through whatever Gson returns for ReceiveGift. If
      // ReceiveGiftTypeAdapter is registered for that class, the nested object uses its e_ keys
      // plus t, tc and bc.
      jsonWriter.name("rgt");
      if (model.getReceiveGift() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift> receiveGiftAdapter = this.receiveGiftAdapter;
        if (receiveGiftAdapter == null) {
          receiveGiftAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift.class);
          this.receiveGiftAdapter = receiveGiftAdapter;
        }
        receiveGiftAdapter.write(jsonWriter, model.getReceiveGift());
      }
      jsonWriter.name("ml");
      if (model.getMachineLuckModel() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel> machineLuckButtonModelAdapter = this.machineLuckButtonModelAdapter;
        if (machineLuckButtonModelAdapter == null) {
          machineLuckButtonModelAdapter = gson.getAdapter(ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel.class);
          this.machineLuckButtonModelAdapter = machineLuckButtonModelAdapter;
        }
        machineLuckButtonModelAdapter.write(jsonWriter, model.getMachineLuckModel());
      }
      // The value from getInviteElement uses its adapter looked up by the NetworkElement.Basic
      // class.
      jsonWriter.name("if");
      if (model.getInviteElement() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.element.common.NetworkElement.Basic> basicAdapter = this.basicAdapter;
        if (basicAdapter == null) {
          basicAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.common.NetworkElement.Basic.class);
          this.basicAdapter = basicAdapter;
        }
        basicAdapter.write(jsonWriter, model.getInviteElement());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise it reads one object name by name, keeps the value
     * for each known key, skips unknown keys, and then builds the model. Example: {"e_f": X,
     * "flags": null, "zz": 1} yields flags read from X; the null value is ignored and zz is
     * skipped.
     */
    @Override
    public FillProgressFragmentModel read(JsonReader jsonReader) throws IOException {
      // Peek does not consume the token, so nextNull is needed to move the reader past the null
      // before returning.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default field, so a property missing from the input keeps that
      // default. Only flags and elements can be given non-null defaults, through the setters
      // below.
      com.peltetia.lib.universe.core.atom.Atom atom = this.defaultAtom;
      java.lang.String id = this.defaultId;
      java.util.List<com.peltetia.lib.analytics.core.Event> events = this.defaultEvents;
      com.peltetia.lib.universe.core.element.Element target = this.defaultTarget;
      com.peltetia.lib.universe.core.misc.flag.Flags flags = this.defaultFlags;
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = this.defaultOptions;
      java.util.List<com.peltetia.lib.universe.core.element.Element> elements = this.defaultElements;
      ir.quavilin.peltetia.universe.global.list.Pagination pagination = this.defaultPagination;
      ir.quavilin.peltetia.universe.global.common.image.Image.Basic cover = this.defaultCover;
      ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel progress = this.defaultProgress;
      ir.quavilin.peltetia.universe.models.TextValue updateText = this.defaultUpdateText;
      ir.quavilin.peltetia.universe.models.TextValue footerText = this.defaultFooterText;
      java.lang.String tourDescription = this.defaultTourDescription;
      java.lang.String listTitle = this.defaultListTitle;
      java.lang.String tourId = this.defaultTourId;
      java.lang.String listTitleTextColor = this.defaultListTitleTextColor;
      java.lang.String listTitleBackgroundColor = this.defaultListTitleBackgroundColor;
      ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift receiveGift = this.defaultReceiveGift;
      ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel machineLuckModel = this.defaultMachineLuckModel;
      com.peltetia.lib.universe.core.element.common.NetworkElement.Basic inviteElement = this.defaultInviteElement;
      // Duplicate keys are allowed: a later key for the same property, in long or short form,
      // overwrites the earlier value. For example, {"atom": A, "e_a": B} gives B.
      while (jsonReader.hasNext()) {
        java.lang.String _name = jsonReader.nextName();
        // The null check runs before dispatch so JSON null never reaches a delegate. A null value
        // leaves the property at its default or at whatever an earlier duplicate key set.
        // Consuming the null keeps the reader positioned at the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The first six properties accept either a long name or its e_ short form. Every later
        // property accepts only its short key.
        switch (_name) {
          case "atom":
          case "e_a":{
            TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e":{
            // This is the same lazy lookup as in write and shares its cache, so whichever of read
            // or write runs first performs the lookup.
            TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter = this.eventListAdapter;
            if (eventListAdapter == null) {
              eventListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.analytics.core.Event.class));
              this.eventListAdapter = eventListAdapter;
            }
            events = eventListAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t":{
            TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f":{
            TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o":{
            TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
            if (elementListAdapter == null) {
              elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
              this.elementListAdapter = elementListAdapter;
            }
            options = elementListAdapter.read(jsonReader);
            break;
          }
          // Elements are read only under e, unlike options, which also accept the long name.
          case "e":{
            TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
            if (elementListAdapter == null) {
              elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
              this.elementListAdapter = elementListAdapter;
            }
            elements = elementListAdapter.read(jsonReader);
            break;
          }
          case "p":{
            TypeAdapter<ir.quavilin.peltetia.universe.global.list.Pagination> paginationAdapter = this.paginationAdapter;
            if (paginationAdapter == null) {
              paginationAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.global.list.Pagination.class);
              this.paginationAdapter = paginationAdapter;
            }
            pagination = paginationAdapter.read(jsonReader);
            break;
          }
          case "cv":{
            TypeAdapter<ir.quavilin.peltetia.universe.global.common.image.Image.Basic> imageBasicAdapter = this.imageBasicAdapter;
            if (imageBasicAdapter == null) {
              imageBasicAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.global.common.image.Image.Basic.class);
              this.imageBasicAdapter = imageBasicAdapter;
            }
            cover = imageBasicAdapter.read(jsonReader);
            break;
          }
          case "pf":{
            TypeAdapter<ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel> progressFillModelAdapter = this.progressFillModelAdapter;
            if (progressFillModelAdapter == null) {
              progressFillModelAdapter = gson.getAdapter(ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel.class);
              this.progressFillModelAdapter = progressFillModelAdapter;
            }
            progress = progressFillModelAdapter.read(jsonReader);
            break;
          }
          case "up":{
            TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter = this.textValueAdapter;
            if (textValueAdapter == null) {
              textValueAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
              this.textValueAdapter = textValueAdapter;
            }
            updateText = textValueAdapter.read(jsonReader);
            break;
          }
          case "fp":{
            TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter = this.textValueAdapter;
            if (textValueAdapter == null) {
              textValueAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
              this.textValueAdapter = textValueAdapter;
            }
            footerText = textValueAdapter.read(jsonReader);
            break;
          }
          case "tde":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            tourDescription = stringAdapter.read(jsonReader);
            break;
          }
          case "lt":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listTitle = stringAdapter.read(jsonReader);
            break;
          }
          case "ti":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            tourId = stringAdapter.read(jsonReader);
            break;
          }
          case "ltc":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listTitleTextColor = stringAdapter.read(jsonReader);
            break;
          }
          case "ltbc":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listTitleBackgroundColor = stringAdapter.read(jsonReader);
            break;
          }
          case "rgt":{
            TypeAdapter<ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift> receiveGiftAdapter = this.receiveGiftAdapter;
            if (receiveGiftAdapter == null) {
              receiveGiftAdapter = gson.getAdapter(ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift.class);
              this.receiveGiftAdapter = receiveGiftAdapter;
            }
            receiveGift = receiveGiftAdapter.read(jsonReader);
            break;
          }
          case "ml":{
            TypeAdapter<ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel> machineLuckButtonModelAdapter = this.machineLuckButtonModelAdapter;
            if (machineLuckButtonModelAdapter == null) {
              machineLuckButtonModelAdapter = gson.getAdapter(ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel.class);
              this.machineLuckButtonModelAdapter = machineLuckButtonModelAdapter;
            }
            machineLuckModel = machineLuckButtonModelAdapter.read(jsonReader);
            break;
          }
          // The key if is a string literal here, so it is legal in a switch even though it matches
          // a Java keyword.
          case "if":{
            TypeAdapter<com.peltetia.lib.universe.core.element.common.NetworkElement.Basic> basicAdapter = this.basicAdapter;
            if (basicAdapter == null) {
              basicAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.common.NetworkElement.Basic.class);
              this.basicAdapter = basicAdapter;
            }
            inviteElement = basicAdapter.read(jsonReader);
            break;
          }
          // Skips the whole value of an unknown key, however deeply nested, so the loop stays
          // aligned on the next name.
          default:{
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace once hasNext reports no more names.
      jsonReader.endObject();
      // Arguments follow the constructor's order exactly, with tourId carrying the ti value.
      // Reordering them would compile yet swap same-typed values: the six Strings, the two
      // TextValue entries, or the options and elements lists.
      return new AutoValue_FillProgressFragmentModel(atom, id, events, target, flags, options, elements, pagination, cover, progress, updateText, footerText, tourDescription, listTitle, tourId, listTitleTextColor, listTitleBackgroundColor, receiveGift, machineLuckModel, inviteElement);
    }
    
    /**
     * These defaults are instance fields set to null when the adapter is built, even though they
     * are declared after read. Read copies them into locals at its start.
     */
    private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
    
    private java.lang.String defaultId = null;
    
    private java.util.List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
    
    private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
    
    private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
    
    private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
    
    private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultElements = null;
    
    private ir.quavilin.peltetia.universe.global.list.Pagination defaultPagination = null;
    
    private ir.quavilin.peltetia.universe.global.common.image.Image.Basic defaultCover = null;
    
    private ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel defaultProgress = null;
    
    private ir.quavilin.peltetia.universe.models.TextValue defaultUpdateText = null;
    
    private ir.quavilin.peltetia.universe.models.TextValue defaultFooterText = null;
    
    private java.lang.String defaultTourDescription = null;
    
    private java.lang.String defaultListTitle = null;
    
    private java.lang.String defaultTourId = null;
    
    private java.lang.String defaultListTitleTextColor = null;
    
    private java.lang.String defaultListTitleBackgroundColor = null;
    
    private ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift defaultReceiveGift = null;
    
    private ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel defaultMachineLuckModel = null;
    
    private com.peltetia.lib.universe.core.element.common.NetworkElement.Basic defaultInviteElement = null;
    
    /**
     * Sets the flags used when the input has no non-null flags key, and returns this for chaining.
     * It must be called before read to take effect and then applies to every later read through
     * this instance.
     */
    public FillProgressFragmentModelTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
    
    /**
     * Sets the elements list used when the input has no non-null e key; the reference itself is
     * passed to each model built by such a read. Returns this for chaining.
     */
    public FillProgressFragmentModelTypeAdapter setDefaultElements(java.util.List<com.peltetia.lib.universe.core.element.Element> elements) {
      this.defaultElements = elements;
      return this;
    }
    
  }
  /**
   * Package-private constructor that takes the twenty model values in read's order and passes them
   * unchanged to the parent constructor.
   */
  $AutoValue_FillProgressFragmentModel(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.util.List<com.peltetia.lib.universe.core.element.Element> elements,
      ir.quavilin.peltetia.universe.global.list.Pagination pagination,
      ir.quavilin.peltetia.universe.global.common.image.Image.Basic cover,
      ir.quavilin.peltetia.core.view.FillProgressView.ProgressFillModel progress,
      ir.quavilin.peltetia.universe.models.TextValue updateText,
      ir.quavilin.peltetia.universe.models.TextValue footerText,
      java.lang.String tourDescription,
      java.lang.String listTitle,
      java.lang.String tourId,
      java.lang.String listTitleTextColor,
      java.lang.String listTitleBackgroundColor,
      ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift receiveGift,
      ir.quavilin.peltetia.core.referral.gift.MachineLuckButton.MachineLuckButtonModel machineLuckModel,
      com.peltetia.lib.universe.core.element.common.NetworkElement.Basic inviteElement) {
    super(atom, id, events, target, flags, options, elements, pagination, cover, progress, updateText, footerText, tourDescription, listTitle, tourId, listTitleTextColor, listTitleBackgroundColor, receiveGift, machineLuckModel, inviteElement);
  }
}
