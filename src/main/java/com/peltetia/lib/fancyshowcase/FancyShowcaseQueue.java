/*
 * Chains showcases through their dismiss listeners: show takes the head of the queue, makes its
 * dismissal call show again, and reports completion once the queue is empty.
 */
package com.peltetia.lib.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows its showcases one after another; each starts when the one before it is dismissed.
 */
public class FancyShowcaseQueue {

    private final Queue<FancyShowcase> queue = new LinkedList<>();
    private OnCompleteListener onComplete;

    public FancyShowcaseQueue add(FancyShowcase showcase) {
        queue.add(showcase);
        return this;
    }

    public void setOnComplete(OnCompleteListener onComplete) {
        this.onComplete = onComplete;
    }

    public void show() {
        // poll removes the head, so each showcase runs once; on an empty queue, even at the first
        // call, completion is reported at once.
        FancyShowcase next = queue.poll();
        if (next == null) {
            if (onComplete != null) {
                onComplete.onComplete();
            }
            return;
        }
        // Set before showing, because show may dismiss at once and call back before it returns.
        next.setDismissListener(this::show);
        next.show();
    }
}
