package ir.quavilin.peltetia.core.util;

import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;

public class ElementFinder {

    /**
     * Searches direct children only, returning the first whose atom equals the given one. A null
     * element or a null child list gives null.
     */
    public static Element findChild(Element element, Atom atom) {
        if (element == null || element.elements() == null) {
            return null;
        }

        for (Element e : element.elements()) {
            if (e.atom().equals(atom)) {
                return e;
            }
        }

        return null;
    }

}
