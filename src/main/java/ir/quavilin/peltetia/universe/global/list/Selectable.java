package ir.quavilin.peltetia.universe.global.list;

/**
 * Lets an item report whether it can be selected.
 */
public interface Selectable {
    boolean isSelectable();
}
