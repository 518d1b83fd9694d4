/*
 * Returns the first child of a list element whose atom equals the given one. It returns null when
 * the element, its child list or a match is missing. The comparison calls equals on each child's
 * atom.
 */
package ir.quavilin.peltetia.core.util;

import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.list.ListElement;

public class ElementFinder {

    public static Element findChild(ListElement element, Atom atom) {
        if (element == null || element.getElements() == null) {
            return null;
        }

        for (Element e : element.getElements()) {
            if (e.getAtom().equals(atom)) {
                return e;
            }
        }

        return null;
    }

}
