/*
 * Holds an immutable Message: DefaultBuilder collects the fields, build checks that the text is
 * set and passes them to the private constructor, and the getters return them unchanged. equals
 * and hashCode go field by field, and a null optional field matches only null, so two messages
 * with the same values compare equal and hash alike.
 */
package com.peltetia.lib.message;

final class DefaultMessage extends Message {

    /**
     * Never null, because build refuses to create an instance without it; that is why equals and
     * hashCode call it with no null check.
     */
    private final String message;
    private final Integer image;
    private final Integer imageHeight;
    private final String button;
    private final android.view.View.OnClickListener buttonClick;

    /**
     * Private, so DefaultBuilder.build is the only way to create an instance; the arguments are
     * stored as given.
     */
    private DefaultMessage(
            String message,
            Integer image,
            Integer imageHeight,
            String button,
            android.view.View.OnClickListener buttonClick) {
        this.message = message;
        this.image = image;
        this.imageHeight = imageHeight;
        this.button = button;
        this.buttonClick = buttonClick;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Integer getImage() {
        return image;
    }

    @Override
    public Integer getImageHeight() {
        return imageHeight;
    }

    @Override
    public String getButton() {
        return button;
    }

    @Override
    public android.view.View.OnClickListener getButtonClick() {
        return buttonClick;
    }

    @Override
    public String toString() {
        return "DefaultMessage{" +
                "message=" + message + ", " +
                "image=" + image + ", " +
                "imageHeight=" + imageHeight + ", " +
                "button=" + button + ", " +
                "buttonClick=" + buttonClick +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Message, not only DefaultMessage, and reads the other side through its
        // getters, so another Message subclass with the same values also compares equal here.
        if (o instanceof Message) {
            Message that = (Message) o;
            return (this.message.equals(that.getMessage()))
                    && (this.image == null ? that.getImage() == null : this.image.equals(that.getImage()))
                    && (this.imageHeight == null ? that.getImageHeight() == null : this.imageHeight.equals(that.getImageHeight()))
                    && (this.button == null ? that.getButton() == null : this.button.equals(that.getButton()))
                    && (this.buttonClick == null ? that.getButtonClick() == null : this.buttonClick.equals(that.getButtonClick()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, in
        // declaration order, so the same value in different fields gives a different result; a
        // null field adds 0 and overflow simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= message.hashCode();
        h$ *= 1000003;
        h$ ^= (image == null) ? 0 : image.hashCode();
        h$ *= 1000003;
        h$ ^= (imageHeight == null) ? 0 : imageHeight.hashCode();
        h$ *= 1000003;
        h$ ^= (button == null) ? 0 : button.hashCode();
        h$ *= 1000003;
        h$ ^= (buttonClick == null) ? 0 : buttonClick.hashCode();
        return h$;
    }

    /**
     * Mutable holder for the fields until build is called; each setter returns this so calls can
     * be chained.
     */
    static final class DefaultBuilder extends Builder {

        private String message;
        private Integer image;
        private Integer imageHeight;
        private String button;
        private android.view.View.OnClickListener buttonClick;

        @Override
        public Builder setMessage(String message) {
            // Rejects null at once, so a missing-message error from build can only mean this
            // setter was never called.
            if (message == null) {
                throw new NullPointerException("Null message");
            }
            this.message = message;
            return this;
        }

        @Override
        public Builder setImage(Integer image) {
            this.image = image;
            return this;
        }

        @Override
        public Builder setButton(String button) {
            this.button = button;
            return this;
        }

        @Override
        public Builder setButtonClick(android.view.View.OnClickListener buttonClick) {
            this.buttonClick = buttonClick;
            return this;
        }

        @Override
        public Message build() {
            // Collects the names of unset required properties; message is the only one, so an
            // unset message throws IllegalStateException with "Missing required properties:
            // message".
            String missing = "";
            if (this.message == null) {
                missing += " message";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DefaultMessage(
                    this.message,
                    this.image,
                    this.imageHeight,
                    this.button,
                    this.buttonClick);
        }
    }

}
