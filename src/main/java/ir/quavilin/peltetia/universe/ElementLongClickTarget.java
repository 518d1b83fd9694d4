/*
 * Lets a long press fire an element's action: onLongClick runs the same onClick path as a tap and
 * returns true to consume the event, and handle reports every element as handled.
 */
package ir.quavilin.peltetia.universe;

import android.view.View;

import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.target.action.ActionTarget;

public class ElementLongClickTarget extends ActionTarget implements View.OnLongClickListener {

    public ElementLongClickTarget(Element element) {
        super(element);
    }

    @Override
    public boolean onLongClick(View v) {
        onClick(v);
        return true;
    }

    @Override
    protected boolean handle(Element element) {
        return true;
    }
}
