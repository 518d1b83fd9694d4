/*
 * Holds the width and height of a Dimension and gives it value semantics: equality and hashing use
 * only the two ints. The accessors carry the JSON names "w" and "h", with "width" and "height" as
 * alternates.
 */
package com.peltetia.lib.universe.image;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Dimension extends Dimension {

    private final int width;
    private final int height;

    $$AutoValue_Dimension(
            int width,
            int height) {
        this.width = width;
        this.height = height;
    }

    @SerializedName(value = "w", alternate = "width")
    @Override
    public int width() {
        return width;
    }

    @SerializedName(value = "h", alternate = "height")
    @Override
    public int height() {
        return height;
    }

    @Override
    public String toString() {
        return "Dimension{"
                + "width=" + width
                + ", height=" + height
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Dimension with the same width and height is equal, since the other side is read
        // through its accessors.
        if (o instanceof Dimension) {
            Dimension that = (Dimension) o;
            return (this.width == that.width())
                    && (this.height == that.height());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= width;
        h$ *= 1000003;
        h$ ^= height;
        return h$;
    }

}
