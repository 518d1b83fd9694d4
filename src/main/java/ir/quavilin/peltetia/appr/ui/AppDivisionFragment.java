/*
 * Supplies the division screen for a given element, created through the shared TargetFragment
 * factory; its toolbar gets no extra menu items because the override below is empty.
 */
package ir.quavilin.peltetia.appr.ui;

import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.global.division.DivisionFragment;

public class AppDivisionFragment extends DivisionFragment {

    public static AppDivisionFragment newInstance(Element element) {
        return TargetFragment.newInstance(new AppDivisionFragment(), element);
    }

    @Override protected void addMenuItems(final ToolbarView toolbarView) {
    }
}
