/*
 * Immutable holder of the views that a BasicDialogBinder drives, with equality, hashing and
 * toString over all nine fields. Its nested builder collects the views through chained setters. It
 * rejects null for the five required views when they are set, and build reports every required
 * view still unset in a single exception. The two text binders and two image binders are optional
 * and may be null, and equals and hashCode handle that case.
 */
package com.peltetia.lib.universe.dialog.basicdialog;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.text.TextBinder;

/**
 * The constructor is private, so instances come only from the nested builder's build method.
 */
final class BasicDialogBinderImpl extends BasicDialogBinder {

    /**
     * After build, view, cvCard, container, vgLoadingDialog and vgDialog are never null;
     * positiveText, negativeText, background and cover may be.
     */
    private final View view;
    private final TextBinder positiveText;
    private final TextBinder negativeText;
    private final ImageViewBinder background;
    private final ImageViewBinder cover;
    private final CardView cvCard;
    private final ViewGroup container;
    private final ViewGroup vgLoadingDialog;
    private final ViewGroup vgDialog;

    private BasicDialogBinderImpl(View view, TextBinder positiveText, TextBinder negativeText,
                                  ImageViewBinder background, ImageViewBinder cover, CardView cvCard,
                                  ViewGroup container, ViewGroup vgLoadingDialog, ViewGroup vgDialog) {
        this.view = view;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.background = background;
        this.cover = cover;
        this.cvCard = cvCard;
        this.container = container;
        this.vgLoadingDialog = vgLoadingDialog;
        this.vgDialog = vgDialog;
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
    public String toString() {
        return "BasicDialogBinder{view=" + view + ", positiveText=" + positiveText + ", negativeText=" + negativeText
                + ", background=" + background + ", cover=" + cover + ", cvCard=" + cvCard + ", container=" + container
                + ", vgLoadingDialog=" + vgLoadingDialog + ", vgDialog=" + vgDialog + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The comparison goes through getters on any BasicDialogBinder, so another implementation
        // holding the same views counts as equal.
        if (o instanceof BasicDialogBinder) {
            BasicDialogBinder that = (BasicDialogBinder) o;
            // Required fields are compared directly, and the optional binders use a null-safe
            // check in which two nulls match.
            return view.equals(that.getView())
                    && (positiveText == null ? that.getPositiveText() == null : positiveText.equals(that.getPositiveText()))
                    && (negativeText == null ? that.getNegativeText() == null : negativeText.equals(that.getNegativeText()))
                    && (background == null ? that.getBackground() == null : background.equals(that.getBackground()))
                    && (cover == null ? that.getCover() == null : cover.equals(that.getCover()))
                    && cvCard.equals(that.getCvCard())
                    && container.equals(that.getContainer())
                    && vgLoadingDialog.equals(that.getVgLoadingDialog())
                    && vgDialog.equals(that.getVgDialog());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying h by 1000003 and then XOR-ing the field's hash,
        // in field order, and a null optional binder adds 0. Starting from h = 1, the first step
        // gives 1000003 ^ view.hashCode(). Later multiplications overflow and wrap, as Java int
        // arithmetic defines.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= (positiveText == null) ? 0 : positiveText.hashCode();
        h *= 1000003;
        h ^= (negativeText == null) ? 0 : negativeText.hashCode();
        h *= 1000003;
        h ^= (background == null) ? 0 : background.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        h *= 1000003;
        h ^= cvCard.hashCode();
        h *= 1000003;
        h ^= container.hashCode();
        h *= 1000003;
        h ^= vgLoadingDialog.hashCode();
        h *= 1000003;
        h ^= vgDialog.hashCode();
        return h;
    }

    /**
     * Mutable builder whose setters all return this, so DialogBinder.bind can chain them.
     */
    static final class BasicDialogBinderImplBuilder extends BasicDialogBinder.BasicDialogBinderBuilder {

        private View view;
        private TextBinder positiveText;
        private TextBinder negativeText;
        private ImageViewBinder background;
        private ImageViewBinder cover;
        private CardView cvCard;
        private ViewGroup container;
        private ViewGroup vgLoadingDialog;
        private ViewGroup vgDialog;

        /**
         * The builder's creation hook delegates to build, so the required-view check runs on this
         * path too.
         */
        @Override
        protected BasicDialogBinder createHolder() {
            return build();
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setView(View view) {
            // A null required view fails at once with NullPointerException; a setter that is never
            // called is caught later, in build.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setPositiveText(TextBinder positiveText) {
            // Optional: null is stored as is and means the layout has no such view.
            this.positiveText = positiveText;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setNegativeText(TextBinder negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setBackground(ImageViewBinder background) {
            this.background = background;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setCover(ImageViewBinder cover) {
            this.cover = cover;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setCvCard(CardView cvCard) {
            if (cvCard == null) {
                throw new NullPointerException("Null cvCard");
            }
            this.cvCard = cvCard;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setContainer(ViewGroup container) {
            if (container == null) {
                throw new NullPointerException("Null container");
            }
            this.container = container;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setVgLoadingDialog(ViewGroup vgLoadingDialog) {
            if (vgLoadingDialog == null) {
                throw new NullPointerException("Null vgLoadingDialog");
            }
            this.vgLoadingDialog = vgLoadingDialog;
            return this;
        }

        @Override
        public BasicDialogBinder.BasicDialogBinderBuilder setVgDialog(ViewGroup vgDialog) {
            if (vgDialog == null) {
                throw new NullPointerException("Null vgDialog");
            }
            this.vgDialog = vgDialog;
            return this;
        }

        protected BasicDialogBinder build() {
            // Collects every missing required property into one message. For example, with cvCard
            // and vgDialog unset, the text is "Missing required properties: cvCard vgDialog".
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
            // The instance is created only after all five required checks pass.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new BasicDialogBinderImpl(view, positiveText, negativeText, background, cover, cvCard,
                    container, vgLoadingDialog, vgDialog);
        }
    }
}
