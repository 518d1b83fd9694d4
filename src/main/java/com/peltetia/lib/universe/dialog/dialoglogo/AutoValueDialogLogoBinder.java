/*
 * Immutable holder for the ten views and binders a logo dialog needs, four of them optional.
 * Instances come only from the nested builder: its build method checks that the six required parts
 * are set, then calls the private constructor. After that, the getters return the stored
 * references to DialogLogoBinder.bind and its base class. equals and hashCode cover all ten parts
 * and allow for the optional ones being null.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.text.TextBinder;

final class AutoValueDialogLogoBinder extends DialogLogoBinder {
    private final View view;
    /**
     * positiveText, negativeText, background and cover may be null, because their builder setters
     * accept null and build does not check them; equals and hashCode guard exactly these four.
     */
    private final TextBinder positiveText;
    private final TextBinder negativeText;
    private final ImageViewBinder background;
    private final ImageViewBinder cover;
    private final CardView cvCard;
    private final ViewGroup container;
    private final ViewGroup vgLoadingDialog;
    private final ViewGroup vgDialog;
    private final ImageViewBinder icon;

    /**
     * Private, so build is the only caller; it passes values through unchecked because the setters
     * and build have already rejected null for the six required parts.
     */
    private AutoValueDialogLogoBinder(
            View view,
            TextBinder positiveText,
            TextBinder negativeText,
            ImageViewBinder background,
            ImageViewBinder cover,
            CardView cvCard,
            ViewGroup container,
            ViewGroup vgLoadingDialog,
            ViewGroup vgDialog,
            ImageViewBinder icon) {
        this.view = view;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.background = background;
        this.cover = cover;
        this.cvCard = cvCard;
        this.container = container;
        this.vgLoadingDialog = vgLoadingDialog;
        this.vgDialog = vgDialog;
        this.icon = icon;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TextBinder getPositiveText() {
        return positiveText;
    }

    @Override
    public TextBinder getNegativeText() {
        return negativeText;
    }

    @Override
    public ImageViewBinder getBackground() {
        return background;
    }

    @Override
    public ImageViewBinder getCover() {
        return cover;
    }

    @Override
    public CardView getCvCard() {
        return cvCard;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public ViewGroup getVgLoadingDialog() {
        return vgLoadingDialog;
    }

    @Override
    public ViewGroup getVgDialog() {
        return vgDialog;
    }

    @Override
    public ImageViewBinder getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "DialogLogoBinder{"
                + "view=" + view
                + ", positiveText=" + positiveText
                + ", negativeText=" + negativeText
                + ", background=" + background
                + ", cover=" + cover
                + ", cvCard=" + cvCard
                + ", container=" + container
                + ", vgLoadingDialog=" + vgLoadingDialog
                + ", vgDialog=" + vgDialog
                + ", icon=" + icon
                + "}";
    }

    /**
     * Accepts any DialogLogoBinder and reads the other side through its getters, so a different
     * implementation holding the same parts compares equal. The six required fields are compared
     * with equals directly because build never lets them be null; the four optional ones check for
     * null first, so two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DialogLogoBinder) {
            DialogLogoBinder that = (DialogLogoBinder) o;
            return (this.view.equals(that.getView()))
                    && ((this.positiveText == null) ? (that.getPositiveText() == null) : this.positiveText.equals(that.getPositiveText()))
                    && ((this.negativeText == null) ? (that.getNegativeText() == null) : this.negativeText.equals(that.getNegativeText()))
                    && ((this.background == null) ? (that.getBackground() == null) : this.background.equals(that.getBackground()))
                    && ((this.cover == null) ? (that.getCover() == null) : this.cover.equals(that.getCover()))
                    && (this.cvCard.equals(that.getCvCard()))
                    && (this.container.equals(that.getContainer()))
                    && (this.vgLoadingDialog.equals(that.getVgLoadingDialog()))
                    && (this.vgDialog.equals(that.getVgDialog()))
                    && (this.icon.equals(that.getIcon()));
        }
        return false;
    }

    /**
     * h starts at 1. Each step multiplies the running value by 1000003, wrapping on int overflow,
     * and XORs in the next part's hash, so the first step gives 1000003 ^ view.hashCode(). A null
     * optional part contributes 0, and reordering the parts would change the result, so it must
     * stay in step with the field order used by equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= (this.positiveText == null) ? 0 : this.positiveText.hashCode();
        h *= 1000003;
        h ^= (this.negativeText == null) ? 0 : this.negativeText.hashCode();
        h *= 1000003;
        h ^= (this.background == null) ? 0 : this.background.hashCode();
        h *= 1000003;
        h ^= (this.cover == null) ? 0 : this.cover.hashCode();
        h *= 1000003;
        h ^= this.cvCard.hashCode();
        h *= 1000003;
        h ^= this.container.hashCode();
        h *= 1000003;
        h ^= this.vgLoadingDialog.hashCode();
        h *= 1000003;
        h ^= this.vgDialog.hashCode();
        h *= 1000003;
        h ^= this.icon.hashCode();
        return h;
    }

    /**
     * Mutable builder for the holder; each setter overwrites any earlier value and returns the
     * builder for chaining.
     */
    static final class AutoValueDialogLogoBinderBuilder extends DialogLogoBinderBuilder {
        private View view;
        private TextBinder positiveText;
        private TextBinder negativeText;
        private ImageViewBinder background;
        private ImageViewBinder cover;
        private CardView cvCard;
        private ViewGroup container;
        private ViewGroup vgLoadingDialog;
        private ViewGroup vgDialog;
        private ImageViewBinder icon;

        @Override
        public DialogLogoBinderBuilder setView(View value) {
            // Required parts fail immediately on null with a message naming the property, rather
            // than later in build.
            if (value == null) {
                throw new NullPointerException("Null view");
            }
            this.view = value;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setPositiveText(TextBinder positiveText) {
            // Optional part: null is stored as given, which makes the holder's getter return null.
            this.positiveText = positiveText;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setNegativeText(TextBinder negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setBackground(ImageViewBinder background) {
            this.background = background;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setCover(ImageViewBinder cover) {
            this.cover = cover;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setCvCard(CardView cvCard) {
            if (cvCard == null) {
                throw new NullPointerException("Null cvCard");
            }
            this.cvCard = cvCard;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setContainer(ViewGroup container) {
            if (container == null) {
                throw new NullPointerException("Null container");
            }
            this.container = container;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setVgLoadingDialog(ViewGroup vgLoadingDialog) {
            if (vgLoadingDialog == null) {
                throw new NullPointerException("Null vgLoadingDialog");
            }
            this.vgLoadingDialog = vgLoadingDialog;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setVgDialog(ViewGroup vgDialog) {
            if (vgDialog == null) {
                throw new NullPointerException("Null vgDialog");
            }
            this.vgDialog = vgDialog;
            return this;
        }

        @Override
        public DialogLogoBinderBuilder setIcon(ImageViewBinder icon) {
            if (icon == null) {
                throw new NullPointerException("Null icon");
            }
            this.icon = icon;
            return this;
        }

        /**
         * Returns whatever build produces, so every holder made this way has passed the
         * required-property check.
         */
        @Override
        protected DialogLogoBinder createHolder() {
            return build();
        }

        protected DialogLogoBinder build() {
            // Collects every missing required name before failing, so one exception reports all of
            // them; with view and icon unset the message is "Missing required properties: view
            // icon".
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (cvCard == null) {
                missing += " cvCard";
            }
            if (container == null) {
                missing += " container";
            }
            if (vgLoadingDialog == null) {
                missing += " vgLoadingDialog";
            }
            if (vgDialog == null) {
                missing += " vgDialog";
            }
            if (icon == null) {
                missing += " icon";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueDialogLogoBinder(
                    view,
                    positiveText,
                    negativeText,
                    background,
                    cover,
                    cvCard,
                    container,
                    vgLoadingDialog,
                    vgDialog,
                    icon);
        }
    }

}
