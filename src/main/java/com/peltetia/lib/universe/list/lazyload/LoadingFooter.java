/*
 * Declares the footer element shown at the end of a lazily loaded list, with a showLoading switch
 * and an optional Message, along with its builder. builder() presets the atom looked up under
 * "LoadingFooter" and sets showLoading to false, so callers still have to supply flags before
 * building. Message is a separate parcelable value holding the text, the button label and the
 * click listener.
 */
package com.peltetia.lib.universe.list.lazyload;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.ParcelableOnClickListener;

@AutoValue
public abstract class LoadingFooter extends Element {

    public static Builder builder() {
        return new $AutoValue_LoadingFooter.AutoValueBuilder()
                .setAtom(Universe.findAtom("LoadingFooter"))
                .setShowLoading(false);
    }

        public abstract Builder toBuilder();

    public abstract boolean showLoading();

    public abstract LoadingFooter.Message message();

    @AutoValue.Builder
    public static abstract class Builder extends Element.ElementBuilder<LoadingFooter.Builder, LoadingFooter> {

        public abstract LoadingFooter.Builder setMessage(LoadingFooter.Message value);

        public abstract LoadingFooter.Builder setShowLoading(boolean value);

    }

    @AutoValue
    public static abstract class Message implements Parcelable {

        /**
         * All three arguments are required; the constructor throws NullPointerException if any of
         * them is null.
         */
        public static Message create(String message, String button, ParcelableOnClickListener clickListener) {
            return new AutoValue_LoadingFooter_Message(message, button, clickListener);
        }

        public abstract String getMessage();

        public abstract String getButton();

        public abstract ParcelableOnClickListener getClickListener();

    }

}
