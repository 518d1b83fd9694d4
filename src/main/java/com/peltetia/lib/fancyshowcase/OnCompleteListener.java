/*
 * Callback without arguments that FancyShowcaseQueue runs once its queue is empty.
 */
package com.peltetia.lib.fancyshowcase;

/**
 * Told when the last showcase of a queue is dismissed.
 */
public interface OnCompleteListener {
    void onComplete();
}
