/*
 * Stores a trigger's required id and supplies toString and a hash taken from the exact id;
 * equality comes from Trigger, which compares ids ignoring case.
 */
package com.peltetia.lib.analytics.core;

abstract class $$AutoValue_Trigger
        extends Trigger {

    private final String id;

    $$AutoValue_Trigger(
            String id) {
        // Trigger.equals and this hashCode both dereference id, so null is refused here.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Trigger{"
                + "id=" + id
                + "}";
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        return h$;
    }

}
