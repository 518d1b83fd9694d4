/*
 * Holds the three Message properties, all of them required. The constructor throws
 * NullPointerException for any null argument, which lets equals and hashCode use the fields
 * without null checks. Equality compares against any LoadingFooter.Message through its getters.
 * The hash mixes the three fields with the same multiply-by-1000003-then-XOR steps that
 * LoadingFooter uses.
 */
package com.peltetia.lib.universe.list.lazyload;

import com.peltetia.lib.universe.core.misc.ParcelableOnClickListener;

abstract class $AutoValue_LoadingFooter_Message extends LoadingFooter.Message {

    private final String message;
    private final String button;
    private final ParcelableOnClickListener clickListener;

    $AutoValue_LoadingFooter_Message(
            String message,
            String button,
            ParcelableOnClickListener clickListener) {
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
        if (button == null) {
            throw new NullPointerException("Null button");
        }
        this.button = button;
        if (clickListener == null) {
            throw new NullPointerException("Null clickListener");
        }
        this.clickListener = clickListener;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getButton() {
        return button;
    }

    @Override
    public ParcelableOnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public String toString() {
        return "Message{"
                + "message=" + message + ", "
                + "button=" + button + ", "
                + "clickListener=" + clickListener
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LoadingFooter.Message) {
            LoadingFooter.Message that = (LoadingFooter.Message) o;
            // Whether two messages are equal depends on ParcelableOnClickListener's own equals as
            // well as on the two strings.
            return (this.message.equals(that.getMessage()))
                    && (this.button.equals(that.getButton()))
                    && (this.clickListener.equals(that.getClickListener()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: h becomes (1 * 1000003) ^ message.hashCode(), which is then multiplied by
        // 1000003 and XOR-ed with button's hash, and the same is done for clickListener.
        int h = 1;
        h *= 1000003;
        h ^= this.message.hashCode();
        h *= 1000003;
        h ^= this.button.hashCode();
        h *= 1000003;
        h ^= this.clickListener.hashCode();
        return h;
    }

}
