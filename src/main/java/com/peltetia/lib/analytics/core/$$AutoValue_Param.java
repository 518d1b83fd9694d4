/*
 * Holds a parameter's key, text value and numeric value immutably, with only key required, and
 * derives equality, hash and toString from all three. Equality is null-aware for the two optional
 * values and accepts any Param, reading the other side through its getters.
 */
package com.peltetia.lib.analytics.core;

abstract class $$AutoValue_Param
        extends Param {

    private final String key;
    private final String value;
    private final Number valueNumber;

    $$AutoValue_Param(
            String key,
            String value,
            Number valueNumber) {
        // Key is the one required field; checking it before assignment is what lets equals and
        // hashCode dereference key without a guard.
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        this.key = key;
        this.value = value;
        this.valueNumber = valueNumber;
    }

    @com.google.gson.annotations.SerializedName(value = "k", alternate = "key")
    @Override
    public String getKey() {
        return key;
    }

    @com.google.gson.annotations.SerializedName(value = "v", alternate = "value")
    @Override
    public String getValue() {
        return value;
    }

    @com.google.gson.annotations.SerializedName(value = "vn", alternate = "value_number")
    @Override
    public Number getValueNumber() {
        return valueNumber;
    }

    @Override
    public String toString() {
        return "Param{"
                + "key=" + key + ", "
                + "value=" + value + ", "
                + "valueNumber=" + valueNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Param) {
            Param that = (Param) o;
            // valueNumber is compared with the Number subclass's own equals, so Integer 1 and Long
            // 1 are not equal here.
            return (this.key.equals(that.getKey()))
                    && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
                    && ((this.valueNumber == null) ? (that.getValueNumber() == null) : this.valueNumber.equals(that.getValueNumber()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same mix as the event hash: multiply by 1000003, then XOR the field hash, with
        // null counting as 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= key.hashCode();
        h$ *= 1000003;
        h$ ^= (value == null) ? 0 : value.hashCode();
        h$ *= 1000003;
        h$ ^= (valueNumber == null) ? 0 : valueNumber.hashCode();
        return h$;
    }

}
