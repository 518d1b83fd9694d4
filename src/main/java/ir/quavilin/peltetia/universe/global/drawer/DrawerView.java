/*
 * Drawer container that asks its TargetActivity context to close the drawer when it sees a touch
 * lift.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ir.quavilin.peltetia.base.activity.base.TargetActivity;

public class DrawerView extends FrameLayout {

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any ACTION_UP with a non-negative x qualifies, including lifts over child items, so the
        // drawer closes after an item is tapped.
        if (event.getX() >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
            Context activity = getContext();
            if (activity != null && activity instanceof TargetActivity) {
                ((TargetActivity) activity).closeDrawer();
            }
        }

        return super.onTouchEvent(event);
    }
}
