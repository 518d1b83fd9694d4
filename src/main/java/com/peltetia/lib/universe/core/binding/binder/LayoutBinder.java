/*
 * Builds a ViewHolder by inflating a layout through InflationParam and passing the resulting View
 * to the binder class's single-View constructor, which it finds by reflection. The create factory
 * returns a ReflectionBinderCreator holding the layout id and class.
 */
package com.peltetia.lib.universe.core.binding.binder;

import android.view.View;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.view.ViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@AutoValue
public abstract class LayoutBinder extends AbstractBinder<InflationParam> {

    public static LayoutBinder create(int layoutId, Class<? extends ViewHolder> binderClass) {
        return new ReflectionBinderCreator(layoutId, binderClass);
    }

    @Override
    public ViewHolder bind(InflationParam param) {
        try {
            View view = param.inflate2(getLayoutId());
            // The binder class needs a constructor taking exactly one View, and if it is missing
            // the NoSuchMethodException is wrapped by the generic catch below.
            Constructor<? extends ViewHolder> ctr = getBinderClass().getDeclaredConstructor(View.class);
            return ctr.newInstance(view);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() != null) {
                e.getTargetException().printStackTrace();
            }
            throw new RuntimeException(e.getTargetException());
        } catch (Exception e) {
            throw new RuntimeException("Binder(View) constructor not found for class: " + getBinderClass(), e);
        }
    }

    public abstract int getLayoutId();

    public abstract Class<? extends ViewHolder> getBinderClass();

}
