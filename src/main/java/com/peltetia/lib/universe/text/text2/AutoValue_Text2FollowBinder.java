/*
 * Immutable holder that pairs a root view with a title TextBinder and a follow TextBinder for
 * Text2FollowBinder. Construction goes through the nested Builder: setView, or setRequiredView
 * directly, must receive a non-null view, and createHolder then calls build to assemble the
 * instance. equals, hashCode and toString cover the view and both binders, and either binder may
 * be null.
 */
package com.peltetia.lib.universe.text.text2;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;

final class AutoValue_Text2FollowBinder extends Text2FollowBinder {
    private final View view;
    private final TextBinder titleText;
    private final TextBinder followText;

    private AutoValue_Text2FollowBinder(View view, TextBinder titleText, TextBinder followText) {
        this.view = view;
        this.titleText = titleText;
        this.followText = followText;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public TextBinder titleText() {
        return this.titleText;
    }

    @Override
    public TextBinder followText() {
        return this.followText;
    }

    @Override
    public String toString() {
        return "Text2FollowBinder{view=" + this.view + ", titleText=" + this.titleText + ", followText=" + this.followText + "}";
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof Text2FollowBinder) {
            Text2FollowBinder that = (Text2FollowBinder)o;
            // Equality holds against any Text2FollowBinder whose accessors return an equal view
            // and title and follow binders that are equal or both null. view needs no null check
            // because construction never accepts null for it.
            return this.view.equals(that.getView()) && (this.titleText == null?that.titleText() == null:this.titleText.equals(that.titleText())) && (this.followText == null?that.followText() == null:this.followText.equals(that.followText()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is built field by field, multiplying by 1000003 and XORing in each hash, with 0
        // for a null binder. Objects that are equal under equals therefore get the same value.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= this.titleText == null?0:this.titleText.hashCode();
        h *= 1000003;
        h ^= this.followText == null?0:this.followText.hashCode();
        return h;
    }

    static final class Builder extends Text2FollowBinder.Builder {
        private View view;
        private TextBinder titleText;
        private TextBinder followText;

        Builder() {
        }

        public Text2FollowBinder.Builder setRequiredView(View view) {
            if(view == null) {
                throw new NullPointerException("Null view");
            } else {
                this.view = view;
                return this;
            }
        }

        @Override
        public Text2FollowBinder.Builder setTitleText(TextBinder titleText) {
            this.titleText = titleText;
            return this;
        }

        @Override
        public Text2FollowBinder.Builder setFollowText(TextBinder followText) {
            this.followText = followText;
            return this;
        }

        protected Text2FollowBinder build() {
            // A builder whose view was never set reaches this check and throws
            // IllegalStateException naming view. A view explicitly set to null would already have
            // thrown NullPointerException in setRequiredView.
            String missing = "";
            if(this.view == null) {
                missing = missing + " view";
            }

            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoValue_Text2FollowBinder(this.view, this.titleText, this.followText);
            }
        }

        @Override
        protected Text2FollowBinder createHolder() {
            return this.build();
        }

		@Override
		public Text2FollowBinder.Builder setView(View view) {
			return this.setRequiredView(view);
		}
    }
}
