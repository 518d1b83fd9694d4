/*
 * A RelativeLayout that refreshes its attached item view holder whenever a CoverEvent is delivered
 * to onEvent. Setting a holder passes this view to the shared EventBusHolder bus. Detaching from
 * the window calls bus.c on it, but only when bus.b reports true for this view.
 */
package ir.quavilin.peltetia.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ir.quavilin.peltetia.core.adapter.ItemViewHolder;
import ir.quavilin.peltetia.core.event.CoverEvent;
import ir.quavilin.peltetia.core.event.EventBusHolder;

public class CoverViewGroup extends RelativeLayout
{
    ItemViewHolder viewHolder;

    public CoverViewGroup(Context context)
    {
        super(context);
    }

    public CoverViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CoverViewGroup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CoverViewGroup(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setViewHolder(ItemViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
        // Each call to setViewHolder passes this view to the bus again, not only the first.
        EventBusHolder.bus.a(this);
    }

    public void onEvent(CoverEvent event)
    {
        // The event's contents are not read; the holder is refreshed with a null argument.
        if (viewHolder != null)
        {
            viewHolder.update(null);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (EventBusHolder.bus.b(this))
        {
            EventBusHolder.bus.c(this);
        }
    }
}
