/*
 * Declares the VerifyMeta network element, which adds expireTime, key, mode and message to
 * NetworkElement, with AutoValue supplying the implementation and its builder. Two factories
 * exist. newBuilder presets expireTime to 0, so a build succeeds without it. builder leaves it
 * unset, and the build then fails unless setExpireTime is called.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
public abstract class VerifyMeta extends NetworkElement {
    public static VerifyMetaBuilder newBuilder() {
        return new $AutoValue_VerifyMeta.AutoValueVerifyMetaBuilder()
                .setExpireTime(0);
    }

    public abstract int getExpireTime();

    public abstract String getKey();

    public abstract Mode getMode();

    public abstract String getMessage();

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toVerifyMetaBuilder();
    }

    @Override
    public NetworkElement.Builder toBuilder() {
        return toVerifyMetaBuilder();
    }

    public abstract VerifyMetaBuilder toVerifyMetaBuilder();

    public static VerifyMetaBuilder builder() {
        return new $AutoValue_VerifyMeta.AutoValueVerifyMetaBuilder();
    }

    /**
     * Mode is parceled by constant name, so renaming a constant changes what is written and read.
     */
    public enum Mode {ADD, EDIT, VERIFY, IN_PROGRESS}

    @AutoValue.Builder
    public static abstract class VerifyMetaBuilder extends
            NetworkElement.Builder<VerifyMetaBuilder, VerifyMeta> {
        public abstract VerifyMetaBuilder setExpireTime(int expireTime);

        public abstract VerifyMetaBuilder setMode(Mode mode);

        public abstract VerifyMetaBuilder setKey(String key);

        public abstract VerifyMetaBuilder setMessage(String message);
    }
}
