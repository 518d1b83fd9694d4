/*
 * Single-method contract reporting whether the implementer is currently active.
 */
package ir.quavilin.peltetia.base.fragment;

public interface StateCheck {

    boolean isActive();
}
