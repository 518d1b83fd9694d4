/*
 * Looks up the creator an atom holds under the key "binder" and uses it to build a view holder
 * from the inflation parameters. It calls bind on a ViewIdBinder, and treats any other creator as
 * a LayoutBinder.
 */
package com.peltetia.lib.universe.core.misc;

import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.binder.AbstractBinder;
import com.peltetia.lib.universe.core.binding.binder.LayoutBinder;
import com.peltetia.lib.universe.core.binding.binder.ViewIdBinder;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.view.ViewHolder;

public class AtomBinders {

    /**
     * The caller picks B and nothing checks it here, so a wrong choice shows up as a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ViewHolder> B getBinder(Atom atom, InflationParam param) {
        final AbstractBinder creator = (AbstractBinder) atom.getCreator("binder");
        if (creator==null) throw new Atom.NoSuchCreatorException(atom, "binder");

        if (creator instanceof ViewIdBinder) {
            final ViewIdBinder binder = (ViewIdBinder) creator;
            return (B) binder.bind(param);
        }

        else {
            final LayoutBinder binder = (LayoutBinder) creator;
            return (B) binder.bind(param);
        }
    }

}
