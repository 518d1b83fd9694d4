/*
 * An Element that carries a Header, read from the JSON key h.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

public abstract class HeaderElement extends Element {

    @SerializedName("h")
    public abstract Header getHeader();

}
