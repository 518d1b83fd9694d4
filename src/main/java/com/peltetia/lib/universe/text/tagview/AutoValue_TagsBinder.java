/*
 * Holds an immutable pair of a root View and the TagView found inside it. Instances come only from
 * the nested Builder, whose setters reject null and whose createHolder refuses to build until both
 * values are set, so neither field is ever null afterwards.
 */
package com.peltetia.lib.universe.text.tagview;

import android.view.View;

final class AutoValue_TagsBinder extends TagsBinder {

    private final View     view;
    private final TagView tagView;

    private AutoValue_TagsBinder(View view, TagView tagView) {
        this.view = view;
        this.tagView = tagView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TagView getTagView() {
        return tagView;
    }

    @Override
    public String toString() {
        return "TagsBinder{" + "view=" + view + ", " + "tagView=" + tagView + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TagsBinder) {
            TagsBinder that = (TagsBinder) o;
            // Compares with any TagsBinder through its getters, so another subclass holding equal
            // views is equal; no null checks are needed because both fields are non-null.
            return (this.view.equals(that.getView()))
                   && (this.tagView.equals(that.getTagView()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
        // hash, so the field order changes the result.
        int h1 = 1;
        h1 *= 1000003;
        h1 ^= view.hashCode();
        h1 *= 1000003;
        h1 ^= tagView.hashCode();
        return h1;
    }

    static final class Builder extends TagsBinder.Builder {

        private View     view;
        private TagView tagView;

        @Override
        public TagsBinder.Builder setView(View view) {
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public TagsBinder.Builder setTagView(TagView tagView) {
            if (tagView == null) {
                throw new NullPointerException("Null tagView");
            }
            this.tagView = tagView;
            return this;
        }

        @Override
        protected TagsBinder createHolder() {
            // Collects every unset property into one message; with neither set, for example, it
            // reads "Missing required properties: view tagView".
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (tagView == null) {
                missing += " tagView";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_TagsBinder(view, tagView);
        }

    }

}
