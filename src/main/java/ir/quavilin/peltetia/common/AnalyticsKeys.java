/*
 * Holds shared string constants only, and the private constructor keeps the class from being
 * created.
 */
package ir.quavilin.peltetia.common;

/**
 * Names of analytics events and attributes.
 */
public final class AnalyticsKeys {
    public static final String idKey = "id";
    public static final String EVENT_INTENT = "intent";
    public static final String ATTR_URL = "url";

    private AnalyticsKeys() {
    }
}
