/*
 * Immutable record of an integer code, a url and a description, all fixed by the constructor;
 * getCode returns the code.
 */
package ir.quavilin.smartutil;

/**
 * A result told apart by its code, with the url and the description it came with.
 */
public class TypedResult {
    private final int code;
    private final String url;
    private final Object description;

    public TypedResult(int code, String url, Object description) {
        this.code = code;
        this.url = url;
        this.description = description;
    }

    public int getCode() {
        return code;
    }
}
