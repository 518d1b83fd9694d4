/*
 * Immutable implementation of PersonalInfo holding eight values. Its getters carry short JSON
 * names, and it provides value-based equals and hashCode plus a Builder. userName, gender and
 * registerUrl are mandatory and checked in the constructor. birthDay and the three color/hint
 * wrappers may be null, and birthDayLong is a primitive. The Builder collects values and checks
 * its required ones in build before creating a GeneratedPersonalInfo.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.google.gson.annotations.SerializedName;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

abstract class PersonalInfoValue extends PersonalInfo {

  PersonalInfoValue(ElementWrapper<TextElement.Basic> userName, ElementWrapper<TextElement.Basic> userNameColor, ElementWrapper<TextElement.Basic> birthDay, ElementWrapper<TextElement.Basic> birthDayColor, long birthDayLong, ElementWrapper<Gender> gender, ElementWrapper<TextElement.Basic> genderColor, String registerUrl) {
    // The three mandatory values are checked here, which lets equals and hashCode dereference them
    // without null guards.
    if (userName == null) {
      throw new NullPointerException("Null userName");
    }
    this.userName = userName;
    this.userNameColor = userNameColor;
    this.birthDay = birthDay;
    this.birthDayColor = birthDayColor;
    this.birthDayLong = birthDayLong;
    if (gender == null) {
      throw new NullPointerException("Null gender");
    }
    this.gender = gender;
    this.genderColor = genderColor;
    if (registerUrl == null) {
      throw new NullPointerException("Null registerUrl");
    }
    this.registerUrl = registerUrl;
  }

  private final ElementWrapper<TextElement.Basic> userName;
  private final ElementWrapper<TextElement.Basic> userNameColor;
  private final ElementWrapper<TextElement.Basic> birthDay;
  private final ElementWrapper<TextElement.Basic> birthDayColor;
  private final long birthDayLong;
  private final ElementWrapper<Gender> gender;
  private final ElementWrapper<TextElement.Basic> genderColor;
  private final String registerUrl;

  /**
   * PersonalInfoTypeAdapter in GeneratedPersonalInfo writes and reads these same short keys.
   */
  @SerializedName(value = "un")
  @Override
  public ElementWrapper<TextElement.Basic> getName() {
    return userName;
  }

  @SerializedName(value = "unc")
  @Override
  public ElementWrapper<TextElement.Basic> getNameHint() {
    return userNameColor;
  }

  @SerializedName(value = "ub")
  @Override
  public ElementWrapper<TextElement.Basic> getBio() {
    return birthDay;
  }

  @SerializedName(value = "ubc")
  @Override
  public ElementWrapper<TextElement.Basic> getBioHint() {
    return birthDayColor;
  }

  @SerializedName(value = "ubl")
  @Override
  public long getBirthday() {
    return birthDayLong;
  }

  @SerializedName(value = "ug")
  @Override
  public ElementWrapper<Gender> getGender() {
    return gender;
  }

  @SerializedName(value = "ugc")
  @Override
  public ElementWrapper<TextElement.Basic> getGenderHint() {
    return genderColor;
  }

  @SerializedName(value = "bu")
  @Override
  public String getButtonText() {
    return registerUrl;
  }

  @Override
  public String toString() {
    return "PersonalInfo{"
        + "userName=" + userName
        + ", userNameColor=" + userNameColor
        + ", birthDay=" + birthDay
        + ", birthDayColor=" + birthDayColor
        + ", birthDayLong=" + birthDayLong
        + ", gender=" + gender
        + ", genderColor=" + genderColor
        + ", registerUrl=" + registerUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PersonalInfo and compares through its getters, so another implementation holding
    // the same values is equal. Nullable fields count as equal when both are null.
    if (o instanceof PersonalInfo) {
      PersonalInfo that = (PersonalInfo) o;
      return (this.userName.equals(that.getName()))
          && ((this.userNameColor == null) ? (that.getNameHint() == null) : this.userNameColor.equals(that.getNameHint()))
          && ((this.birthDay == null) ? (that.getBio() == null) : this.birthDay.equals(that.getBio()))
          && ((this.birthDayColor == null) ? (that.getBioHint() == null) : this.birthDayColor.equals(that.getBioHint()))
          && (this.birthDayLong == that.getBirthday())
          && (this.gender.equals(that.getGender()))
          && ((this.genderColor == null) ? (that.getGenderHint() == null) : this.genderColor.equals(that.getGenderHint()))
          && (this.registerUrl.equals(that.getButtonText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with null counting as 0,
    // so the order of the fields affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.userName.hashCode();
    h$ *= 1000003;
    h$ ^= (userNameColor == null) ? 0 : this.userNameColor.hashCode();
    h$ *= 1000003;
    h$ ^= (birthDay == null) ? 0 : this.birthDay.hashCode();
    h$ *= 1000003;
    h$ ^= (birthDayColor == null) ? 0 : this.birthDayColor.hashCode();
    h$ *= 1000003;
    // Folds the high half of the long into its low half. The compound XOR keeps only the low 32
    // bits, as Long.hashCode does.
    h$ ^= (this.birthDayLong >>> 32) ^ this.birthDayLong;
    h$ *= 1000003;
    h$ ^= this.gender.hashCode();
    h$ *= 1000003;
    h$ ^= (genderColor == null) ? 0 : this.genderColor.hashCode();
    h$ *= 1000003;
    h$ ^= this.registerUrl.hashCode();
    return h$;
  }

  static final class Builder extends PersonalInfo.PersonalInfoBuilder {
    private ElementWrapper<TextElement.Basic> userName;
    private ElementWrapper<TextElement.Basic> userNameColor;
    private ElementWrapper<TextElement.Basic> birthDay;
    private ElementWrapper<TextElement.Basic> birthDayColor;
    /**
     * Boxed so that build can tell an unset birthday (null) from an explicit 0.
     */
    private Long birthDayLong;
    private ElementWrapper<Gender> gender;
    private ElementWrapper<TextElement.Basic> genderColor;
    private String registerUrl;
    Builder() { }
    @Override
    public PersonalInfo.PersonalInfoBuilder setName(ElementWrapper<TextElement.Basic> name) {
      // Setters for mandatory values reject null at once; build reports any that were never set.
      if (name == null) {
        throw new NullPointerException("Null userName");
      }
      this.userName = name;
      return this;
    }
    @Override
    public PersonalInfo.PersonalInfoBuilder setNameHint(ElementWrapper<TextElement.Basic> nameHint) {
      this.birthDay = nameHint;
      return this;
    }
    public PersonalInfo.PersonalInfoBuilder setBirthDayLong(long birthDayLong) {
      this.birthDayLong = birthDayLong;
      return this;
    }
    @Override
    public PersonalInfo.PersonalInfoBuilder setGender(ElementWrapper<Gender> gender) {
      if (gender == null) {
        throw new NullPointerException("Null gender");
      }
      this.gender = gender;
      return this;
    }
    @Override
    public PersonalInfo.PersonalInfoBuilder setButtonText(String registerUrl) {
      if (registerUrl == null) {
        throw new NullPointerException("Null registerUrl");
      }
      this.registerUrl = registerUrl;
      return this;
    }
    @Override
    public PersonalInfo build() {
      // Gathers every missing name before failing. For example, with only a name set, the message
      // is "Missing required properties: birthDayLong gender registerUrl".
      String missing = "";
      if (this.userName == null) {
        missing += " userName";
      }
      if (this.birthDayLong == null) {
        missing += " birthDayLong";
      }
      if (this.gender == null) {
        missing += " gender";
      }
      if (this.registerUrl == null) {
        missing += " registerUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // birthDayLong is unboxed here; the check above ensures it is non-null.
      return new GeneratedPersonalInfo(
          this.userName,
          this.userNameColor,
          this.birthDay,
          this.birthDayColor,
          this.birthDayLong,
          this.gender,
          this.genderColor,
          this.registerUrl);
    }
  }

}
