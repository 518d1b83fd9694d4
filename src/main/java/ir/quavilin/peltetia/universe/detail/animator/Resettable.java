/*
 * One-method contract: callers invoke reset to rewind a row's entry animation.
 */
package ir.quavilin.peltetia.universe.detail.animator;

/**
 * A detail row that can go back to its state before its entry animation.
 */
public interface Resettable {
    void reset();
}
