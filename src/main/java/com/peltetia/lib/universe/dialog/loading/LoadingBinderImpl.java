/*
 * Immutable LoadingBinder holding the root view and the content frame, with equals and hashCode
 * based on both. Its builder rejects nulls and refuses to build until both fields are set.
 */
package com.peltetia.lib.universe.dialog.loading;

import android.view.View;
import android.widget.FrameLayout;

final class LoadingBinderImpl extends LoadingBinder {
    private final View view;
    private final FrameLayout content;

    private LoadingBinderImpl(View view, FrameLayout content) {
        this.view = view;
        this.content = content;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public FrameLayout getContent() {
        return content;
    }

    public String toString() {
        return "LoadingBinder{" +
                "view=" + this.view +
                ", vgContent=" + this.content +
                "}";
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else {
            if(o instanceof LoadingBinder) {
                LoadingBinder that = (LoadingBinder)o;
                // Compares against any LoadingBinder through its getters, so equality rests only
                // on the equals of the two views.
                return this.view.equals(that.getView()) && this.content.equals(that.getContent());
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int h = 1;
        // Multiplication binds tighter than XOR, so each step is (h * 1000003) ^ field hash, and
        // int overflow wraps.
        h = h * 1000003 ^ this.view.hashCode();
        h = h * 1000003 ^ this.content.hashCode();
        return h;
    }

    static final class BuilderImpl extends LoadingBinderBuilder {
        private View view;
        private FrameLayout content;

        /**
         * createHolder returns the finished binder by running the missing-field check in build.
         */
        protected LoadingBinder createHolder() {
            return this.build();
        }

        /**
         * Delegates to setViewChecked, which throws NullPointerException at once for a null view.
         */
        public LoadingBinderBuilder setView(View view) {
            return this.setViewChecked(view);
        }

        public LoadingBinderBuilder setViewChecked(View view) {
            if(view == null) {
                throw new NullPointerException("Null view");
            } else {
                this.view = view;
                return this;
            }
        }

        public LoadingBinderBuilder setContent(FrameLayout content) {
            if(content == null) {
                throw new NullPointerException("Null vgContent");
            } else {
                this.content = content;
                return this;
            }
        }

        /**
         * The setters already catch nulls, so this only reports properties that were never set;
         * with neither set, the message reads "Missing required properties: view vgContent".
         */
        protected LoadingBinder build() {
            String missing = "";
            if(this.view == null) {
                missing = missing + " view";
            }

            if(this.content == null) {
                missing = missing + " vgContent";
            }

            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new LoadingBinderImpl(this.view, this.content);
            }
        }
    }
}
