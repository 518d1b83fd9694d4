/*
 * A LinearLayout view holder that displays the no-element-found entry in a list. bind ignores its
 * model, and getView returns the layout itself. Model is an AutoValue Element subclass with no
 * fields of its own. Its builder starts with the atom set to UniverseAtoms.noElementFound, so the
 * builder sets the element type and the caller supplies the rest.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.peltetia.universe.UniverseAtoms;

public class NoElementFoundView extends LinearLayout implements ViewHolder<NoElementFoundView.Model> {

    public NoElementFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(NoElementFoundView.Model model) {

    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Model extends Element {
        public static BaseModelBuilder builder() {
            return new $AutoValue_NoElementFoundView_Model.ModelBuilder().setAtom(UniverseAtoms.noElementFound);
        }

        @AutoValue.Builder
        public static abstract class BaseModelBuilder extends Element.ElementBuilder<BaseModelBuilder, Model> {
        }
    }
}
