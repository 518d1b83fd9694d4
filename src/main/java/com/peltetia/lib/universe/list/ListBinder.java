/*
 * Entry point for list binders. create builds one from a view through BaseListBinder.bind, which
 * finds the recycler view and supplies a new ListAdapter; builder returns BasicListBinder's
 * builder.
 */
package com.peltetia.lib.universe.list;

import android.view.View;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ListBinder extends BaseListBinder<BasicListElement> {

    public static ListBinder create (View view) {
        return bind(builder(), view).create();
    }

    public static ListBinder.ListBinderBuilder builder () {
        return new BasicListBinder.BasicListBinderBuilder();
    }

    @AutoValue.Builder
    public static abstract class ListBinderBuilder extends BaseListBinderBuilder<ListBinderBuilder, ListBinder> {

    }
}
