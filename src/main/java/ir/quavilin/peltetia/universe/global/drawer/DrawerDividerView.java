/*
 * Drawer divider row that implements ViewHolder so it can be bound like the other drawer items,
 * while its look comes entirely from its layout.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

public class DrawerDividerView extends FrameLayout implements ViewHolder<Element> {
    public DrawerDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Element data) {

    }

    @Override
    public View getView() {
        return this;
    }

}
