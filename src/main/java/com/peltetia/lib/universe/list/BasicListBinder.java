/*
 * Concrete ListBinder that holds a view, its recycler view and a list adapter, all fixed at
 * construction. Equality and hash code follow those three values. The nested builder rejects null
 * in each setter and, at build time, reports every property still unset in one exception.
 */
package com.peltetia.lib.universe.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.view.ViewHolder;

final class BasicListBinder extends ListBinder {

    private BasicListBinder(
        View view,
        RecyclerView recyclerView,
        ListAdapter adapter
    ) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    private final View view;

    private final RecyclerView recyclerView;

    private final ListAdapter adapter;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public String toString() {
        return "BasicListBinder{"
                + "view=" + view + ", "
                + "recyclerView=" + recyclerView + ", "
                + "adapter=" + adapter
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ListBinder through its getters, so an instance of another subclass
        // with the same view, recycler view and adapter is equal.
        if (o instanceof ListBinder) {
            ListBinder that = (ListBinder) o;
            return (this.view.equals(that.getView()))
                 && (this.recyclerView.equals(that.getRecyclerView()))
                 && (this.adapter.equals(that.getAdapter()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as ((1 * 1000003 ^ view) * 1000003 ^ recyclerView) * 1000003 ^
        // adapter, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= recyclerView.hashCode();
        h *= 1000003;
        h ^= adapter.hashCode();
        return h;
    }

    static final class BasicListBinderBuilder extends ListBinder.ListBinderBuilder {

        private View view;

        private RecyclerView recyclerView;

        private ListAdapter adapter;

        @Override
        public ListBinder.ListBinderBuilder setView(View view) {
            // Setters fail fast on null, so build only ever finds unset properties, not null ones.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public ListBinder.ListBinderBuilder setRecyclerView(RecyclerView recyclerView) {
            if (recyclerView == null) {
                throw new NullPointerException("Null recyclerView");
            }
            this.recyclerView = recyclerView;
            return this;
        }

        @Override
        public ListBinder.ListBinderBuilder setAdapter(ListAdapter adapter) {
            if (adapter == null) {
                throw new NullPointerException("Null adapter");
            }
            this.adapter = adapter;
            return this;
        }

        @Override
        protected ListBinder createHolder() {
            // Holder creation goes through build, so it gets the same missing-property check.
            return build();
        }

        protected ListBinder build() {
            // Collects every unset property name; without view and adapter the message reads
            // "Missing required properties: view adapter".
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (recyclerView == null) {
                missing += " recyclerView";
            }
            if (adapter == null) {
                missing += " adapter";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new BasicListBinder(
                view,
                recyclerView,
                adapter);
        }
    }

}
