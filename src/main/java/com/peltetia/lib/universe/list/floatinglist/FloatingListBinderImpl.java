/*
 * An immutable FloatingListBinder that holds the view, recycler view, adapter, icon binder and
 * floating action button, with equals, hashCode and toString based on those five fields. Its
 * builder rejects null arguments as they are set, and at build time it lists every property that
 * was never set in a single IllegalStateException.
 */
package com.peltetia.lib.universe.list.floatinglist;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.list.BaseListBinder;

final class FloatingListBinderImpl extends FloatingListBinder {
    private final View view;
    private final RecyclerView recyclerView;
    private final ListAdapter adapter;
    private final ImageViewBinder icon;
    private final FloatingActionButton fabView;

    /**
     * Only the builder constructs instances, after build has checked that every field is non-null,
     * so the methods below dereference the fields without checks.
     */
    private FloatingListBinderImpl(View view, RecyclerView recyclerView, ListAdapter adapter, ImageViewBinder icon, FloatingActionButton fabView) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.icon = icon;
        this.fabView = fabView;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * The icon binder is exposed under the applyPadding name that the base type declares.
     */
    @Override
    public ImageViewBinder applyPadding() {
        return this.icon;
    }

    @Override
    public FloatingActionButton getFabView() {
        return this.fabView;
    }

    @Override
    public String toString() {
        return "FloatingListBinder{view=" + this.view + ", recyclerView=" + this.recyclerView + ", adapter=" + this.adapter + ", icon=" + this.icon + ", fabView=" + this.fabView + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Compares with any FloatingListBinder through its getters, not only with this class.
        if (!(o instanceof FloatingListBinder)) {
            return false;
        }
        FloatingListBinder that = (FloatingListBinder) o;
        // z starts true and drops to false as soon as one of the five fields differs; the fields
        // are never null, so calling equals on them cannot throw.
        if (!this.view.equals(that.getView()) || !this.recyclerView.equals(that.getRecyclerView()) || !this.adapter.equals(that.getAdapter()) || !this.icon.equals(that.applyPadding()) || !this.fabView.equals(that.getFabView())) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes in the same order that equals compares them, so binders that
        // are equal produce the same hash.
        return ((((((((this.view.hashCode() ^ 1000003) * 1000003) ^ this.recyclerView.hashCode()) * 1000003) ^ this.adapter.hashCode()) * 1000003) ^ this.icon.hashCode()) * 1000003) ^ this.fabView.hashCode();
    }

    /**
     * Fields stay null until set; the setters go through methods that throw NullPointerException
     * at once for a null argument.
     */
    static final class FloatingListBinderImplBuilder extends FloatingListBinderBuilder {
        private FloatingActionButton fabView;
        private ListAdapter adapter;
        private ImageViewBinder icon;
        private RecyclerView recyclerView;
        private View view;

        FloatingListBinderImplBuilder() {
        }

        /**
         * The base builder's creation step receives build's result, so a missing property surfaces
         * there as IllegalStateException.
         */
        @Override
        protected FloatingListBinder createHolder() {
            return build();
        }

        /**
         * The overridden setters forward to the with methods so both names share one null check.
         */
        @Override
        public FloatingListBinderBuilder setRecyclerView(RecyclerView recyclerView) {
            return withRecyclerView(recyclerView);
        }

        @Override
        public FloatingListBinderBuilder setAdapter(ListAdapter adapter) {
            return withAdapter(adapter);
        }

        @Override
        public FloatingListBinderBuilder setView(View view) {
            return withView(view);
        }

        public FloatingListBinderBuilder withView(View view) {
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        public FloatingListBinderBuilder withRecyclerView(RecyclerView recyclerView) {
            if (recyclerView == null) {
                throw new NullPointerException("Null recyclerView");
            }
            this.recyclerView = recyclerView;
            return this;
        }

        public FloatingListBinderBuilder withAdapter(ListAdapter adapter) {
            if (adapter == null) {
                throw new NullPointerException("Null adapter");
            }
            this.adapter = adapter;
            return this;
        }

        @Override
        public FloatingListBinderBuilder setIcon(ImageViewBinder icon) {
            if (icon == null) {
                throw new NullPointerException("Null icon");
            }
            this.icon = icon;
            return this;
        }

        @Override
        public FloatingListBinderBuilder setFabView(FloatingActionButton fabView) {
            if (fabView == null) {
                throw new NullPointerException("Null fabView");
            }
            this.fabView = fabView;
            return this;
        }

        /**
         * Checks all five properties in order and collects every missing name before failing,
         * instead of stopping at the first one.
         */
        protected FloatingListBinder build() {
            // Each missing property appends a space and its name; with view and icon unset,
            // missing becomes " view icon" and the message reads "Missing required properties:
            // view icon".
            String missing = "";
            if (this.view == null) {
                String valueOf = String.valueOf(missing);
                missing = new StringBuilder(valueOf.length() + 13).append(valueOf).append(" view").toString();
            }
            if (this.recyclerView == null) {
                String valueOf2 = String.valueOf(missing);
                missing = new StringBuilder(valueOf2.length() + 21).append(valueOf2).append(" recyclerView").toString();
            }
            if (this.adapter == null) {
                String valueOf3 = String.valueOf(missing);
                missing = new StringBuilder(valueOf3.length() + 16).append(valueOf3).append(" adapter").toString();
            }
            if (this.icon == null) {
                String valueOf4 = String.valueOf(missing);
                missing = new StringBuilder(valueOf4.length() + 13).append(valueOf4).append(" icon").toString();
            }
            if (this.fabView == null) {
                String valueOf5 = String.valueOf(missing);
                missing = new StringBuilder(valueOf5.length() + 16).append(valueOf5).append(" fabView").toString();
            }
            // An empty string means all five properties were set.
            if (missing.isEmpty()) {
                return new FloatingListBinderImpl(this.view, this.recyclerView, this.adapter, this.icon, this.fabView);
            }
            throw new IllegalStateException(String.valueOf("Missing required properties:").concat(String.valueOf(missing)));
        }
    }
}
