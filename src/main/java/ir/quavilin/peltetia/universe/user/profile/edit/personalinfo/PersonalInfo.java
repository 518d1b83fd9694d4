/*
 * Immutable AutoValue model of the personal-info edit form: name, bio and gender, each wrapped as
 * an element with its own hint element, plus a birthday kept as a plain long and the button label.
 * The JSON keys are the short SerializedName values, and typeAdapter binds a separate Gson adapter
 * to the caller's Gson instance.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class PersonalInfo {
    @SerializedName("un") public abstract ElementWrapper<TextElement.Basic> getName();
    @SerializedName("unc") public abstract ElementWrapper<TextElement.Basic> getNameHint();
    @SerializedName("ub") public abstract ElementWrapper<TextElement.Basic> getBio();
    @SerializedName("ubc") public abstract ElementWrapper<TextElement.Basic> getBioHint();
    @SerializedName("ubl") public abstract long getBirthday();
    @SerializedName("ug") public abstract ElementWrapper<Gender> getGender();
    @SerializedName("ugc") public abstract ElementWrapper<TextElement.Basic> getGenderHint();

    @SerializedName("bu") public abstract String getButtonText();

    public static TypeAdapter<PersonalInfo> typeAdapter(Gson gson) {
        return new GeneratedPersonalInfo.PersonalInfoTypeAdapter(gson);
    }

    /**
     * Declares setters only for name, name hint, button text and gender; the bio, the bio and
     * gender hints, and the birthday have no setter in this builder.
     */
    @AutoValue.Builder
    public static abstract class PersonalInfoBuilder {
        public abstract PersonalInfoBuilder setName(ElementWrapper<TextElement.Basic> name);

        public abstract PersonalInfoBuilder setNameHint(ElementWrapper<TextElement.Basic> name);

        public abstract PersonalInfoBuilder setButtonText(String name);

        public abstract PersonalInfoBuilder setGender(ElementWrapper<Gender> gender);

        public abstract PersonalInfo build();
    }

    /**
     * Starts from PersonalInfoValue's builder with the birthday preset to zero through
     * setBirthDayLong.
     */
    public static PersonalInfoBuilder defaultInstance() {
        return new PersonalInfoValue
                .Builder()
                .setBirthDayLong(0);
    }
}
