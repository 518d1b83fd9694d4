/*
 * Gson serializer and deserializer for PersonalInfo. It maps the object to a JSON object with the
 * short keys un, unc, ub, ubc, ubl, ug, ugc and bu. Writing reads the PersonalInfo getters.
 * Reading gathers the fields into locals and builds a GeneratedPersonalInfo, whose superclass
 * constructor enforces the required fields. Nested adapters are fetched from the supplied Gson on
 * first use and cached in volatile fields, one per value type, so the four text-element keys share
 * one adapter.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;

final class GeneratedPersonalInfo extends PersonalInfoValue {

  /**
   * Passes straight through to PersonalInfoValue, which throws NullPointerException if userName,
   * gender or registerUrl is null.
   */
  GeneratedPersonalInfo(final ElementWrapper<TextElement.Basic> userName, final ElementWrapper<TextElement.Basic> userNameColor, final ElementWrapper<TextElement.Basic> birthDay, final ElementWrapper<TextElement.Basic> birthDayColor, final long birthDayLong, final ElementWrapper<Gender> gender, final ElementWrapper<TextElement.Basic> genderColor, final String registerUrl) {
    super(userName, userNameColor, birthDay, birthDayColor, birthDayLong, gender, genderColor, registerUrl);
  }

  public static final class PersonalInfoTypeAdapter extends TypeAdapter<PersonalInfo> {

    /**
     * Starting values for read(). Nothing in this class assigns them after construction, so a key
     * absent from the JSON yields null, or 0 for birthDayLong.
     */
    private ElementWrapper<TextElement.Basic> userName = null;
    private ElementWrapper<TextElement.Basic> userNameColor = null;
    private ElementWrapper<TextElement.Basic> birthDay = null;
    private ElementWrapper<TextElement.Basic> birthDayColor = null;
    private long birthDayLong = 0L;
    private ElementWrapper<Gender> gender = null;
    private ElementWrapper<TextElement.Basic> genderColor = null;
    private String registerUrl = null;

    /**
     * Adapters are resolved lazily and are volatile, so a value written by one thread is seen by
     * others. Two threads may both resolve the same adapter on first use, which only repeats a
     * Gson lookup.
     */
    private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> userNameAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<ElementWrapper<Gender>> genderAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Source of every nested adapter.
     */
    private final Gson gson;

    public PersonalInfoTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final PersonalInfo object) throws IOException {
      // A null PersonalInfo is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("un");
      // Null properties are written as explicit JSON nulls, so every key appears in the output.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local. If it is still empty, the adapter is fetched
        // from Gson and cached.
        TypeAdapter<ElementWrapper<TextElement.Basic>> adapter$userNameAdapter = userNameAdapter;
        if (adapter$userNameAdapter == null) {
          adapter$userNameAdapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        adapter$userNameAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("unc");
      if (object.getNameHint() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> adapter$userNameAdapter = userNameAdapter;
        if (adapter$userNameAdapter == null) {
          adapter$userNameAdapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        adapter$userNameAdapter.write(jsonWriter, object.getNameHint());
      }
      jsonWriter.name("ub");
      if (object.getBio() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> adapter$userNameAdapter = userNameAdapter;
        if (adapter$userNameAdapter == null) {
          adapter$userNameAdapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        adapter$userNameAdapter.write(jsonWriter, object.getBio());
      }
      jsonWriter.name("ubc");
      if (object.getBioHint() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> adapter$userNameAdapter = userNameAdapter;
        if (adapter$userNameAdapter == null) {
          adapter$userNameAdapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        adapter$userNameAdapter.write(jsonWriter, object.getBioHint());
      }
      jsonWriter.name("ubl");
      // The birthday is a primitive, so it is always written as a number (0 when unset) and has no
      // null branch.
      TypeAdapter<Long> adapter$longAdapter = longAdapter;
      if (adapter$longAdapter == null) {
        adapter$longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      adapter$longAdapter.write(jsonWriter, object.getBirthday());
      jsonWriter.name("ug");
      if (object.getGender() == null) {
        jsonWriter.nullValue();
      } else {
        // Gender has its own adapter because its element type differs from that of the text keys.
        TypeAdapter<ElementWrapper<Gender>> adapter$genderAdapter = this.genderAdapter;
        if (adapter$genderAdapter == null) {
          adapter$genderAdapter = this.genderAdapter = (TypeAdapter<ElementWrapper<Gender>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, Gender.class));
        }
        adapter$genderAdapter.write(jsonWriter, object.getGender());
      }
      jsonWriter.name("ugc");
      if (object.getGenderHint() == null) {
        jsonWriter.nullValue();
      } else {
        // ugc shares the text-element adapter used by un, unc, ub and ubc.
        TypeAdapter<ElementWrapper<TextElement.Basic>> adapter$userNameAdapter = userNameAdapter;
        if (adapter$userNameAdapter == null) {
          adapter$userNameAdapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        adapter$userNameAdapter.write(jsonWriter, object.getGenderHint());
      }
      jsonWriter.name("bu");
      if (object.getButtonText() == null) {
        jsonWriter.nullValue();
      } else {
        // bu holds the plain string returned by getButtonText.
        TypeAdapter<String> adapter$stringAdapter = this.stringAdapter;
        if (adapter$stringAdapter == null) {
          adapter$stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        adapter$stringAdapter.write(jsonWriter, object.getButtonText());
      }
      jsonWriter.endObject();
    }

    @Override
    public PersonalInfo read(final JsonReader jsonReader) throws IOException {
      // A JSON null maps to a null PersonalInfo.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the adapter's defaults and are overwritten as keys arrive; a
      // repeated key keeps its last value.
      ElementWrapper<TextElement.Basic> userName = this.userName;
      ElementWrapper<TextElement.Basic> userNameColor = this.userNameColor;
      ElementWrapper<TextElement.Basic> birthDay = this.birthDay;
      ElementWrapper<TextElement.Basic> birthDayColor = this.birthDayColor;
      long birthDayLong = this.birthDayLong;
      ElementWrapper<Gender> gender = this.gender;
      ElementWrapper<TextElement.Basic> genderColor = this.genderColor;
      String registerUrl = this.registerUrl;
      while (jsonReader.hasNext()) {
        final String jsonalName = jsonReader.nextName();
        // A null value is consumed and the local keeps its default, so an explicit null behaves
        // like a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          // Switching on the name's hashCode narrows the name to one candidate, and equals then
          // confirms it. For example, "ub" hashes to 117*31+98 = 3725. A different name that
          // collides with a case falls through to skipValue.
          switch (jsonalName.hashCode()) {
            case 3725:
            {
              if (jsonalName.equals("ub")) {
                TypeAdapter<ElementWrapper<TextElement.Basic>> adapter = userNameAdapter;
                if (adapter == null) {
                  adapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                birthDay = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 3730:
            {
              if (jsonalName.equals("ug")) {
                TypeAdapter<ElementWrapper<Gender>> adapter = genderAdapter;
                if (adapter == null) {
                  adapter = genderAdapter = (TypeAdapter<ElementWrapper<Gender>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, Gender.class));
                }
                gender = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 3737:
            {
              if (jsonalName.equals("un")) {
                TypeAdapter<ElementWrapper<TextElement.Basic>> adapter = userNameAdapter;
                if (adapter == null) {
                  adapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                userName = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 3155:
            {
              if (jsonalName.equals("bu")) {
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                  adapter = stringAdapter = gson.getAdapter(String.class);
                }
                registerUrl = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 115946:
            {
              if (jsonalName.equals("unc")) {
                TypeAdapter<ElementWrapper<TextElement.Basic>> adapter = userNameAdapter;
                if (adapter == null) {
                  adapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                userNameColor = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 115574:
            {
              if (jsonalName.equals("ubc")) {
                TypeAdapter<ElementWrapper<TextElement.Basic>> adapter = userNameAdapter;
                if (adapter == null) {
                  adapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                birthDayColor = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 115583:
            {
              if (jsonalName.equals("ubl")) {
                TypeAdapter<Long> adapter = longAdapter;
                if (adapter == null) {
                  adapter = longAdapter = gson.getAdapter(Long.class);
                }
                // Unboxes the Long. It is non-null here because null values were consumed earlier.
                birthDayLong = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            case 115729:
            {
              if (jsonalName.equals("ugc")) {
                TypeAdapter<ElementWrapper<TextElement.Basic>> adapter = userNameAdapter;
                if (adapter == null) {
                  adapter = userNameAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                genderColor = adapter.read(jsonReader);
              } else {
                jsonReader.skipValue();
              }
              break;
            }
            // Unknown keys are skipped, so extra fields in the JSON do not stop parsing.
            default:
            {
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      // The constructor throws NullPointerException when un, ug or bu was missing or null in the
      // JSON.
      jsonReader.endObject();
      return new GeneratedPersonalInfo(userName, userNameColor, birthDay, birthDayColor, birthDayLong, gender, genderColor, registerUrl);
    }
  }
}
