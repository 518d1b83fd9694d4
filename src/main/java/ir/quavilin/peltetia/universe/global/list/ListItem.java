package ir.quavilin.peltetia.universe.global.list;

/**
 * Gives an item's size for a given width, or for a given width and height.
 */
public interface ListItem {
    int getSize(int width);

    int getSize(int width, int height);
}
