/*
 * prepare accepts a list of child elements and leaves it unchanged.
 */
package ir.quavilin.peltetia.universe.global.list;

import com.peltetia.lib.universe.core.element.Element;

import java.util.List;

public class ListHelper {

    public static void prepare(List<Element> children) {
    }

}
