/*
 * Holds an event's four values immutably, with trigger and name required and type and params
 * allowed to be null. Equality and hash are computed from all four fields, with null-aware
 * handling for the two optional ones. The nested builder collects the same values through setters
 * and checks the required ones both when they are set and again in autoBuild. It then hands them
 * to the AutoValue_Event constructor, which the JSON adapter in $AutoValue_Event also calls.
 */
package com.peltetia.lib.analytics.core;

import java.util.List;

abstract class $$AutoValue_Event
        extends Event {

    private final Trigger trigger;
    private final String name;
    private final String type;
    private final List<Param> params;

    $$AutoValue_Event(
            Trigger trigger,
            String name,
            String type,
            List<Param> params) {
        // Each null check runs before its assignment, so a failed check leaves no partly built
        // object. Because trigger and name are required, equals and hashCode can call methods on
        // them without null guards.
        if (trigger == null) {
            throw new NullPointerException("Null trigger");
        }
        this.trigger = trigger;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        // type and params are stored as given, null included; params keeps the caller's list
        // reference, so later changes to that list show through this event.
        this.type = type;
        this.params = params;
    }

    @com.google.gson.annotations.SerializedName(value = "t", alternate = "trigger")
    @Override
    public Trigger getTrigger() {
        return trigger;
    }

    @com.google.gson.annotations.SerializedName(value = "n", alternate = "name")
    @Override
    public String getName() {
        return name;
    }

    @com.google.gson.annotations.SerializedName(value = "ty", alternate = "type")
    @Override
    public String getType() {
        return type;
    }

    @com.google.gson.annotations.SerializedName(value = "p", alternate = "params")
    @Override
    public List<Param> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "Event{"
                + "trigger=" + trigger + ", "
                + "name=" + name + ", "
                + "type=" + type + ", "
                + "params=" + params
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Event, not only this class, and reads the other side through its getters; a
        // null o fails instanceof and falls through to false.
        if (o instanceof Event) {
            Event that = (Event) o;
            return (this.trigger.equals(that.getTrigger()))
                    && (this.name.equals(that.getName()))
                    && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
                    && ((this.params == null) ? (that.getParams() == null) : this.params.equals(that.getParams()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h$ in declaration order by multiplying by 1000003 and then XOR-ing
        // the field's hash. A null optional field contributes 0, so with type and params both null
        // the last two rounds only multiply. Int overflow wraps, as usual in Java arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= trigger.hashCode();
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= (type == null) ? 0 : type.hashCode();
        h$ *= 1000003;
        h$ ^= (params == null) ? 0 : params.hashCode();
        return h$;
    }

    /**
     * Mutable collector returned by Event.builder; its fields start null, are filled by the
     * setters, and are not synchronized.
     */
    static final class AutoValueEventBuilder
            extends EventBuilder {

        private Trigger trigger;
        private String name;
        private String type;
        private List<Param> params;

        @Override
        public EventBuilder setTrigger(Trigger trigger) {
            // Rejecting null here makes the error point at the setter call rather than at build
            // time.
            if (trigger == null) {
                throw new NullPointerException("Null trigger");
            }
            this.trigger = trigger;
            return this;
        }

        @Override
        public EventBuilder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public EventBuilder setParams(List<Param> params) {
            // Stores the reference as is; addParam later appends to this same list, so a caller's
            // list is modified, and an unmodifiable list makes addParam throw.
            this.params = params;
            return this;
        }

        @Override
        List<Param> getParams() {
            return params;
        }

        @Override
        public Event autoBuild() {
            // Collects every absent required property before failing; for example, with neither
            // set the message is "Missing required properties: trigger name". This check still
            // matters because a setter may never have been called.
            String missing = "";
            if (this.trigger == null) {
                missing += " trigger";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // No setter in this builder assigns type, so it is passed as null; the built event
            // shares the builder's params list.
            return new AutoValue_Event(
                    this.trigger,
                    this.name,
                    this.type,
                    this.params);
        }

    }

}
