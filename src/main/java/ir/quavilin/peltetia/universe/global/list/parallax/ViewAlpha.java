/*
 * Sets a view's whole alpha to the given progress, doing nothing when the view is null.
 */
package ir.quavilin.peltetia.universe.global.list.parallax;

import android.view.View;

public class ViewAlpha {

    private View view;

    public ViewAlpha(View view) {
        this.view = view;
    }

    public void applyAlpha(float progress) {
        if (view == null) {
            return;
        }
        view.setAlpha(progress);
    }
}
