/*
 * Concrete LayoutBinder that stores the layout id and the ViewHolder class, with value semantics
 * over those two fields.
 */
package com.peltetia.lib.universe.core.binding.binder;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class ReflectionBinderCreator extends LayoutBinder {


    private final int layoutId;
    private final Class<? extends ViewHolder> binderClass;

    ReflectionBinderCreator(
            int layoutId,
            Class<? extends ViewHolder> binderClass) {
        // Any int is accepted as the layout id, zero included, and only binderClass is
        // null-checked because bind dereferences it for the constructor lookup.
        this.layoutId = layoutId;
        if (binderClass == null) {
            throw new NullPointerException("Null binderClass");
        }
        this.binderClass = binderClass;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public Class<? extends ViewHolder> getBinderClass() {
        return binderClass;
    }

    @Override
    public String toString() {
        return "ReflectionBinderCreator{"
                + "layoutId=" + layoutId + ", "
                + "binderClass=" + binderClass
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison runs against any LayoutBinder through its getters, so equality depends only
        // on the layout id and binder class, not on the concrete subclass.
        if (o instanceof LayoutBinder) {
            LayoutBinder that = (LayoutBinder) o;
            return (this.layoutId == that.getLayoutId())
                    && (this.binderClass.equals(that.getBinderClass()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The layout id is XORed in directly, so layoutId 5 turns 1000003 into 1000006 before the
        // next multiply and the class hash are applied.
        h ^= layoutId;
        h *= 1000003;
        h ^= binderClass.hashCode();
        return h;
    }

}
