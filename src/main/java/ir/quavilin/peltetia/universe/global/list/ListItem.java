package ir.quavilin.peltetia.universe.global.list;

/**
 * By default, span sizes are zero and the span offset is the given position unchanged.
 */
public interface ListItem {
    default int getSpanSize(int width) {
        return 0;
    }

    default int getSpanSize(int width, int height) {
        return 0;
    }

    default int getSpanSizeOffset(int position, int width) {
        return position;
    }
}
