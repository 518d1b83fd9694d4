/*
 * Gives one ScreenSize for the whole process, measured once through DisplaySizes and kept in a
 * static field, plus helpers for the shorter and longer side.
 */
package com.peltetia.lib.universe.commons.misc;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

public class ScreenSizes {

    private static WeakReference<ScreenSizes> instanceRef = new WeakReference<>(null);

    @AutoValue
    public abstract static class ScreenSize {
        @SerializedName(value = "w", alternate = "width")
        public abstract int getWidth();

        @SerializedName(value = "h", alternate = "height")
        public abstract int getHeight();

        private static ScreenSize cached;

        public static ScreenSize get(final Context context) {
            // Only the first call measures; later calls return the cached value whatever context
            // is passed and even after a rotation.
            if (cached == null) {
                cached = create(context);
            }
            return cached;
        }

        private static ScreenSize create(final Context context) {
            final int[] screenSize = DisplaySizes.getScreenSize(context);
            return new ScreenSizeValue(screenSize[ 0 ], screenSize[ 1 ]);
        }

        public int getShortSide() {
            // For 1080 by 1920 this gives 1080 and getLongSide gives 1920; when the sides are
            // equal, both return that value.
            return getWidth() < getHeight() ? getWidth() : getHeight();
        }

        public int getLongSide() {
            return getHeight() > getWidth() ? getHeight() : getWidth();
        }
    }
}
