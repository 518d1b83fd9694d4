/*
 * Marks an element type as carrying a title, read from tt or title, and gives builders of such
 * elements a title setter typed to the concrete builder.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

public interface Titled {
    @SerializedName(value = "tt", alternate = "title")
    String getTitle();

    /**
     * E must be both an Element and Titled, so only titled element types can use this builder
     * base.
     */
    public static abstract class Builder<B extends Element.ElementBuilder, E extends Element & Titled> extends Element.ElementBuilder<B, E> {
        public abstract B setTitle(String value);
    }
}
