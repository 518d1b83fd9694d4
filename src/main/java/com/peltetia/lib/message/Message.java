/*
 * Declares the data a message display needs: text, optional image resource, image height, button
 * label and click listener. builder returns a DefaultBuilder, whose build yields DefaultMessage.
 */
package com.peltetia.lib.message;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Message {

    public static Builder builder() {
        return new DefaultMessage.DefaultBuilder();
    }

    public abstract String getMessage();

    public abstract Integer getImage();

    public abstract Integer getImageHeight();

    public abstract String getButton();

    public abstract android.view.View.OnClickListener getButtonClick();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setMessage(String message);

        public abstract Builder setImage(Integer image);

        public abstract Builder setButton(String button);

        public abstract Builder setButtonClick(android.view.View.OnClickListener buttonClick);

        public abstract Message build();

    }

}
