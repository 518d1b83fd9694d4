/*
 * Drawer entry that adds a live count badge to DrawerIconView. bind observes the element's count
 * wrapper through UpdateCenterUtil, tied to the context's lifecycle. Each loaded value is parsed
 * as an integer and shown only when it is positive.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.badge.BadgeCounter;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import kotlin.Unit;

public class DrawerIconWithBadgeView extends DrawerIconView implements BadgeCounter.BadgeListener{

    private View badgeView;
    private TextView badgeCountView;
    /**
     * Last bound element. Callbacks compare against it, so a result for an earlier binding is
     * dropped once the view has been rebound.
     */
    private DrawerIconView.DrawerIcon icon;

    public DrawerIconWithBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        badgeView = findViewById(R.id.v_updateCount);
        badgeCountView = findViewById(R.id.tv_updateCount);
    }

    /**
     * The view's context must be a LifecycleOwner, because the cast throws otherwise. The badge stays visible
     * while its value is loading.
     */
    @Override
    public void bind(DrawerIconView.DrawerIcon icon) {
        super.bind(icon);
        this.icon = icon;
        if(icon.getCount()!=null) {
            badgeView.setVisibility(View.VISIBLE);
            UpdateCenterUtil.observe(((LifecycleOwner) getContext()), icon.getCount(),
                    wrapper -> this.icon == icon ? onBadgeLoaded(wrapper) : null);
        }else{
            // With no count, the badge is hidden but keeps its space in the layout (INVISIBLE, not
            // GONE).
            badgeCountView.setText(null);
            badgeView.setVisibility(View.INVISIBLE);
        }

    }

    private Unit onBadgeLoaded(ElementWrapper<TextElement.Basic> updateBadge) {

        // The text must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise. onBadgeChanged then rewrites the text, so "07" is shown
        // as 7 and "0" hides the badge.
        badgeCountView.setText(updateBadge.getElement().getText());
        onBadgeChanged(Integer.parseInt(updateBadge.getElement().getText()));
        return null;
    }

    @Override
    public void onBadgeChanged(int newCount) {
        if (newCount > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeCountView.setVisibility(View.VISIBLE);
            badgeCountView.setText(String.valueOf(newCount));

        } else {
            badgeView.setVisibility(View.INVISIBLE);
            badgeCountView.setVisibility(View.INVISIBLE);
        }
    }
}
