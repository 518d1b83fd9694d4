/*
 * Adds a slide-in animation to each row as it is bound. The direction follows the scroll: it is
 * chosen by comparing the new position with the last animated one. The animation is cleared when a
 * row's view leaves the window.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltetia.lib.universe.adapter.ListAdapter;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;

public class SlideAnimationAdapter extends ListAdapter {
    /**
     * -1 puts the first bound row, position 0, above it, so that row uses the upward animation.
     */
    private int lastPosition = -1;

    public SlideAnimationAdapter(Object adapter) {
        super(adapter);
    }

    public void clearItemAnimation(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        viewHolder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (shouldAnimate(position)) {
            // Binding position 5 after 4 plays scroll_up_from_bottom, and binding 3 after 4 plays
            // scroll_down_form_top; either way the position is then saved.
            Animation animation = AnimationUtils.loadAnimation(AppContext.getContext(), position > lastPosition ? R.anim.scroll_up_from_bottom : R.anim.scroll_down_form_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    private boolean shouldAnimate(int position) {
        Log.i("InBox_Data_position", position + "");
        Log.i("InBox_Data_All_data", getElements().size() + "");
        // A position is skipped only when it equals the element count; the two log lines record
        // each check.
        return position != getElements().size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The override calls super through clearItemAnimation and then stops the row's animation,
        // so a detached view keeps no running animation.
        clearItemAnimation(holder);
    }
}
