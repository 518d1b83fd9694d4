/*
 * Describes an inbox detail message as a NetworkElement value with subject, message, link, image
 * URL, share text, footer and a nested content element, built through a Builder whose url starts
 * as an empty string. Besides the value properties it holds a removal listener and an update
 * callback that are set after construction. These are plain fields, so the parcel writing in
 * AutoValue_DetailMessageTarget does not carry them.
 */
package ir.quavilin.peltetia.core.referral.invite;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.universe.inbox.InboxFragment;

@AutoValue
public abstract class DetailMessageTarget extends NetworkElement {
    public static DetailMessageTarget.Builder builder() {
        return new $AutoValue_DetailMessageTarget.DetailMessageTargetBuilder()
                .setUrl("");
    }
    private  InboxFragment.ItemRemover listener;

    private InboxFragment.ItemUpdater callback;

    public abstract String getSubject();

    public abstract String getMessage();

    public abstract String getLink();

    public abstract String getImageUrl();

    public abstract String getShareText();

    public abstract Element getContentElement();

    public abstract String getFooter();

    /**
     * Both toElementBuilder and toBuilder return this, so any builder reached through the Element
     * or NetworkElement type is a DetailMessageTarget.Builder.
     */
    public abstract DetailMessageTarget.Builder toBuilder6();

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toBuilder6();
    }

    @Override public NetworkElement.Builder toBuilder() {
        return toBuilder6();
    }

    /**
     * Returns this same instance rather than a copy, so the listener is attached to the object the
     * caller already holds.
     */
    public DetailMessageTarget setListener(InboxFragment.ItemRemover listener) {
        this.listener = listener;
        return this;
    }
    public InboxFragment.ItemRemover getListener() {
        return listener;
    }

    public DetailMessageTarget setCallback(InboxFragment.ItemUpdater callback) {
        this.callback = callback;
        return this;
    }

    @AutoValue.Builder
    public static abstract class Builder extends NetworkElement.Builder<DetailMessageTarget.Builder, DetailMessageTarget> {

        public abstract DetailMessageTarget.Builder setSubject(String subject);

        public abstract DetailMessageTarget.Builder setMessage(String message);

        public abstract DetailMessageTarget.Builder setLink(String link);

        public abstract DetailMessageTarget.Builder setImageUrl(String imageUrl);

        public abstract DetailMessageTarget.Builder setShareText(String shareText);

        public abstract DetailMessageTarget.Builder setFooter(String footer);

        public abstract DetailMessageTarget.Builder setContentElement(Element element);
    }

}
