/*
 * AutoValue network element that carries one e-mail address for a register target. Gson reads it
 * through a generated type adapter, with the element's default flags applied by
 * Element.applyDefaultFlags. It is built through RegisterTargetBuilder.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

/**
 * The data to create a register target.
 */
@AutoValue
public abstract class RegisterTarget extends NetworkElement {
    public static TypeAdapter<RegisterTarget> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_RegisterTarget.RegisterTargetTypeAdapter(gson));
    }

    public static RegisterTargetBuilder builder() {
        return new $$AutoValue_RegisterTarget.AutoValueRegisterTargetBuilder();
    }

    /**
     * The e-mail address the target's page starts with.
     */
    public abstract String getEmail();

    @AutoValue.Builder
    public static abstract class RegisterTargetBuilder extends NetworkElement.Builder<RegisterTargetBuilder, RegisterTarget> {
        public abstract RegisterTargetBuilder setEmail(String email);
    }
}
