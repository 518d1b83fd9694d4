/*
 * AutoValue description of a register or login screen, adding three boolean flags to ActivityMeta.
 * defaultBuilder turns off the drawer, the toolbar and both origin flags, and sets an empty URL.
 * Both inherited copy methods return the same typed builder, so copying keeps the added flags.
 * RegisterFragment reads such an element from the "ExtraData" extra or argument.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.base.contract.ActivityMeta;

@AutoValue
public abstract class RegisterLoginNetworkElement extends ActivityMeta {

    /**
     * Any value not set later keeps these defaults; a caller sets only the flags it needs before
     * build().
     */
    public static RegisterLoginBuilder defaultBuilder() {
        return new $AutoValue_RegisterLoginNetworkElement.AutoValueRegisterLoginNetworkElementBuilder()
                .setWithDrawer(false)
                .setFromLoginFragment(false)
                .setNeedToolBar(false)
                .setFromRegisterFragment(false)
                .setUrl("");
    }

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toRegisterLoginBuilder();
    }

    @Override
    public NetworkElement.Builder toBuilder() {
        return toRegisterLoginBuilder();
    }

    public abstract RegisterLoginBuilder toRegisterLoginBuilder();

    public abstract boolean isFromLoginFragment();

    public abstract boolean needToolBar();

    public abstract boolean isFromRegisterFragment();


    @AutoValue.Builder
    public static abstract class RegisterLoginBuilder extends ActivityMeta.ActivityMetaBuilder<RegisterLoginBuilder, RegisterLoginNetworkElement> {
        public abstract RegisterLoginBuilder setFromLoginFragment(boolean isFromLoginFragment);

        public abstract RegisterLoginBuilder setNeedToolBar(boolean needToolBar);

        public abstract RegisterLoginBuilder setFromRegisterFragment(boolean isFromRegisterFragment);

    }

}
