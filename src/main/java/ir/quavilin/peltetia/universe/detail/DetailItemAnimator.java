/*
 * Item animator for detail list rows that resets, removes and adds them. Rows whose binder
 * implements Resettable run their own reset and add animation. All other rows use ViewCompat
 * chains on holder.a, which end in an AddListener or RemoveListener for the holder.
 */
package ir.quavilin.peltetia.universe.detail;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.peltetia.lib.universe.adapter.holder.ElementViewHolder;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.peltetia.universe.detail.animator.BaseItemAnimator;
import ir.quavilin.peltetia.universe.detail.animator.Resettable;

public class DetailItemAnimator extends BaseItemAnimator {
    @Override
    protected void resetAnimation(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder in this list is an ElementViewHolder, and any other holder
        // type throws ClassCastException.
        ElementViewHolder holder1 = (ElementViewHolder) holder;
        ViewHolder content = holder1.binder;
        if (content instanceof Resettable) {
            ((Resettable) content).reset();
        } else {
            ViewCompat.c(holder1.a, 0.0F);
        }


    }

    @Override
    protected void animateRemoval(final RecyclerView.ViewHolder holder) {
        ViewCompat.o(holder.a)
                .a(0.0F)
                .a(200L)
                .a(new RemoveListener(holder))
                .c();
    }

    @Override
    protected void animateAddition(RecyclerView.ViewHolder holder) {
        ElementViewHolder holder1 = (ElementViewHolder) holder;
        ViewHolder content = holder1.binder;
        // Resettable binders receive an AddListener for the holder, just as the fallback chain
        // does. In the fallback, the value passed to b grows by 40 per unit of holder.d(), so a
        // d() of 3 passes 120.
        if (content instanceof Resettable) {
            ((Resettable) content).startAddAnimation(new AddListener(holder));
        } else {
            // Fade in, delayed by the holder's position
            ViewCompat.o(holder.a)
                    .a(1.0F)
                    .a(300L)
                    .a(new android.support.v4.view.b.b())
                    .a(new AddListener(holder))
                    .b(holder.d() * 40)
                    .c();
        }
    }
}
