package ir.quavilin.smartutil;

/**
 * Enum for two major languages for this library
 *
 */
public enum Language {
    PERSIAN("FA"),
    ENGLISH("EN"),
    NONE(null);

    public String lang;
    public static final String ARG_LANGUAGE = "_arg_language";

    Language(String lang) {
        this.lang = lang;
    }

    /**
     * Only 1 maps to ENGLISH; any other int, including 2 and 0, gives PERSIAN.
     */
    public static Language fromInt(int i) {
        return i == 1 ? Language.ENGLISH : Language.PERSIAN;
    }

    /**
     * NONE also maps to 2, so fromInt turns it back into PERSIAN.
     */
    public static int toInt(Language l) {
        return l == Language.ENGLISH ? 1 : 2;
    }
}
